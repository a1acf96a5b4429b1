package norvivex.plugins.remote_picture;

import norvivex.model.User;

/**
 * The back camera variant, offered only for the mobile clients (TFLEX), the ones with a back
 * camera.
 */
public class UserActionControllerBackCamera extends UserActionController {

    public UserActionControllerBackCamera(RemotePicturePlugin plugin) {
        super(plugin);
        setId("hoverBarRemotePictureBack");
    }

    @Override
    public void update(User u) {
        super.update(u);
        if (u != null && u.getClientType() != User.ClientType.TFLEX) {
            setVisible(false);
        }
    }

    @Override
    public String getLabelText() {
        return RemotePicturePlugin.getResourceByName("user_action_back_camera");
    }

    @Override
    public void fire() {
        if (user != null) {
            plugin.requestPicture(user, true);
        }
    }
}
