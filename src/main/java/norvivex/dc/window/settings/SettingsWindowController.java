package norvivex.dc.window.settings;

import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.window.NorvivexWindow;
import norvivex.dc.window.WindowController;
import norvivex.service.NorvivexService;
import norvivex.settings.SettingsPresenter;

public class SettingsWindowController extends WindowController implements NorvivexService.ConnectionObserver
{
	public static final String ID = "menu_settings";

	private static final Logger logger = LoggerFactory.getLogger(SettingsWindowController.class.getName());

	private final SettingsWindow window;

	private SettingsWindowController(SettingsWindow window)
	{
		this.window = window;
		// The minimum size is applied again each time the window is restored.
		this.afterRestore = window::applyMinimumSize;
	}

	/**
	 * Opens the whole settings window.
	 *
	 * @return the opened view, or null when the self-manage settings right of the
	 *         current user allows no settings at all
	 */
	public static SettingsView show()
	{
		String settingsLevel = SettingsAccess.currentLevel();
		// A level that allows no settings at all opens nothing, and the caller receives null.
		if (!SettingsAccess.allowsWindow(settingsLevel)) {
			logger.warn("Settings not opened: the Self-manage settings right is {} (not allowed)", settingsLevel);
			return null;
		}
		return open();
	}

	/**
	 * Opens the settings window on the page of the given presenter.
	 *
	 * @param page       the presenter class of the page to select
	 * @param pageAccess the access key of the page, see {@link SettingsAccess#allowsPage}
	 * @return true when the window was opened
	 */
	public static boolean showPage(Class<? extends SettingsPresenter> page, String pageAccess)
	{
		String settingsLevel = SettingsAccess.currentLevel();
		if (!SettingsAccess.allowsPage(settingsLevel, pageAccess)) {
			logger.warn("Settings page {} not opened: the Self-manage settings right is {}", pageAccess, settingsLevel);
			return false;
		}
		// The page is selected by the presenter's class name, which the tree is expected to match.
		open().select(page.getName());
		return true;
	}

	private static SettingsView open()
	{
		String title = ResourceBundle.getBundle("lang.norvivex", Globals.getLocale()).getString(ID);

		SettingsWindow window = new SettingsWindow(title);
		SettingsWindowController controller = new SettingsWindowController(window);
		controller.setAlwaysOnTop(true);
        // The observer is unregistered in beforeClose, so every open is paired with a close.
        Globals.SERVICE.registerObserver(controller);

		SettingsView settingsView = new SettingsView(window);
		window.setContent(settingsView);

		// The window has to be sized after its content is set, because the size is measured from
		// that content.
		window.sizeFor(settingsView);

		Globals.WINDOWS_MANAGER.show(controller);
		return settingsView;
	}

	@Override
	public void afterShow()
	{
		super.afterShow();
		window.applyMinimumSize();
	}

	@Override
	public String getId()
	{
		return ID;
	}

	@Override
	public NorvivexWindow getWindow()
	{
		return window;
	}

	@Override
	public void onConnectionStateChanged(int status)
	{
		// Connection status 4 closes the settings window.
		if (status == 4) {
			Globals.WINDOWS_MANAGER.closeWindow(this);
		}
	}

	@Override
	public void onError(int code, String message)
	{
	}

	@Override
	public void beforeClose()
	{
		super.beforeClose();
		Globals.SERVICE.unregisterObserver(this);
	}
}
