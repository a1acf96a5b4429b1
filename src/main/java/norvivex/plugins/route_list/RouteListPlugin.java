/*
 * Plugin that shows the route list: enable() creates and starts a RouteListPluginViewController
 * and hooks a key filter onto its view, and disable() undoes both. Releasing ALT while the current
 * user sits in a temporary channel refreshes the shared group context menu for that channel and
 * posts an event asking the tree to scroll to it and open the menu. Display strings come from a
 * resource bundle named after this class, with the key itself as fallback.
 */
package norvivex.plugins.route_list;

import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.image.Image;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import norvivex.Globals;
import norvivex.dc.GroupTreeItemFactory;
import norvivex.kotlin.ui.main.childs.sidebar.delegates.events.TreeScrollAndOpenContextMenu;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.route_list.list.RouteUserWrapper;
import norvivex.service.ProtocolProvider;
import norvivex.settings.SettingsPresenter;

public class RouteListPlugin extends Plugin {

    public static final int SHORTCUT = 6;
    private static final ResourceBundle bundle = ResourceBundle.getBundle(
            RouteListPlugin.class.getName(), Globals.getLocale());
    private RouteListPluginViewController viewController;

    /**
     * Only an ALT release inside a temporary channel is handled and consumed; every other key
     * release passes on unchanged.
     */
    private final EventHandler<KeyEvent> altReleaseHandler = e -> {
        if (e.getCode() == KeyCode.ALT) {
            final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
            if (currentUser != null && currentUser.getChannel() != null &&currentUser.getChannel().isTemporary()) {
                final ContextMenu pM = GroupTreeItemFactory.getContextMenu();
                // A menu still on screen is hidden first, so updateContextMenu works on a closed
                // menu before it is reopened through the posted event.
                if (pM.isShowing()) pM.hide();
                GroupTreeItemFactory.updateContextMenu(currentUser.getChannel());
                pM.getScene().getStylesheets().setAll(getClass().getResource("/css/NorvivexTheme.css").toExternalForm());
                Globals.EVENT_BUS.post(new TreeScrollAndOpenContextMenu(currentUser.getChannel(), pM));
                e.consume();
            }
        }
    };

    public RouteListPlugin() {
        mWeight = 500;
        pluginToggleButton = new TSPluginToggleButton(getName(), Globals.SVG_BUNDLE.getString("route_list_plugin_icon"), mWeight);
    }

    /**
     * A key the bundle lacks makes getString throw; the catch returns the key itself, so a missing
     * "title" shows as "title".
     */
    public static String getResourceByName(String name) {
        try {
            return RouteListPlugin.bundle != null ? RouteListPlugin.bundle.getString(name) : name;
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
        return null;
    }

    @Override
    public String getName() {
        // The label is the localized title with the text for shortcut index 6 appended by
        // shortcutToString.
        return RouteListPlugin.getResourceByName("title") + shortcutToString(getShortcutIndex());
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
    public void onBeforeConnected(ProtocolProvider protocolProvider) {
        // Selection held in RouteUserWrapper is cleared before each connection starts.
        RouteUserWrapper.clearSelection();
    }

    @Override
    public void enable() {
        this.viewController = new RouteListPluginViewController();
        this.viewController.start();
        // getView() goes through viewController, so the controller must be created before the
        // filter is added.
        getView().addEventFilter(KeyEvent.KEY_RELEASED, altReleaseHandler);
        this.enabled = true;
    }

    @Override
    public void disable() {
        this.enabled = false;
        // The filter is removed while viewController is still set, because getView() dereferences
        // it.
        getView().removeEventFilter(KeyEvent.KEY_RELEASED, altReleaseHandler);

        Platform.runLater(viewController::stop);
        this.viewController.stop();
        this.viewController = null;
    }

    @Override
    public void onDisconnected() {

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
     * viewController exists only between enable() and disable(); calls outside that window do
     * nothing.
     */
    public void invalidateList() {
        if (viewController != null) {
            viewController.invalidateList();
        }
    }
}
