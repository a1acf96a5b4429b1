/*
 * Hover-bar button that acknowledges the emergency of the user it was last updated with. It shows
 * itself only for users in the plugin's emergency list.
 */
package norvivex.plugins.emergency_acknowledge;

import javafx.scene.control.Button;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.UserActionView;

public class UserActionController extends Button implements UserActionView {
    private User user;

    public UserActionController() {
        this.getStyleClass().add("hoverBarAcknowledge");
    }

    @Override
    public void fire() {
        // fire() is overridden, so a click does nothing until update has set a user.
        if (user == null) {
            return;
        }

        final EmergencyAcknowledgePlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(EmergencyAcknowledgePlugin.class);
        // Only NOT_CONNECTED shows a warning; SENT and LOCAL_ONLY pass silently.
        if (plugin.onAcknowledgeRequested(user.getId()) == EmergencyAcknowledgement.Outcome.NOT_CONNECTED) {
            Globals.NOTIFICATION_MANAGER.warning(EmergencyAcknowledgePlugin.notConnectedText());
        }
    }

    @Override
    public void update(User user) {
        this.user = user;
        final EmergencyAcknowledgePlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(EmergencyAcknowledgePlugin.class);

        final boolean userInList = plugin.isUserInList(user);
        // The button is hidden for null users and for users not in the emergency list.
        this.setVisible(user != null && userInList);
    }

    @Override
    public String getLabelText() {
        return EmergencyAcknowledgePlugin.getResourceByName("acknowledge");
    }

    @Override
    public String getActionCode() {
        return "MapToolJSPlugin";
    }
}
