/*
 * One audio device entry as mapped by Gson: its name, whether it is on, and a volume level. Fields
 * start as false, 0.0 and null, and the setters store values without checks.
 */
package norvivex.modules.multimedia.data;

import com.google.gson.annotations.SerializedName;

public class AudioSet {
    @SerializedName("isOn")
    boolean isOn;
    @SerializedName("volumeLevel")
    double volumeLevel;
    @SerializedName("deviceName")
    String deviceName;
    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    public double getVolumeLevel() {
        return volumeLevel;
    }

    public void setVolumeLevel(double volumeLevel) {
        this.volumeLevel = volumeLevel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
