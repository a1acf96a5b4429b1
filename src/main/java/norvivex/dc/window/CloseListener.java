/*
 * Callback that WindowController runs for each registered listener at the end of beforeClose,
 * passing the closing controller.
 */
package norvivex.dc.window;

public interface CloseListener {
    void onClose(WindowController windowController);
}
