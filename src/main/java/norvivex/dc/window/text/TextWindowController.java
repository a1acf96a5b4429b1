/*
 * Pairs a TextWindow with controller behaviour. The constructor labels the close button and wires
 * it to this controller's close. show() creates both objects, hands the controller to the global
 * window manager, centres the window and returns the controller, so the caller can then set the
 * title and text.
 */
package norvivex.dc.window.text;

import norvivex.Globals;
import norvivex.dc.window.NorvivexWindow;
import norvivex.dc.window.WindowController;

public class TextWindowController extends WindowController {

    /**
     * Returned by getId. It is the same for every instance.
     */
    private static final String ID = "text-window";

    private final TextWindow window;

    public TextWindowController(final TextWindow window) {
        this.window = window;
        window.setCloseButtonText(Globals.mBundle.getString("close"));
        // The button calls close inherited from WindowController, rather than closing the window
        // directly.
        window.setCloseButtonAction(this::onCloseButtonAction);
    }

    public static TextWindowController show() {
        final TextWindow window = new TextWindow();
        final TextWindowController controller = new TextWindowController(window);
        Globals.WINDOWS_MANAGER.show(controller);
        // Centred after the manager has shown it.
        window.centerOnScreen();
        return controller;
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public NorvivexWindow getWindow() {
        return window;
    }

    public void setTitle(final String title) {
        window.setTitle(title);
    }

    public void setText(final String text) {
        window.setText(text);
    }

    private void onCloseButtonAction() {
        close();
    }
}
