/*
 * Carries a lone-worker user's monitoring settings between an LwpUser and JSON. extractFrom copies
 * the user's values into a new instance, Gson reads and writes it under the SerializedName keys,
 * and fillWithData writes the values back onto a user and asks the LwpPlugin to store the change.
 * Gson builds instances through the implicit no-argument constructor, so any key missing from
 * incoming JSON keeps its field default, such as an inactivity timer of 60 or an impact threshold
 * of 2.3.
 */
package norvivex.plugins.maptooljs.bean.loneworkers;

import com.google.gson.annotations.SerializedName;

import norvivex.Globals;
import norvivex.plugins.lwp.LwpPlugin;
import norvivex.plugins.lwp.user.LwpUser;

public class LoneWorkerSettings {
    /**
     * enabled and disable are not touched by extractFrom or fillWithData. Only the setters and
     * JSON change them, and they stay false otherwise.
     */
    @SerializedName("enabled")
    private boolean enabled = false;
    @SerializedName("disable")
    private boolean disable = false;
    @SerializedName("periodicCheck")
    private boolean periodicCheck = false;
    @SerializedName("manDown")
    private boolean manDown = false;
    @SerializedName("trackMovement")
    private boolean trackMovement = false;
    @SerializedName("batteryLevelMonitor")
    private boolean batteryLevelMonitor = false;
    /**
     * Corresponds to the user's fall-detection flag in both copy methods.
     */
    @SerializedName("impactDetectionEnabled")
    private boolean impactDetectionEnabled = false;

    /**
     * These defaults hold only until extractFrom runs, since it overwrites every numeric field.
     */
    @SerializedName("alarmDuration")
    private int alarmDuration = 60;
    @SerializedName("degree")
    private int degree = 30;
    @SerializedName("tiltTimer")
    private int tiltTimer = 30;
    @SerializedName("warningTimer")
    private int warningTimer = 30;
    @SerializedName("inactivityTimer")
    private int inactivityTimer = 60;
    /**
     * Serialized as loneWorkerImpactThreshold, but read from and written to the user's fall
     * threshold.
     */
    @SerializedName("loneWorkerImpactThreshold")
    private double loneWorkerImpactThreshold = 2.3;
    @SerializedName("batteryLevelWarning")
    private int batteryLevelWarning = 30;
    @SerializedName("batteryLevelAlarm")
    private int batteryLevelAlarm = 20;

    @SerializedName("connectMonitor")
    private boolean connectMonitor = false;
    @SerializedName("disconnectMonitor")
    private boolean disconnectMonitor = false;

