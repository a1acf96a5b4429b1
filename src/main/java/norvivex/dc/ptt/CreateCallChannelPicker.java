package norvivex.dc.ptt;

import javafx.scene.control.SelectionModel;

import norvivex.model.Channel;

/**
 * Logic for the "hold other channel" selection of the create-call popup:
 * which channels are eligible and how the selection is preselected.
 */
public final class CreateCallChannelPicker {

    private CreateCallChannelPicker() {}

    /** A temporary channel cannot be held — only non-null, non-temporary channels qualify. */
    public static boolean canHold(Channel channel) {
        // Null is rejected here, so callers can pass an unset current channel without a separate
        // check.
        return channel != null && !channel.isTemporary();
    }

    /**
     * Selects {@code current} in the selection model — only when it can be held.
     * Does nothing for null or a temporary channel, leaving the selection unchanged.
     */
    public static void preselect(SelectionModel<Channel> selection, Channel current) {
        if (canHold(current)) {
            // Only selects; an earlier selection is not cleared when the channel cannot be held.
            selection.select(current);
        }
    }
}
