package norvivex.plugins.user_monitoring.view;

import norvivex.plugins.user_monitoring.UserMonitoringPlugin;
import norvivex.plugins.user_monitoring.data.UserMonitoringType;

/**
 * Monitoring button of type RECEIVED with the received-audio icon and label; unlike the
 * complete-audio button, it stays hidden for an SSI user who is the current user or comes from the
 * bridge.
 */
public class UserMonitoringReceivedAudioActionView extends AbstractUserMonitoringActionView{

    public UserMonitoringReceivedAudioActionView() {
        super("user_monitoring_received_audio_path");
    }

    @Override
    public UserMonitoringType getType() {
        return UserMonitoringType.RECEIVED;
    }

    @Override
    public String getLabelText() {
        return UserMonitoringPlugin.BUNDLE.getString("monitor_received_audio");
    }
}
