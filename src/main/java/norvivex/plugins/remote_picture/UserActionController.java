package norvivex.plugins.remote_picture;

import javafx.scene.control.Button;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.UserActionView;

/**
 * User action that asks another online user's device for a picture from its front camera. Users
 * who forbid remote control (outside an emergency) are not offered it.
 */
public class UserActionController extends Button implements UserActionView {

    protected final RemotePicturePlugin plugin;
    protected User user;

    public UserActionController(RemotePicturePlugin plugin) {
        this.plugin = plugin;
        setId("hoverBarRemotePicture");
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
        return RemotePicturePlugin.getResourceByName("user_action");
    }

    @Override
    public String getActionCode() {
        return RemotePicturePlugin.class.getSimpleName();
    }

    @Override
    public void fire() {
        if (user != null) {
            plugin.requestPicture(user, false);
        }
    }
}
