/*
 * Pairs an About window with its controller, hands the controller to the shared window manager to
 * show it, and closes the window on request. show sets the controller on the window before showing
 * it, because the window's close handlers call onClose.
 */
package norvivex.dc.window.about;

import norvivex.Globals;
import norvivex.dc.window.NorvivexWindow;
import norvivex.dc.window.WindowController;

public class AboutWindowController extends WindowController {

    private static final String ID = "about_window";

    private final AboutWindow window;

    /**
     * The constructor is private, so controllers are only made by show.
     */
    private AboutWindowController(AboutWindow window) {
        this.window = window;
    }

    public static void show() {
        AboutWindow window = new AboutWindow();

        AboutWindowController controller =
                new AboutWindowController(window);
        window.setController(controller);

        Globals.WINDOWS_MANAGER.show(controller);
        window.centerOnScreen();
    }

    public void onClose() {
        close();
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public NorvivexWindow getWindow() {
        return window;
    }
}
