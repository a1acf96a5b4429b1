/*
 * Ties the roles panel to the plugin lifecycle and to the current user's role-management setting.
 * enable() builds a fresh view controller and subscribes it to catalog saves, and disable() undoes
 * this. On each connection the plugin listens to the current user's changes, refreshes the edit
 * permission and loads the data; on disconnect it stops listening and clears the panel. Handlers
 * copy viewController into a local first and do nothing when it is null, as it is while the plugin
 * is disabled.
 */
package norvivex.plugins.roles;

import java.util.List;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.image.Image;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.model.OnUserChangeListener;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.roles.view.RolesViewController;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.model.SipRoleManagement;
import norvivex.plugins.sip_bridge.view.SipRoleCatalog;
import norvivex.settings.SettingsPresenter;

/**
 * Server-wide role management tab. Editing roles requires the
 * {@code sip_role_mgr} privilege of the current user.
 */
public class RolesPlugin extends Plugin {

    private static final Logger logger = LoggerFactory.getLogger(RolesPlugin.class.getName());

    private static final int WEIGHT = 106;

    /**
     * Builds a new controller on each enable().
     */
    private final Supplier<RolesViewController> panelFactory;
    private RolesViewController viewController;
    /**
     * The user whose change listener is attached, or null when none is; kept so that user can be
     * detached later even after the current user changes.
     */
    private User observedUser;

    // package-private for the tests
    RolesViewController getViewController() {
        return viewController;
    }

    /** Re-reads the edit permission when the user's config changes. */
    private final OnUserChangeListener userConfigListener = user -> {
        // Only changes for which isChanged(10) holds are acted on; any other change returns early.
        if (!user.isChanged(10)) {
            return;
        }
        RolesViewController controller = viewController;
        // capture once: a concurrent disable() may null viewController again
        if (controller == null) {
            return;
        }
        // The permission is computed on the notifying thread and only applied on the JavaFX
        // thread.
        boolean canEdit = SipRoleManagement.canEditRoles(user.getConfig("sip_role_mgr"));
        Platform.runLater(() -> controller.applyEditPermission(canEdit));
    };

    // package-private for the plugin tests
    OnUserChangeListener userConfigListener() {
        return userConfigListener;
    }

    public RolesPlugin() {
        this(RolesViewController::new);
    }

    // package-private for the plugin tests
    RolesPlugin(Supplier<RolesViewController> panelFactory) {
        this.panelFactory = panelFactory;
        this.mWeight = WEIGHT;

        pluginToggleButton = new TSPluginToggleButton(getName(), svgIcon(), mWeight);
        // Pressing the tab button asks the current panel to refresh, and does nothing while the
        // plugin is disabled.
        pluginToggleButton.addEventHandler(ActionEvent.ACTION, e -> {
            RolesViewController controller = viewController;
            if (controller != null) {
                controller.refresh();
            }
        });
    }

    private static String svgIcon() {
        try {
            return Globals.SVG_BUNDLE.getString("rolesPluginIcon");
        } catch (Exception missing) {
            logger.warn("no rolesPluginIcon in the SVG bundle: {}", missing.toString());
            return null;
        }
    }

    @Override
    public String getName() {
        return SipBridgePlugin.getResourceByName("roles_plugin_title");
    }

    @Override
    public Node getView() {
        // Null while the plugin is disabled.
        return viewController != null ? viewController.getView() : null;
    }

    @Override
    public Image getIcon() {
        return null;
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
        viewController = panelFactory.get();
        // Registered so the panel hears of catalog saves; disable() removes this same instance.
        SipRoleCatalog.addSavedListener(viewController);
        this.enabled = true;
        // enable() may come after the connection is already up
        if (ConnectionPlugin.getConnectionService().isConnected()) {
            onConnected();
        }
    }

    @Override
    public void disable() {
        // Observation stops before the controller is unregistered and dropped; listeners that
        // still run afterwards find viewController null and return.
        this.enabled = false;
        stopObservingUser();
        if (viewController != null) {
            SipRoleCatalog.removeSavedListener(viewController);
        }
        viewController = null;
    }

    @Override
    public void onConnected() {
        // guarded too: onConnected is a public event hook and may race with
        // a disable() that nulled viewController
        RolesViewController controller = viewController;
        if (controller == null) {
            return;
        }
        observeCurrentUser();
        controller.refreshEditPermission();
        controller.load();
    }

    /** Re-reads the edit permission whenever the user's config changes. */
    private void observeCurrentUser() {
        User user = Globals.SERVICE.getUserManager().getCurrentUser();
        // When the current user differs from the observed one, the old user is detached first so
        // the listener does not stay on the previous user.
        if (user != observedUser) {
            stopObservingUser();
        }
        if (user != null) {
            observedUser = user;
            user.addOnUserChangeListener(userConfigListener);
        }
    }

    private void stopObservingUser() {
        // Clearing the field before detaching makes a second call do nothing.
        User user = observedUser;
        observedUser = null;
        if (user != null) {
            user.removeOnUserChangeListener(userConfigListener);
        }
    }

    @Override
    public void onBeforeDisconnected() {
        // Detaches before the connection goes down; the next onConnected attaches again to
        // whichever user is current then.
        stopObservingUser();
    }

    @Override
    public void onDisconnected() {
        RolesViewController controller = viewController;
        if (controller != null) {
            // Clearing is posted to the JavaFX thread and acts on the controller captured here,
            // even if disable() runs in the meantime.
            Platform.runLater(controller::clear);
        }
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
