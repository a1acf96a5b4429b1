/*
 * Registers the record plugin's stored settings and gives typed access to them. These are the
 * recording schedule as a JSON string, the legacy per-service enabled flags kept for migration,
 * and a history retention period in days. The retention period is clamped to 1 through 3650 on
 * both read and write.
 */
package norvivex.plugins.record.settings;

import norvivex.settings.Settings;

public class RecordSettings extends Settings {
    public static final int RECORD_ALL_ENABLED_KEY_DEPRECATED = 0;
    public static final int RECORD_AUDIO_ENABLED_KEY_DEPRECATED = 1;
    public static final int RECORD_VIDEO_ENABLED_KEY_DEPRECATED = 2;
    public static final int RECORD_CHAT_ENABLED_KEY_DEPRECATED = 3;
    public static final int RECORD_GPS_ENABLED_KEY_DEPRECATED = 4;
    public static final int RECORD_INDOOR_ENABLED_KEY_DEPRECATED = 5;
    public static final int RECORD_HISTORY_RETENTION_DAYS_KEY = 6;

    public static final int DEFAULT_HISTORY_RETENTION_DAYS = 30;
    public static final int MIN_HISTORY_RETENTION_DAYS = 1;
    public static final int MAX_HISTORY_RETENTION_DAYS = 3650;

    /**
     * Default for the legacy flags; only the value "1" enables a service, so this default reads as
     * off.
     */
    public final static String DEF_INVALID_VALUE = "9";

    /**
     * Shares key 1 with RECORD_AUDIO_ENABLED_KEY_DEPRECATED, so the schedule JSON and the legacy
     * audio flag live in the same stored record_audio_enabled setting.
     */
    private final static int RECORD_SHEDULE_JSON_KEY = 1;
    
    public RecordSettings(){
        // Registered with a null default, so an unset schedule reads as null.
        registerSetting( RECORD_SHEDULE_JSON_KEY, "record_audio_enabled", null, null);
        registerSetting( RECORD_ALL_ENABLED_KEY_DEPRECATED, "record_enabled", DEF_INVALID_VALUE, null);
        registerSetting( RECORD_VIDEO_ENABLED_KEY_DEPRECATED, "record_video_enabled", DEF_INVALID_VALUE, null);
        registerSetting( RECORD_CHAT_ENABLED_KEY_DEPRECATED, "record_chat_enabled", DEF_INVALID_VALUE, null);
        registerSetting( RECORD_GPS_ENABLED_KEY_DEPRECATED, "record_gps_enabled", DEF_INVALID_VALUE, null);
        registerSetting( RECORD_INDOOR_ENABLED_KEY_DEPRECATED, "record_indoor_enabled", DEF_INVALID_VALUE, null);
        registerSetting( RECORD_HISTORY_RETENTION_DAYS_KEY, "record_history_retention_days", String.valueOf(DEFAULT_HISTORY_RETENTION_DAYS), null);
    }

    public String getScheduleJson(){
        return getApplicationSetting( RECORD_SHEDULE_JSON_KEY );
    }   
    
    public String getRecordSettingDeprecated(int key){
        return getApplicationSetting( key );
    }   

    public void setRecordScheduleJson(String scheduleJson) { 
        putApplicationSetting( RECORD_SHEDULE_JSON_KEY, scheduleJson );
    }

    public int getRecordHistoryRetentionDays() {
        String value = getApplicationSetting(RECORD_HISTORY_RETENTION_DAYS_KEY);
        int days;
        try {
            // A missing, blank or non-numeric value falls back to 30 days before clamping.
            days = Integer.parseInt(value != null ? value.trim() : "");
        } catch (NumberFormatException ex) {
            days = DEFAULT_HISTORY_RETENTION_DAYS;
        }
        return clampRetentionDays(days);
    }

    public void setRecordHistoryRetentionDays(int days) {
        putApplicationSetting(RECORD_HISTORY_RETENTION_DAYS_KEY, String.valueOf(clampRetentionDays(days)));
    }

    /**
     * Examples: 0 becomes 1, 45 stays 45, and 5000 becomes 3650.
     */
    public static int clampRetentionDays(int days) {
        return Math.min(MAX_HISTORY_RETENTION_DAYS, Math.max(MIN_HISTORY_RETENTION_DAYS, days));
    }
}
