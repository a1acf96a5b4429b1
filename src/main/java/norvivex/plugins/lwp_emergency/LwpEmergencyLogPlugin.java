/*
 * Provides an emergency event journal view built on LwpPlugin's event stream. enable creates a
 * fresh view controller, registers it as an LwpPlugin event listener and loads the currently
 * filtered events into it. disable unregisters that controller, empties its list and drops it.
 * getView reads the controller, so it needs enable to have run first. Labels come from a resource
 * bundle for the global locale, and each label falls back to its key.
 */
package norvivex.plugins.lwp_emergency;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.lwp.LwpPlugin;
import norvivex.plugins.lwp_emergency.view.LwpEmergencyViewController;
import norvivex.settings.SettingsPresenter;

public class LwpEmergencyLogPlugin extends Plugin {

    public static final int SHORTCUT = 4;

    private static final ResourceBundle bundle =
            ResourceBundle.getBundle(LwpEmergencyLogPlugin.class.getName(), Globals.getLocale());

    private LwpEmergencyViewController viewController;

    public LwpEmergencyLogPlugin() {
        // The weight is set before the toggle button is built because the button receives it along
        // with the localized name and an icon from the SVG bundle.
        mWeight = 400;
        pluginToggleButton = new TSPluginToggleButton(getName(),
                Globals.SVG_BUNDLE.getString("emergencyJournalPluginIcon"), mWeight);
    }

    public static String getResourceByName(String name) {
        try {
            // Any lookup failure, such as a missing key, returns the key itself, so a missing
            // label shows as its name instead of failing.
            return bundle != null? bundle.getString(name) : name;
        } catch (Exception exception) {
            return name;
        }
    }

    @Override
    public Integer getShortcutIndex() {
        return SHORTCUT;
    }

    @Override
    public Node getView() {
        return viewController.getView();
    }

    @Override
    public Image getIcon() {
        // No icon, protocol handler, settings view or user/group action views are supplied; these
        // overrides return null.
        return null;
    }

    @Override
    public String getName() {
        return getResourceByName("title") + shortcutToString(getShortcutIndex());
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
        // Each enable gets a new controller. It is registered before it is loaded, so events
        // raised from this point on reach it.
        viewController = new LwpEmergencyViewController();
        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        lwpPlugin.addLwpEventServiceListener(viewController);
        viewController.setItems(lwpPlugin.getFilteredLwpEvents());
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;
        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        lwpPlugin.removeLwpEventServiceListener(viewController);

        // Emptying the list before dropping the controller leaves the view showing no events;
        // getView must not be called again until enable runs.
        viewController.setItems(new ArrayList<>());
        viewController = null;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }
}
