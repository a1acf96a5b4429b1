/*
 * Carries one channel volume change: channel id, volume level, device name, the volumeUp and
 * volumeDown strings, and the previous device value, passed to the constructor in that order. Each
 * value is stored as given, with no validation, and read back through its getter.
 */
package norvivex.ui.components.cmitems.channelsoundcontrol;

public class ChangeChannelVolumeSettingEvent {

    int channelId;
    double volumeLevel;
    String deviceName;
    String volumeUp;
    String volumeDown;
    String oldValueDevice;

    public ChangeChannelVolumeSettingEvent(int channelId, double volumeLevel, String deviceName, String volumeUp, String volumeDown, String oldValueDevice) {
        this.channelId = channelId;
        this.volumeLevel = volumeLevel;
        this.deviceName = deviceName;
        this.volumeUp = volumeUp;
        this.volumeDown = volumeDown;
        this.oldValueDevice = oldValueDevice;
    }
    
    public String getOldValueDevice() {
        return oldValueDevice;
    }    

    public int getChannelId() {
        return channelId;
    }

    public double getVolumeLevel() {
        return volumeLevel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getVolumeUp() {
        return volumeUp;
    }

    public String getVolumeDown() {
        return volumeDown;
    }
}
