package norvivex.plugins.user_monitoring.view;

import norvivex.plugins.user_monitoring.UserMonitoringPlugin;
import norvivex.plugins.user_monitoring.data.UserMonitoringType;

/**
 * Monitoring button of type COMPLETE with the complete-audio icon and label; the base class's
 * update keeps this button visible for SSI users even when they fail the current-user and bridge
 * checks.
 */
public class UserMonitoringCompleteAudioActionView extends AbstractUserMonitoringActionView{

    public UserMonitoringCompleteAudioActionView() {
        super("user_monitoring_complete_audio_path");
    }

    @Override
    public UserMonitoringType getType() {
        return UserMonitoringType.COMPLETE;
    }

    @Override
    public String getLabelText() {
        return UserMonitoringPlugin.BUNDLE.getString("monitor_complete_audio");
    }
}
