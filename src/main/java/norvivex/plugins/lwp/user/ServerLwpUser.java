package norvivex.plugins.lwp.user;

/**
 * A lone-worker user as the server keeps it at /api/lone_workers and pushes it in the "lw_*"
 * messages. Gson maps the JSON keys to the field names as they stand.
 */
public class ServerLwpUser implements LwpUser {
    private int id;
    private int userId;
    private int serverId;
    private boolean enabled;
    private int warningTimer;
    private boolean periodicCheckEnabled;
    private int periodicAlarmDuration;
    private boolean manDownEnabled;
    private int tiltTimer;
    private int degree;
    private boolean trackMovementEnabled;
    private int inactivityTimer;
    private boolean batteryLevelMonitorEnabled;
    private int batteryLevelAlarm;
    private int batteryLevelWarning;
    private boolean batteryEmergencyCallEnabled;
    private boolean disconnectMonitorEnabled;
    private boolean connectMonitorEnabled;
    private String lastUpdate;
    private boolean panicCallEnabled;
    private String emergencyPhone;
    private boolean panicSmsEnabled;
    private String emergencySmsPhone;
    private boolean panicEmailEnabled;
    private String emergencyEmail;
    private boolean fallDetectionEnabled;
    private double fallThreshold;
    private int fallFreeTime;
    private String lastSensorCheck;
    private String sensorCheckError;
    private boolean active;
    private int yellowAlarmCheckTime;
    private boolean sensorCheckDuringPCU;

