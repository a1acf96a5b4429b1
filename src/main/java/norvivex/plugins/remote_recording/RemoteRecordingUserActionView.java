package norvivex.plugins.remote_recording;

import javafx.scene.control.Button;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.UserActionView;

/**
 * User action that starts remote listening to another user, or stops it when it runs. Offered
 * for online users with ambience listening who allow remote control.
 */
class RemoteRecordingUserActionView extends Button implements UserActionView {

    private final RemoteRecordingPlugin plugin;
    private User user;

    RemoteRecordingUserActionView(RemoteRecordingPlugin plugin) {
        this.plugin = plugin;
        setId("hoverBarRemoteListening");
    }

    @Override
    public void update(User u) {
        user = u;
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        setVisible(u != null && currentUser != null
                && u.getId() != currentUser.getId()
                && u.isOnline()
                && "1".equals(u.getConfig("ambience_listening"))
                && u.isAllowRemoteControl());
    }

    @Override
    public String getLabelText() {
        return RemoteRecordingPlugin.getResourceByName("user_action");
    }

    @Override
    public String getActionCode() {
        return RemoteRecordingPlugin.class.getSimpleName();
    }

    @Override
    public void fire() {
        RemoteRecordingManager manager = plugin.getManager();
        if (user != null && manager != null) {
            manager.toggleListening(user);
        }
    }
}
