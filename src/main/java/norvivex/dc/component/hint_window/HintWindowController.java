/*
 * Links a HintWindow to the window manager. show builds a new hint and its own controller, links
 * the two, passes the controller to Globals.WINDOWS_MANAGER, and then centres the window.
 */
package norvivex.dc.component.hint_window;

import norvivex.Globals;
import norvivex.dc.window.NorvivexWindow;
import norvivex.dc.window.WindowController;

public class HintWindowController extends WindowController {

    private final static String ID = "hint_window";

    private final HintWindow window;

    HintWindowController(HintWindow window) {
        this.window = window;
    }

    /**
     * Each call creates a new window and controller that do not depend on this instance, and no
     * earlier hint is closed here.
     */
    public void show(String text) {
        HintWindow window = new HintWindow(text);

        HintWindowController controller = new HintWindowController(window);
        window.setController(controller);

        Globals.WINDOWS_MANAGER.show(controller);

        window.centerOnScreen();
    }

    /**
     * The window's click and focus-loss handlers call this method; close is inherited from
     * WindowController.
     */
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
