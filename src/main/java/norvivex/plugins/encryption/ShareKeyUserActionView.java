/*
 * Button offered for each user that sends the plugin's encryption key to that user. update()
 * records the user and shows the button only when the user is online, the user's "ae2e" config is
 * "1", and the plugin has a non-blank encryption key. fire() checks the user and that flag again
 * before sharing.
 */
package norvivex.plugins.encryption;

import javafx.scene.control.Button;

import norvivex.model.User;
import norvivex.plugins.UserActionView;

public class ShareKeyUserActionView extends Button implements UserActionView {

    private static final String ID = "hoverBarShareKey";

    private final EncryptionPlugin encryptionPlugin;

    private User user;

    public ShareKeyUserActionView(EncryptionPlugin encryptionPlugin) {
        this.encryptionPlugin = encryptionPlugin;

        setId(ID);
    }

    @Override
    public void fire() {
        if (user == null) return;

        // Online status and whether encryption is enabled are not checked again here.
        if (!user.getConfigOrDefault("ae2e", "0").equals("1")) return;

        // shareEncryptionKey itself does nothing when the key is blank.
        encryptionPlugin.shareEncryptionKey(user);
    }

    @Override
    public void update(User user) {
        this.user = user;

        // A null user hides the button and also makes fire() do nothing.
        boolean visible = user != null && user.isOnline() && user.getConfigOrDefault("ae2e", "0").equals("1") && encryptionPlugin.isEncryptionEnabled();
        setVisible(visible);
    }

    @Override
    public String getLabelText() {
        return EncryptionPlugin.getResourceByName("user_action");
    }
}
