package norvivex.plugins.lwp_edit.view.utils;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.lwp.user.LwpUser;

/**
 * Helpers for deciding whether a user's last sensor check has expired.
 */
public class SensorCheckUtils {

    /**
     * Defines how long a user's sensor check is valid.
     */
    public static final int SENSOR_CHECK_INTERVAL = 1000 * 60 * 60 * 24;

    /**
     * Checks if a user's last sensor check is still valid.
     *
     * @param lwpUser the user whose sensor check is checked
     * @return true, if the user's last sensor check has not expired yet
     */
    public static boolean isSensorCheckValid(LwpUser lwpUser) {
        // The result is treated as epoch milliseconds, so the interval below is added in the same
        // unit.
        long lastSensorCheckTime = TimeUtils.getTimeMillis(lwpUser.getLastSensorCheck());
        // A check exactly 24 hours old still counts as valid because the comparison uses >=.
        return lastSensorCheckTime + SENSOR_CHECK_INTERVAL >= System.currentTimeMillis();
    }
}
