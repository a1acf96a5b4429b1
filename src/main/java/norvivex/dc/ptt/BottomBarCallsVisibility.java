package norvivex.dc.ptt;

/**
 * Computes whether bottom-bar call UI (call list tabs, call configuration
 * mini-button) should be shown.
 */
public final class BottomBarCallsVisibility {

    private BottomBarCallsVisibility() {
        // Utility class
    }

    /**
     * Calls listing in the bottom bar is gated strictly by the showCallsInPan setting.
     *
     * @param showCallsInPan value of the showCallsInPan setting
     * @return whether the calls list tabs should be visible
     */
    public static boolean areCallListTabsVisible(boolean showCallsInPan) {
        // The call count and BC panel state do not affect the tabs; only the mini-button uses
        // them.
        return showCallsInPan;
    }

    /**
     * Calls configuration mini-button visibility logic:
     * - hidden if the feature is disabled (!showCallsInPan)
     * - hidden when the BC panel is open
     * - shown only when there are calls in the list
     *
     * @param showCallsInPan    value of the showCallsInPan setting
     * @param myCallsCountPan   number of calls in the pan list
     * @param isBcPanelOwned    whether the BC panel is open
     * @return whether the mini-button should be shown
     */
    public static boolean isMiniButtonVisible(boolean showCallsInPan,
                                              int myCallsCountPan,
                                              boolean isBcPanelOwned) {
        // A count of zero or less hides the button, so a negative count is treated as empty.
        return showCallsInPan
                && !isBcPanelOwned
                && myCallsCountPan > 0;
    }
}
