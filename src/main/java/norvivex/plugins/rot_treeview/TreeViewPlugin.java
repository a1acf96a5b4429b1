/*
 * Plugin that hosts the tree view: enable() builds a TreeViewActivity and runs it through its
 * start-up callbacks, and disable() runs the tear-down callbacks and drops it. It offers no icon,
 * protocol handler, action views or settings view.
 */
package norvivex.plugins.rot_treeview;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.settings.SettingsPresenter;

public class TreeViewPlugin extends Plugin {
    /**
     * Null until enable() and again after disable(), so getView() returns null outside that
     * window.
     */
    public TreeViewActivity view;

    public TreeViewPlugin() {
        mWeight = 1000;
        pluginToggleButton = new TSPluginToggleButton(getName(), mWeight);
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
        return "TREE";
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public void enable() {
        // A new activity is made on every enable, so no state survives a disable/enable cycle.
        view = new TreeViewActivity();
        view.onCreate();
        view.onStart();
        this.enabled = true;
    }

    @Override
    public void disable() {
        // Tear-down runs in the reverse order of enable: onStop before onDestroy, then the
        // reference is cleared.
        this.enabled = false;
        view.onStop();
        view.onDestroy();
        view = null;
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
