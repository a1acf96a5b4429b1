/*
 * Base for window controllers, holding the show and close lifecycle that WindowsManager drives.
 * With saveBounds on, afterShow creates a FrameState for the window's id and restores its bounds,
 * handing it afterRestore. beforeClose saves and stops that state, tells the Frame, clears the
 * content and then notifies the close listeners.
 */
package norvivex.dc.window;

import java.util.ArrayList;
import java.util.List;

import javafx.stage.StageStyle;

import norvivex.Globals;
import norvivex.dc.FrameState;

public abstract class WindowController {

    /**
     * Listeners are notified in the order they were added.
     */
    private final List<CloseListener> closeListeners = new ArrayList<>();
    protected FrameState frameState;

    public boolean isAlwaysOnTop() {
        return alwaysOnTop;
    }

    public void setAlwaysOnTop(boolean alwaysOnTop) {
        this.alwaysOnTop = alwaysOnTop;
    }

    public abstract String getId();

    public abstract NorvivexWindow getWindow();
    /**
     * Kept apart from the stage's own property; WindowsManager.show reads this flag, and
     * subclasses copy it to the stage.
     */
    protected boolean alwaysOnTop = false;
    protected boolean saveBounds = true;
    protected Runnable afterRestore = null;
    protected StageStyle initStyle = null;

    public void addCloseListener(CloseListener closeListener) {
        closeListeners.add(closeListener);
    }

    public void beforeShow() {
    }

    public void afterShow() {
        if (saveBounds) {
            replaceFrameState(new FrameState(getWindow(), getId()));
            // afterRestore may be null; FrameState receives it as given.
            frameState.restore(getWindow().isResizable(), afterRestore);
        }
    }

    /**
     * Stops the previous FrameState so only the newest one stays active after a repeat show.
     */
    void replaceFrameState(FrameState next) {
        if (frameState != null) {
            frameState.stop();
        }
        frameState = next;
    }

    public void beforeClose() {
        if (frameState != null) {
            // Saved before being stopped, so the bounds at close time are stored.
            frameState.save();
            frameState.stop();
        }
        if (getWindow().getFrame() != null)
            getWindow().getFrame().onParentWindowClose();
        // Content is cleared before listeners run, so they see a window without content.
        getWindow().setContent(null);
        for (CloseListener closeListener : closeListeners) {
            closeListener.onClose(this);
        }
    }

    public void close() {
        // Goes through the manager so beforeClose runs and the controller is unregistered before
        // the stage closes.
        Globals.WINDOWS_MANAGER.closeWindow(this);
    }
}
