package norvivex.dc.common.operations;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/** Tracks whether the PTT shortcut is held.
 *
 *  <p>A repeated press while held is ignored, and the hold is dropped when
 *  the watched window loses focus, since the key-up may never arrive then. */
public final class PttShortcutHold {

    /**
     * Cleared by released() or by a lost focus on the watched property.
     */
    private boolean held;

    /** The focus property being watched, null when nothing is. */
    private ObservableValue<? extends Boolean> watched;

    /**
     * Drops the hold silently, with no release run, unlike the gong hold.
     */
    private final ChangeListener<Boolean> focusListener = (watched, was, focused) -> {
        if (!focused)
            held = false;
    };

    /** Marks the shortcut held.
     *
     *  @return {@code false} when it was already held. */
    public boolean pressed() {
        // A repeated key-down, such as from auto-repeat, must not start PTT again.
        if (held)
            return false;

        held = true;
        return true;
    }

    public void released() {
        held = false;
    }

    public boolean isHeld() {
        return held;
    }

    /** Watch the given focus property instead of the earlier one, if any. */
    public void watch(ObservableValue<? extends Boolean> focused) {
        // Watching the same property again adds no second listener.
        if (watched == focused)
            return;
        stopWatching();
        watched = focused;
        if (watched != null)
            watched.addListener(focusListener);
    }

    public void stopWatching() {
        if (watched != null) {
            watched.removeListener(focusListener);
            watched = null;
        }
    }
}
