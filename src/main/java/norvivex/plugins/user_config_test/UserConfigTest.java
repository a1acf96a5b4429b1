/*
 * Debug plugin that creates a UserConfigTestView when enabled, exposes it as its view, and stops
 * and drops it when disabled. It supplies no icon, name, protocol handler, action views or
 * settings.
 */
package norvivex.plugins.user_config_test;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.settings.SettingsPresenter;

public class UserConfigTest extends Plugin {

    public static final String ID = "norvivex.feature.UserConfigTest";

    private UserConfigTestView view;

    public UserConfigTest() {
        // The weight is set before the toggle button is built because the button takes it as an
        // argument.
        mWeight = 1000;
        pluginToggleButton = new TSPluginToggleButton("UserConfigTest", mWeight);
    }

    @Override
    public Node getView() {
        // Returns null until enable has run, and again after disable.
        return view;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public void enable() {
        // A fresh view is built on each enable, and its constructor registers it as a user
        // observer.
        view = new UserConfigTestView();
        enabled = true;
    }

    @Override
    public void disable() {
        // stop unregisters the view before the reference is dropped. disable expects an earlier
        // enable, since view is null otherwise.
        view.stop();
        view = null;
        enabled = false;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    @Override
    public SettingsPresenter getSettingsView() {
        return null;
    }
}
