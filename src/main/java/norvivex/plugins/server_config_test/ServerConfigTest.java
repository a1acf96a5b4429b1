/*
 * Plugin that shows a ServerConfigTestView only while enabled. enable builds a fresh view, which
 * registers itself with the server manager, and disable stops that view, which unregisters it,
 * before dropping the reference. Icon, name, protocol handler, action views and settings view are
 * all reported as null.
 */
package norvivex.plugins.server_config_test;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.settings.SettingsPresenter;

public class ServerConfigTest extends Plugin {
    public static final String ID = "norvivex.feature.ServerConfigTest";

    /**
     * Set by enable and cleared by disable, so getView returns null outside that window.
     */
    private ServerConfigTestView view;

    public ServerConfigTest() {
        mWeight = 1000;
        // The toggle button gets the same weight as the plugin.
        pluginToggleButton = new TSPluginToggleButton("ServerConfigTest", mWeight);
    }

    @Override
    public Node getView() {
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
        view = new ServerConfigTestView();
        enabled = true;
    }

    @Override
    public void disable() {
        // Stopping first ends the view's registration with the server manager before the view is
        // discarded.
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
