/*
 * Receives NorvivexService connection state codes and, on the JavaFX thread, shows the login
 * screen for code 0 or the main window for code 3. Other codes and all errors are ignored.
 */
package norvivex.dc.core;

import javafx.application.Platform;

import norvivex.service.NorvivexService;

class CoreConnectionObserver implements NorvivexService.ConnectionObserver
{
	private final NorvivexDC norvivexDC;

	public CoreConnectionObserver(NorvivexDC norvivexDC)
	{
		this.norvivexDC = norvivexDC;
	}

	@Override
	public void onConnectionStateChanged(int code)
	{
		Platform.runLater(() ->
		{
			switch (code)
			{
				case 0:
					norvivexDC.displayLogin();
					break;
				case 3:
					norvivexDC.displayMainWindow();
					break;
			}
		});
	}

	@Override
	public void onError(int reason, String error)
	{
	}

}
