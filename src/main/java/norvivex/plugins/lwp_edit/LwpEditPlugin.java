/*
 * Plugs an editing view for LWP users into the plugin framework, presenting them through an
 * LwpController. enable() builds the controller, seeds it with every user the LwpPlugin currently
 * holds and subscribes it to that plugin's user events; disable() undoes these steps in reverse
 * and drops the controller. The remaining public methods forward bulk server requests to the
 * LwpPlugin, which is looked up from the plugin manager on each call rather than kept in a field.
 * The view can only be asked for while the plugin is enabled.
 */
package norvivex.plugins.lwp_edit;

import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.lwp.LwpPlugin;
import norvivex.plugins.lwp_edit.view.controller.LwpController;
import norvivex.plugins.lwp_edit.view.controller.LwpSettingsController;
import norvivex.settings.SettingsPresenter;

public class LwpEditPlugin extends Plugin {

    /**
     * Passed to shortcutToString so that the plugin's title carries its shortcut suffix.
     */
    public static final int SHORTCUT = 5;

    /**
     * Loaded once per class with the locale from Globals; every lookup goes through
     * getResourceByName.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(LwpEditPlugin.class.getName(), Globals.getLocale());

    private LwpController lwpController;

    public LwpEditPlugin() {
        super();
        mWeight = 400;
        // The toggle button gets the localized, shortcut-suffixed name and the weight, so mWeight
        // must be set before this line.
        pluginToggleButton = new TSPluginToggleButton(getName(), Globals.SVG_BUNDLE.getString("loneWorkerPluginIcon"), mWeight);
    }

    /**
     * Returns the localized text for a key, or the key itself when the bundle is null or the
     * lookup throws, for example on a key the bundle lacks.
     */
    public static String getResourceByName(String name) {
        try {
            return BUNDLE != null ? BUNDLE.getString(name) : name;
        } catch (Exception ex) {
            return name;
        }
    }

    @Override
    public Integer getShortcutIndex() { return SHORTCUT; }

    @Override
    public Node getView() {
        // Works only between enable() and disable(), because the controller is null outside that
        // span.
        return lwpController.getView();
    }

    @Override
    public Image getIcon() {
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
        // Builds a fresh settings controller on every call and hands it this plugin, so that it
        // can reach the bulk methods below.
        return new LwpSettingsController(this).getSettingsPresenter();
    }

    @Override
    public void enable() {
        lwpController = new LwpController();
        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        // Clearing before seeding means the view starts from exactly the LwpPlugin's current user
        // list.
        lwpController.clear();
        lwpController.onLwpUsersAdded(lwpPlugin.getAllLwpUsers());
        // Registered after the initial load, so later user events from the LwpPlugin reach the
        // controller.
        lwpPlugin.addLwpUserServiceListener(lwpController);
        enabled = true;
    }

    @Override
    public void disable() {
        // The flag drops first, and the listener is removed before the clear, so no event can
        // refill the controller after it has been emptied.
        enabled = false;
        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        lwpPlugin.removeLwpUserServiceListener(lwpController);
        lwpController.clear();
        lwpController = null;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    /**
     * Forwards to the LwpPlugin, and the callback receives whatever Boolean that plugin passes
     * back.
     */
    public void initializeLwpUsersOnServer(Consumer<Boolean> callback) {
        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        lwpPlugin.initializeLwpUsersOnServer(callback);
    }

    public void setPanicCallEnabledForAllUsers(boolean panicCallEnabled, Consumer<Boolean> callback) {
        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        lwpPlugin.setPanicCallEnabledForAllUsers(panicCallEnabled, callback);
    }

    public void setPanicSmsEnabledForAllUsers(boolean panicSmsEnabled, Consumer<Boolean> callback) {
        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        lwpPlugin.setPanicSmsEnabledForAllUsers(panicSmsEnabled, callback);
    }

    public void setPanicEmailEnabledForAllUsers(boolean panicEmailEnabled, Consumer<Boolean> callback) {
        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        lwpPlugin.setPanicEmailEnabledForAllUsers(panicEmailEnabled, callback);
    }

}
