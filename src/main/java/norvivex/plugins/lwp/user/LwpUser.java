/*
 * Declares the settings of a lone-worker user as a bean-style interface, together with the default
 * and the allowed and recommended bounds for each numeric setting. Interface fields are implicitly
 * public static final constants, so all implementers share one set of values. The getter and
 * setter pairs describe per-user state such as identifiers, alarm timers, monitors, emergency
 * contacts and sensor-check results.
 */
package norvivex.plugins.lwp.user;

public interface LwpUser {

    boolean ENABLED_DEFAULT = true;

    /**
     * Each numeric setting has a DEFAULT, a hard MIN/MAX and a RECOMMENDED_MIN/MAX; for the
     * warning timer the default of 30 lies inside the recommended 0–60, which lies inside the hard
     * 0–86_400.
     */
    int WARNING_TIMER_DEFAULT = 30;
    int WARNING_TIMER_RECOMMENDED_MIN = 0;
    int WARNING_TIMER_RECOMMENDED_MAX = 60;
    int WARNING_TIMER_MIN = 0;
    int WARNING_TIMER_MAX = 86_400;

    /**
     * Same layout as the warning timer, with a smaller default of 5 and the same bounds.
     */
    int EMERGENCY_WARNING_TIMER_DEFAULT = 5;
    int EMERGENCY_WARNING_TIMER_RECOMMENDED_MIN = 0;
    int EMERGENCY_WARNING_TIMER_RECOMMENDED_MAX = 60;
    int EMERGENCY_WARNING_TIMER_MIN = 0;
    int EMERGENCY_WARNING_TIMER_MAX = 86_400;

    boolean MAN_DOWN_ENABLED_DEFAULT = false;
    /**
     * For the degree the recommended range equals the hard range, 0 to 90, whereas the tilt time
     * keeps a recommended top of 3600 under a hard top of 86_400; both tilt bounds start at 1.
     */
    int DEGREE_DEFAULT = 30;
    int DEGREE_RECOMMENDED_MIN = 0;
    int DEGREE_RECOMMENDED_MAX = 90;
    int DEGREE_MIN = 0;
    int DEGREE_MAX = 90;
    int TILT_TIME_DEFAULT = 30;
    int TILT_TIME_RECOMMENDED_MIN = 1;
    int TILT_TIME_RECOMMENDED_MAX = 3600;
    int TILT_TIME_MIN = 1;
    int TILT_TIME_MAX = 86_400;

    boolean TRACK_MOVEMENT_ENABLED_DEFAULT = false;
    /**
     * Both inactivity bounds start at 1, so zero is outside the range, unlike the warning timers.
     */
    int INACTIVITY_TIMER_DEFAULT = 60;
    int INACTIVITY_TIMER_RECOMMENDED_MIN = 1;
    int INACTIVITY_TIMER_RECOMMENDED_MAX = 43_200;
    int INACTIVITY_TIMER_MIN = 1;
    int INACTIVITY_TIMER_MAX = 86_400;

    boolean BATTERY_LEVEL_MONITOR_ENABLED_DEFAULT = false;
    boolean BATTERY_EMERGENCY_CALL_ENABLED_DEFAULT = false;
    /**
     * The warning default of 30 sits above the alarm default of 20, and both levels share the 1 to
     * 100 bounds.
     */
    int BATTERY_LEVEL_WARNING_DEFAULT = 30;
    int BATTERY_LEVEL_ALARM_DEFAULT = 20;
    int BATTERY_LEVEL_RECOMMENDED_MIN = 1;
    int BATTERY_LEVEL_RECOMMENDED_MAX = 100;
    int BATTERY_LEVEL_MIN = 1;
    int BATTERY_LEVEL_MAX = 100;

    boolean CONNECT_MONITOR_ENABLED_DEFAULT = false;
    boolean DISCONNECT_MONITOR_ENABLED_DEFAULT = false;

    boolean PANIC_CALL_ENABLED_DEFAULT = false;
    boolean PANIC_SMS_ENABLED_DEFAULT = false;
    boolean PANIC_EMAIL_ENABLED_DEFAULT = false;
    /**
     * Contact defaults are empty strings rather than null.
     */
    String EMERGENCY_PHONE_DEFAULT = "";
    String EMERGENCY_SMS_PHONE_DEFAULT = "";
    String EMERGENCY_EMAIL_DEFAULT = "";

    boolean FALL_DETECTION_ENABLED_DEFAULT = false;
    /**
     * Fall threshold bounds are doubles from 1.0 to 40.0, while the free-time bounds are ints from
     * 50 to 10_000; the recommended and hard ranges coincide for both.
     */
    double FALL_THRESHOLD_DEFAULT = 2.3;
    double FALL_THRESHOLD_RECOMMENDED_MIN = 1.0;
    double FALL_THRESHOLD_RECOMMENDED_MAX = 40.0;
    double FALL_THRESHOLD_MIN = 1.0;
    double FALL_THRESHOLD_MAX = 40.0;
    int FALL_FREE_TIME_DEFAULT = 100;
    int FALL_FREE_TIME_RECOMMENDED_MIN = 50;
    int FALL_FREE_TIME_RECOMMENDED_MAX = 10_000;
    int FALL_FREE_TIME_MIN = 50;
    int FALL_FREE_TIME_MAX = 10_000;

