/*
 * Plugin that contributes only a group action, a button that closes a channel, and no view, icon,
 * protocol handler, settings page or user actions. Enabling builds a fresh button wired to
 * CloseChannelAction, and disabling drops it. Callers therefore get the button from
 * createGroupActionView only between enable and disable, and get null at other times.
 */
package norvivex.plugins.emergency_cancel;

import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.settings.SettingsPresenter;

public class EmergencyCancellationPlugin extends Plugin {

    public static final String ID = EmergencyCancellationPlugin.class.getName();
    /**
     * Loaded once when the class loads, using the application locale; getString throws
     * MissingResourceException if a key is absent.
     */
    public static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ID, Globals.getLocale());
    private CloseGroupButton closeGroupButton;

    @Override
    public Node getView() {
        return null;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return BUNDLE.getString("name");
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public SettingsPresenter getSettingsView() {
        return null;
    }

    @Override
    public void enable() {
       closeGroupButton = new CloseGroupButton(new CloseChannelAction());
       enabled = true;
    }

    @Override
    public void disable() {
        // Clearing the button here is what makes createGroupActionView return null after disable.
        closeGroupButton = null;
        enabled = false;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return closeGroupButton;
    }
}
