/*
 * Settings keys 5 to 7 for critical-task alerts. Every validator accepts any value. The alarm and
 * sound flags default to "1" and the priority defaults to "0".
 */
package norvivex.plugins.ofsV3.model;

import norvivex.settings.Settings;

public class RedmineSettings extends Settings {
    /**
     * Format pattern; String.format(ISSUE_ALARM_SOUND, "/opt/app") gives
     * "/opt/app/sounds/issue_alarm.wav".
     */
    public static final String ISSUE_ALARM_SOUND = "%s/sounds/issue_alarm.wav";
    public static int CRITICAL_TASK_ALARM = 5;
    public static int CRITICAL_PRIORITY = 6;
    public static int CRITICAL_ALARM_SOUND = 7;
    public RedmineSettings() {
        registerSetting(CRITICAL_TASK_ALARM, "critical_task_alarm", "1", c -> true);
        registerSetting(CRITICAL_PRIORITY, "critical_priority", "0", c -> true);
        registerSetting(CRITICAL_ALARM_SOUND, "critical_alarm_sound", "1", c -> true);
    }
}
