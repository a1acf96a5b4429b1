/*
 * Provides a plugin whose only feature is one user action, a remote alarm sound toggle; it
 * supplies no view, icon, protocol handler, settings view or group action. Its name and the
 * action's label come from a resource bundle named after this class's fully qualified name and
 * loaded for the application locale. enable and disable only set the inherited enabled flag.
 */
package norvivex.plugins.remote_alarm;

import java.util.Collections;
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

public class RemoteAlarmPlugin extends Plugin {
    private static final String ID = RemoteAlarmPlugin.class.getName();
    /**
     * Loaded once during class initialisation; if no bundle exists under this name, getBundle
     * throws and the class fails to initialise.
     */
    public static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ID, Globals.getLocale());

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
        return BUNDLE.getString("title");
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
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        // Each call creates a new view, so each caller gets its own per-user toggle state.
        return Collections.singletonList(new RemoteAlarmUserActionView());
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }
}