    boolean PERIODIC_CHECK_ENABLED_DEFAULT = false;
    int PERIODIC_CHECK_ALARM_DURATION_DEFAULT = 60;
    int PERIODIC_CHECK_ALARM_DURATION_RECOMMENDED_MIN = 10;
    /**
     * Here the recommended top of 3_600 is below the hard top of 86_400, while both ranges start
     * at 10.
     */
    int PERIODIC_CHECK_ALARM_DURATION_RECOMMENDED_MAX = 3_600;
    int PERIODIC_CHECK_ALARM_DURATION_MIN = 10;
    int PERIODIC_CHECK_ALARM_DURATION_MAX = 86_400;

    /**
     * Yellow alarm check time defaults to 20, within a recommended 0–3_600 and a hard 0–86_400.
     */
    int YELLOW_ALARM_CHECK_TIME_DEFAULT = 20;
    int YELLOW_ALARM_CHECK_TIME_RECOMMENDED_MIN = 0;
    int YELLOW_ALARM_CHECK_TIME_RECOMMENDED_MAX = 3_600;
    int YELLOW_ALARM_CHECK_TIME_MIN = 0;
    int YELLOW_ALARM_CHECK_TIME_MAX = 86_400;

    /**
     * SensorCheckService keys its listeners by this value.
     */
    int getId();
    void setId(int id);

    int getUserId();
    void setUserId(int userId);

    int getServerId();
    void setServerId(int serverId);

    boolean isEnabled();
    void setEnabled(boolean enabled);

    int getWarningTimer();
    void setWarningTimer(int warningTimer);

    boolean isPeriodicCheckEnabled();
    void setPeriodicCheckEnabled(boolean periodicCheckEnabled);

    int getPeriodicAlarmDuration();
    void setPeriodicAlarmDuration(int periodicAlarmDuration);

    boolean isManDownEnabled();
    void setManDownEnabled(boolean manDownEnabled);

    int getTiltTimer();
    void setTiltTimer(int tiltTimer);

    int getDegree();
    void setDegree(int degree);

    boolean isTrackMovementEnabled();
    void setTrackMovementEnabled(boolean trackMovementEnabled);

    int getInactivityTimer();
    void setInactivityTimer(int inactivityTimer);

    boolean isBatteryLevelMonitorEnabled();
    void setBatteryLevelMonitorEnabled(boolean batteryLevelMonitorEnabled);

    int getBatteryLevelAlarm();
    void setBatteryLevelAlarm(int batteryLevelAlarm);

    int getBatteryLevelWarning();
    void setBatteryLevelWarning(int batteryLevelWarning);

    boolean isBatteryEmergencyCallEnabled();
    void setBatteryEmergencyCallEnabled(boolean batteryEmergencyCallEnabled);

    boolean isDisconnectMonitorEnabled();
    void setDisconnectMonitorEnabled(boolean disconnectMonitorEnabled);

    boolean isConnectMonitorEnabled();
    void setConnectMonitorEnabled(boolean connectMonitorEnabled);

    /**
     * Timestamps such as this one and the last sensor check are kept as strings, not date types.
     */
    String getLastUpdate();
    void setLastUpdate(String lastUpdate);

    boolean isPanicCallEnabled();
    void setPanicCallEnabled(boolean panicCallEnabled);

    String getEmergencyPhone();
    void setEmergencyPhone(String emergencyPhone);

    boolean isPanicSmsEnabled();
    void setPanicSmsEnabled(boolean panicSmsEnabled);

    String getEmergencySmsPhone();
    void setEmergencySmsPhone(String emergencySmsPhone);

    boolean isPanicEmailEnabled();
    void setPanicEmailEnabled(boolean panicEmailEnabled);

    String getEmergencyEmail();
    void setEmergencyEmail(String emergencyEmail);

    boolean isFallDetectionEnabled();
    void setFallDetectionEnabled(boolean fallDetectionEnabled);

    double getFallThreshold();
    void setFallThreshold(double fallThreshold);

    int getFallFreeTime();
    void setFallFreeTime(int fallFreeTime);

    String getLastSensorCheck();
    void setLastSensorCheck(String lastSensorCheck);

    /**
     * Held as text rather than as SensorCheckError objects.
     */
    String getSensorCheckError();
    void setSensorCheckError(String sensorCheckError);

    boolean isActive();
    void setActive(boolean active);

    int getYellowAlarmCheckTime();
    void setYellowAlarmCheckTime(int yellowAlarmCheckTime);

    boolean isSensorCheckDuringPCU();
    void setSensorCheckDuringPCU(boolean sensorCheckDuringPCU);

}
