/*
 * A per-user mute toggle button. update sets the target user and shows the button only for other
 * users whose allow_mute config parses to 1. fire then flips that user's muted flag.
 */
package norvivex.plugins.mute;

import javafx.scene.control.Button;

import norvivex.model.User;
import norvivex.plugins.UserActionView;

public class UserActionController extends Button implements UserActionView {
    private User mUser;

    UserActionController() {
        this.setId("hoverBarMute");
    }

    @Override
    public void fire() {
        if (mUser != null) {
            mUser.setMuted(!mUser.isMuted());
        }
    }

    @Override
    public void update(final User user) {
        mUser = user;

        // The config is read from the user being shown, not from the current user.
        String allowMute = user.getConfig("allow_mute");

        // Показываем кнопку только если у пользователя allow_mute равен 1 и это не текущий пользователь
        this.setVisible(!user.isCurrent() && allowMute != null && Integer.valueOf(allowMute).equals(1));
    }

    @Override
    public String getLabelText() {
        return MutePlugin.BUNDLE.getString("user_action");
    }

    @Override
    public int getIndex() {
        return 40;
    }
}
