/*
 * Callback told a user id and its new monitoring type, or null when monitoring ends.
 */
package norvivex.plugins.user_monitoring;

import norvivex.plugins.user_monitoring.data.UserMonitoringType;

public interface UserMonitoringChangeListener {
    void onUserMonitoringChanged(int userId, UserMonitoringType monitoringType);
}