    /**
     * Copies every setting of the given user into this one. The active flag is runtime state that
     * the "lw_activated"/"lw_released" messages set, so it is not copied.
     */
    public void fillFrom(LwpUser lwpUser) {
        setId(lwpUser.getId());
        setUserId(lwpUser.getUserId());
        setServerId(lwpUser.getServerId());
        setEnabled(lwpUser.isEnabled());
        setWarningTimer(lwpUser.getWarningTimer());
        setPeriodicCheckEnabled(lwpUser.isPeriodicCheckEnabled());
        setPeriodicAlarmDuration(lwpUser.getPeriodicAlarmDuration());
        setManDownEnabled(lwpUser.isManDownEnabled());
        setTiltTimer(lwpUser.getTiltTimer());
        setDegree(lwpUser.getDegree());
        setTrackMovementEnabled(lwpUser.isTrackMovementEnabled());
        setInactivityTimer(lwpUser.getInactivityTimer());
        setBatteryLevelMonitorEnabled(lwpUser.isBatteryLevelMonitorEnabled());
        setBatteryLevelAlarm(lwpUser.getBatteryLevelAlarm());
        setBatteryLevelWarning(lwpUser.getBatteryLevelWarning());
        setBatteryEmergencyCallEnabled(lwpUser.isBatteryEmergencyCallEnabled());
        setDisconnectMonitorEnabled(lwpUser.isDisconnectMonitorEnabled());
        setConnectMonitorEnabled(lwpUser.isConnectMonitorEnabled());
        setLastUpdate(lwpUser.getLastUpdate());
        setPanicCallEnabled(lwpUser.isPanicCallEnabled());
        setEmergencyPhone(lwpUser.getEmergencyPhone());
        setPanicSmsEnabled(lwpUser.isPanicSmsEnabled());
        setEmergencySmsPhone(lwpUser.getEmergencySmsPhone());
        setPanicEmailEnabled(lwpUser.isPanicEmailEnabled());
        setEmergencyEmail(lwpUser.getEmergencyEmail());
        setFallDetectionEnabled(lwpUser.isFallDetectionEnabled());
        setFallThreshold(lwpUser.getFallThreshold());
        setFallFreeTime(lwpUser.getFallFreeTime());
        setLastSensorCheck(lwpUser.getLastSensorCheck());
        setSensorCheckError(lwpUser.getSensorCheckError());
        setYellowAlarmCheckTime(lwpUser.getYellowAlarmCheckTime());
        setSensorCheckDuringPCU(lwpUser.isSensorCheckDuringPCU());
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int getServerId() {
        return serverId;
    }

    @Override
    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getWarningTimer() {
        return warningTimer;
    }

    @Override
    public void setWarningTimer(int warningTimer) {
        this.warningTimer = warningTimer;
    }

    @Override
    public boolean isPeriodicCheckEnabled() {
        return periodicCheckEnabled;
    }

    @Override
    public void setPeriodicCheckEnabled(boolean periodicCheckEnabled) {
        this.periodicCheckEnabled = periodicCheckEnabled;
    }

    @Override
    public int getPeriodicAlarmDuration() {
        return periodicAlarmDuration;
    }

    @Override
    public void setPeriodicAlarmDuration(int periodicAlarmDuration) {
        this.periodicAlarmDuration = periodicAlarmDuration;
    }

    @Override
    public boolean isManDownEnabled() {
        return manDownEnabled;
    }

    @Override
    public void setManDownEnabled(boolean manDownEnabled) {
        this.manDownEnabled = manDownEnabled;
    }

    @Override
    public int getTiltTimer() {
        return tiltTimer;
    }

    @Override
    public void setTiltTimer(int tiltTimer) {
        this.tiltTimer = tiltTimer;
    }

    @Override
    public int getDegree() {
        return degree;
    }

    @Override
    public void setDegree(int degree) {
        this.degree = degree;
    }

    @Override
    public boolean isTrackMovementEnabled() {
        return trackMovementEnabled;
    }

    @Override
    public void setTrackMovementEnabled(boolean trackMovementEnabled) {
        this.trackMovementEnabled = trackMovementEnabled;
    }

    @Override
    public int getInactivityTimer() {
        return inactivityTimer;
    }

    @Override
    public void setInactivityTimer(int inactivityTimer) {
        this.inactivityTimer = inactivityTimer;
    }

    @Override
    public boolean isBatteryLevelMonitorEnabled() {
        return batteryLevelMonitorEnabled;
    }

    @Override
    public void setBatteryLevelMonitorEnabled(boolean batteryLevelMonitorEnabled) {
        this.batteryLevelMonitorEnabled = batteryLevelMonitorEnabled;
    }

    @Override
    public int getBatteryLevelAlarm() {
        return batteryLevelAlarm;
    }

    @Override
    public void setBatteryLevelAlarm(int batteryLevelAlarm) {
        this.batteryLevelAlarm = batteryLevelAlarm;
    }

    @Override
    public int getBatteryLevelWarning() {
        return batteryLevelWarning;
    }

    @Override
    public void setBatteryLevelWarning(int batteryLevelWarning) {
        this.batteryLevelWarning = batteryLevelWarning;
    }

    @Override
    public boolean isBatteryEmergencyCallEnabled() {
        return batteryEmergencyCallEnabled;
    }

    @Override
    public void setBatteryEmergencyCallEnabled(boolean batteryEmergencyCallEnabled) {
        this.batteryEmergencyCallEnabled = batteryEmergencyCallEnabled;
    }

    @Override
    public boolean isDisconnectMonitorEnabled() {
        return disconnectMonitorEnabled;
    }

    @Override
    public void setDisconnectMonitorEnabled(boolean disconnectMonitorEnabled) {
        this.disconnectMonitorEnabled = disconnectMonitorEnabled;
    }

    @Override
    public boolean isConnectMonitorEnabled() {
        return connectMonitorEnabled;
    }

    @Override
    public void setConnectMonitorEnabled(boolean connectMonitorEnabled) {
        this.connectMonitorEnabled = connectMonitorEnabled;
    }

    @Override
    public String getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    @Override
    public boolean isPanicCallEnabled() {
        return panicCallEnabled;
    }

    @Override
    public void setPanicCallEnabled(boolean panicCallEnabled) {
        this.panicCallEnabled = panicCallEnabled;
    }

    @Override
    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    @Override
    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    @Override
    public boolean isPanicSmsEnabled() {
        return panicSmsEnabled;
    }

    @Override
    public void setPanicSmsEnabled(boolean panicSmsEnabled) {
        this.panicSmsEnabled = panicSmsEnabled;
    }

    @Override
    public String getEmergencySmsPhone() {
        return emergencySmsPhone;
    }

    @Override
    public void setEmergencySmsPhone(String emergencySmsPhone) {
        this.emergencySmsPhone = emergencySmsPhone;
    }

    @Override
    public boolean isPanicEmailEnabled() {
        return panicEmailEnabled;
    }

    @Override
    public void setPanicEmailEnabled(boolean panicEmailEnabled) {
        this.panicEmailEnabled = panicEmailEnabled;
    }

    @Override
    public String getEmergencyEmail() {
        return emergencyEmail;
    }

    @Override
    public void setEmergencyEmail(String emergencyEmail) {
        this.emergencyEmail = emergencyEmail;
    }

    @Override
    public boolean isFallDetectionEnabled() {
        return fallDetectionEnabled;
    }

    @Override
    public void setFallDetectionEnabled(boolean fallDetectionEnabled) {
        this.fallDetectionEnabled = fallDetectionEnabled;
    }

    @Override
    public double getFallThreshold() {
        return fallThreshold;
    }

    @Override
    public void setFallThreshold(double fallThreshold) {
        this.fallThreshold = fallThreshold;
    }

    @Override
    public int getFallFreeTime() {
        return fallFreeTime;
    }

    @Override
    public void setFallFreeTime(int fallFreeTime) {
        this.fallFreeTime = fallFreeTime;
    }

    @Override
    public String getLastSensorCheck() {
        return lastSensorCheck;
    }

    @Override
    public void setLastSensorCheck(String lastSensorCheck) {
        this.lastSensorCheck = lastSensorCheck;
    }

    @Override
    public String getSensorCheckError() {
        return sensorCheckError;
    }

    @Override
    public void setSensorCheckError(String sensorCheckError) {
        this.sensorCheckError = sensorCheckError;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public int getYellowAlarmCheckTime() {
        return yellowAlarmCheckTime;
    }

    @Override
    public void setYellowAlarmCheckTime(int yellowAlarmCheckTime) {
        this.yellowAlarmCheckTime = yellowAlarmCheckTime;
    }

    @Override
    public boolean isSensorCheckDuringPCU() {
        return sensorCheckDuringPCU;
    }

    @Override
    public void setSensorCheckDuringPCU(boolean sensorCheckDuringPCU) {
        this.sensorCheckDuringPCU = sensorCheckDuringPCU;
    }
}
