/*
 * Turns a primary-button double-click on a status message row into a send through the controller.
 * Single clicks, other buttons, empty rows and messages with null text are ignored.
 */
package norvivex.plugins.chat2.view.status_message;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import norvivex.plugins.chat2.message.status_message.StatusMessage;

public class StatusMessageDoubleClickEventHandler implements EventHandler<MouseEvent>
{
	private final StatusMessageWindowController controller;


	public StatusMessageDoubleClickEventHandler(StatusMessageWindowController controller)
	{
		this.controller = controller;
	}


	@Override
	public void handle(MouseEvent event)
	{
		boolean primaryButton = event.getButton() ==  MouseButton.PRIMARY;

		if (primaryButton && event.getClickCount() == 2)
		{
			// The event source is cast to StatusMessageCell, so this handler must only be
			// registered on those cells, as StatusMessageWindow's cell factory does.
			StatusMessageCell statusMessageCell = (StatusMessageCell) event.getSource();
			StatusMessage statusMessage = statusMessageCell.getItem();

			if (statusMessage != null && statusMessage.getMessage() != null)
			{
				controller.onSendStatusMessage(statusMessage);
			}
		}
	}
}
