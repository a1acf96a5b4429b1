/*
 * Plugin that wires user monitoring into the client. Enabling creates a UserMonitoringController,
 * registers it as a user observer and runs its onConnected on a new thread, and disabling
 * unregisters and drops it. It offers two user action views, complete audio and received audio,
 * and onAction keeps them exclusive per user by disabling the other type before enabling the
 * selected one. Listener and channel queries are forwarded to the controller and return null when
 * there is none.
 */
package norvivex.plugins.user_monitoring;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.user_monitoring.data.UserMonitoringType;
import norvivex.plugins.user_monitoring.view.AbstractUserMonitoringActionView;
import norvivex.plugins.user_monitoring.view.UserMonitoringCompleteAudioActionView;
import norvivex.plugins.user_monitoring.view.UserMonitoringReceivedAudioActionView;
import norvivex.settings.SettingsPresenter;

/**
 * User monitoring plugin.
 * This plugin allows to listen for the all and only for received audio from the selected user.
 */

public class UserMonitoringPlugin extends Plugin {

    /**
     * Also serves as the resource bundle base name, so the bundle must be named after this class's
     * fully qualified name.
     */
    public static final String ID = UserMonitoringPlugin.class.getName();
    public static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ID, Globals.getLocale());
    /**
     * Static and mutable, so setDebug on any instance switches the controller's debug logging for
     * all of them.
     */
    public static boolean DEBUG = false;

    private UserMonitoringController controller;

    /**
     * Both action views are created once with the plugin and survive enable and disable cycles.
     */
    private final UserMonitoringCompleteAudioActionView completeAudioActionView =
            new UserMonitoringCompleteAudioActionView();
    private final UserMonitoringReceivedAudioActionView receivedAudioActionView =
            new UserMonitoringReceivedAudioActionView();

    public UserMonitoringPlugin() {
    }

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
        controller = new UserMonitoringController();
        Globals.SERVICE.getUserManager().registerUserObserver(controller);
        // onConnected runs on a separate thread, so enable returns without waiting for it. The
        // controller is registered first, so user updates arriving meanwhile are also handled.
        new Thread(() -> controller.onConnected()).start();
    }

    @Override
    public void disable() {
        enabled = false;
        if (controller != null) {
            Globals.SERVICE.getUserManager().unregisterUserObserver(controller);
            // After this, getController returns null. onAction needs an enabled plugin, since it
            // calls the controller without a null check.
            controller = null;
        }
    }

    @Override
    public void onConnected() {
        if (controller != null) {
            controller.onConnected();
        }
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return Arrays.asList(completeAudioActionView, receivedAudioActionView);
    }

    @Override
    public GroupActionView createGroupActionView() {
        // This plugin does not have any GroupActionView.
        return null;
    }

    public void onAction(AbstractUserMonitoringActionView selected, int userId) {
        // For example, choosing RECEIVED for a user already monitored as COMPLETE first disables
        // the complete view, then enables received. Choosing a type that is already active turns
        // it off.
        AbstractUserMonitoringActionView second = getSecond(selected.getType());
        if (controller.isActive(userId, selected.getType())) {
            selected.disable();
        } else {
            if (controller.isActive(userId, second.getType())) {
                second.disable();
            }
            selected.enable();
        }
    }

    /**
     * Any type other than COMPLETE maps to the complete-audio view.
     */
    public AbstractUserMonitoringActionView getSecond(UserMonitoringType type) {
        if (type == UserMonitoringType.COMPLETE) {
            return receivedAudioActionView;
        } else {
            return completeAudioActionView;
        }
    }

    public UserMonitoringController getController() {
        return controller;
    }

    @Override
    public void setDebug(boolean debug) {
        DEBUG = debug;
    }

    public Collection<Integer> getMonitoredChannels() {
        return controller != null ? controller.getMonitoredChannels() : null;
    }

    public UserMonitoringType addUserMonitoringListener(int userId, UserMonitoringChangeListener listener) {
        // When disabled this returns null, the same as when the user has no monitoring, and the
        // listener is not registered.
        return enabled && controller != null ? controller.addUserMonitoringListener(userId, listener) : null;
    }

    public void removeUserMonitoringListener(UserMonitoringChangeListener listener) {
        if (controller != null) {
            controller.removeUserMonitoringListener(listener);
        }
    }
}
