/*
 * Orders LwpUser objects so that users with at least one of eleven feature flags switched on come
 * before users with none, and users within each group by ascending user id. Each user is reduced
 * to a 0/1 coefficient from its flags, and the id decides only when the two coefficients match.
 */
package norvivex.plugins.lwp_edit.view.utils;

import java.util.Comparator;

import norvivex.plugins.lwp.user.LwpUser;

public class LwpUserComparator implements Comparator<LwpUser> {

    @Override
    public int compare(LwpUser lwpUser1, LwpUser lwpUser2) {
        // A null on either side makes the pair compare as equal rather than throwing, so nulls get
        // no defined place in the order.
        if (lwpUser1 == null || lwpUser2 == null) {
            return 0;
        }
        /**
         * Users that are already edited (any feature enabled) move to the start of the list.
         * If both users have the same edited state, sort by user id.
         */
        int lwpUser1EditedCoef = !lwpUser1.isPeriodicCheckEnabled() && !lwpUser1.isManDownEnabled()
                && !lwpUser1.isTrackMovementEnabled() && !lwpUser1.isBatteryLevelMonitorEnabled()
                && !lwpUser1.isBatteryEmergencyCallEnabled() && !lwpUser1.isDisconnectMonitorEnabled()
                && !lwpUser1.isConnectMonitorEnabled() && !lwpUser1.isPanicCallEnabled()
                && !lwpUser1.isPanicSmsEnabled() && !lwpUser1.isPanicEmailEnabled()
                && !lwpUser1.isFallDetectionEnabled()? 0 : 1;
        int lwpUser2EditedCoef = !lwpUser2.isPeriodicCheckEnabled() && !lwpUser2.isManDownEnabled()
                && !lwpUser2.isTrackMovementEnabled() && !lwpUser2.isBatteryLevelMonitorEnabled()
                && !lwpUser2.isBatteryEmergencyCallEnabled() && !lwpUser2.isDisconnectMonitorEnabled()
                && !lwpUser2.isConnectMonitorEnabled() && !lwpUser2.isPanicCallEnabled()
                && !lwpUser2.isPanicSmsEnabled() && !lwpUser2.isPanicEmailEnabled()
                && !lwpUser2.isFallDetectionEnabled() ? 0 : 1;
        if (lwpUser1EditedCoef != lwpUser2EditedCoef) {
            // Subtracting in reverse puts the edited user first: user1 edited (1) and user2 not
            // (0) gives 0 - 1 = -1.
            return lwpUser2EditedCoef - lwpUser1EditedCoef;
        } else {
            // Ascending ids: ids 7 and 3 give 4, so the user with id 3 sorts first.
            return lwpUser1.getUserId() - lwpUser2.getUserId();
        }
    }
}