    /**
     * Copies every monitoring flag and value from the user into a fresh instance, leaving enabled
     * and disable false. The result reflects the user only at call time.
     */
    public static LoneWorkerSettings extractFrom(LwpUser lwpUser) {
        LoneWorkerSettings result = new LoneWorkerSettings();
        result.setPeriodicCheck(lwpUser.isPeriodicCheckEnabled());
        result.setManDown(lwpUser.isManDownEnabled());
        result.setImpactDetectionEnabled(lwpUser.isFallDetectionEnabled());
        result.setBatteryLevelMonitor(lwpUser.isBatteryLevelMonitorEnabled());
        // The user's periodic alarm duration lands in alarmDuration, and fillWithData writes it
        // back the same way.
        result.setAlarmDuration(lwpUser.getPeriodicAlarmDuration());
        result.setTrackMovement(lwpUser.isTrackMovementEnabled());
        result.setDegree(lwpUser.getDegree());
        result.setInactivityTimer(lwpUser.getInactivityTimer());
        result.setTiltTimer(lwpUser.getTiltTimer());
        result.setWarningTimer(lwpUser.getWarningTimer());
        result.setLoneWorkerImpactThreshold(lwpUser.getFallThreshold());
        result.setBatteryLevelWarning(lwpUser.getBatteryLevelWarning());
        result.setBatteryLevelAlarm(lwpUser.getBatteryLevelAlarm());

        result.setConnectMonitor(lwpUser.isConnectMonitorEnabled());
        result.setDisconnectMonitor(lwpUser.isDisconnectMonitorEnabled());
        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    /**
     * The Integer and Double getters box primitive fields, so they never return null.
     */
    public Integer getInactivityTimer() {
        return inactivityTimer;
    }

    /**
     * The argument is unboxed into an int field, so passing null throws NullPointerException; the
     * same holds for every other Integer or Double setter here.
     */
    public void setInactivityTimer(Integer inactivityTimer) {
        this.inactivityTimer = inactivityTimer;
    }

    public Integer getWarningTimer() {
        return warningTimer;
    }

    public void setWarningTimer(Integer warningTimer) {
        this.warningTimer = warningTimer;
    }

    public Integer getTiltTimer() {
        return tiltTimer;
    }

    public void setTiltTimer(Integer tiltTimer) {
        this.tiltTimer = tiltTimer;
    }

    public Integer getDegree() {
        return degree;
    }

    public void setDegree(Integer degree) {
        this.degree = degree;
    }

    public Double getLoneWorkerImpactThreshold() {
        return loneWorkerImpactThreshold;
    }

    public void setLoneWorkerImpactThreshold(Double loneWorkerImpactThreshold) {
        this.loneWorkerImpactThreshold = loneWorkerImpactThreshold;
    }

    /**
     * Writes every field except enabled and disable onto the given user, then passes that user to
     * the LwpPlugin for updating. The callback ignores the success flag, so the caller learns
     * nothing about the outcome.
     */
    public void fillWithData(LwpUser lwpUser) {
        lwpUser.setPeriodicCheckEnabled(periodicCheck);
        lwpUser.setManDownEnabled(manDown);
        lwpUser.setFallDetectionEnabled(impactDetectionEnabled);
        lwpUser.setBatteryLevelMonitorEnabled(batteryLevelMonitor);
        lwpUser.setPeriodicAlarmDuration(alarmDuration);
        lwpUser.setTrackMovementEnabled(trackMovement);
        lwpUser.setDegree(degree);
        lwpUser.setTiltTimer(tiltTimer);
        lwpUser.setWarningTimer(warningTimer);
        lwpUser.setInactivityTimer(inactivityTimer);
        lwpUser.setFallThreshold(loneWorkerImpactThreshold);
        lwpUser.setBatteryLevelWarning(batteryLevelWarning);
        lwpUser.setBatteryLevelAlarm(batteryLevelAlarm);
        lwpUser.setConnectMonitorEnabled(connectMonitor);
        lwpUser.setDisconnectMonitorEnabled(disconnectMonitor);

        // All setters on the user run before this point, so the update carries the new values.
        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        lwpPlugin.updateLwpUser(lwpUser, success -> {
        });
    }

    public boolean isPeriodicCheck() {
        return periodicCheck;
    }

    public void setPeriodicCheck(boolean periodicCheck) {
        this.periodicCheck = periodicCheck;
    }

    public boolean isManDown() {
        return manDown;
    }

    public void setManDown(boolean manDown) {
        this.manDown = manDown;
    }

    public boolean isTrackMovement() {
        return trackMovement;
    }

    public void setTrackMovement(boolean trackMovement) {
        this.trackMovement = trackMovement;
    }

    public boolean isImpactDetectionEnabled() {
        return impactDetectionEnabled;
    }

    public void setImpactDetectionEnabled(boolean impactDetectionEnabled) {
        this.impactDetectionEnabled = impactDetectionEnabled;
    }

    public boolean isBatteryLevelMonitor() {
        return batteryLevelMonitor;
    }

    public void setBatteryLevelMonitor(boolean batteryLevelMonitor) {
        this.batteryLevelMonitor = batteryLevelMonitor;
    }

    public Integer getBatteryLevelWarning() {
        return batteryLevelWarning;
    }

    public void setBatteryLevelWarning(Integer batteryLevelWarning) {
        this.batteryLevelWarning = batteryLevelWarning;
    }

    public Integer getBatteryLevelAlarm() {
        return batteryLevelAlarm;
    }

    public void setBatteryLevelAlarm(Integer batteryLevelAlarm) {
        this.batteryLevelAlarm = batteryLevelAlarm;
    }

    public int getAlarmDuration() {
        return alarmDuration;
    }

    public void setAlarmDuration(int alarmDuration) {
        this.alarmDuration = alarmDuration;
    }

    public boolean isConnectMonitor() {
        return connectMonitor;
    }

    public void setConnectMonitor(boolean connectMonitor) {
        this.connectMonitor = connectMonitor;
    }

    public boolean isDisconnectMonitor() {
        return disconnectMonitor;
    }

    public void setDisconnectMonitor(boolean disconnectMonitor) {
        this.disconnectMonitor = disconnectMonitor;
    }
}
