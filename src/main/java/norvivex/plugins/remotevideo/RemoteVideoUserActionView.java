package norvivex.plugins.remotevideo;

import javafx.scene.control.Button;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.UserActionView;

/**
 * User action that starts another online user's live video, or stops it when it runs. Users who
 * forbid remote control (outside an emergency) are not offered it.
 */
class RemoteVideoUserActionView extends Button implements UserActionView {

    private final RemoteVideoPlugin plugin;
    private final RemoteVideoService service;
    private User user;

    RemoteVideoUserActionView(RemoteVideoPlugin plugin, RemoteVideoService service) {
        this.plugin = plugin;
        this.service = service;
        setId("hoverBarRemoteVideo");
    }

    @Override
    public void update(User u) {
        user = u;
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        setVisible(u != null && currentUser != null
                && u.getId() != currentUser.getId()
                && u.isOnline()
                && u.isAllowRemoteControl());
    }

    @Override
    public String getLabelText() {
        return RemoteVideoPlugin.getResourceByName("user_action");
    }

    @Override
    public String getActionCode() {
        return RemoteVideoPlugin.class.getSimpleName();
    }

    @Override
    public void fire() {
        if (user == null) {
            return;
        }
        if (service.isStreaming(user.getId())) {
            plugin.requestStopStreaming(user);
        } else {
            plugin.requestStartStreaming(user);
        }
    }
}
