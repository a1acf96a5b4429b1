/*
 * Keeps one ContextMenu shared by all user rows and fills it with items built from the user action
 * views that plugins supply. enablePlugin inserts the plugin into a sorted list, wraps each of its
 * views in a MenuItemIndexed whose graphic is that view, and marks the menu for reordering.
 * disablePlugin detaches that plugin's items and removes them. Before the menu is shown for a
 * user, updateContextMenu sorts the items if needed and lets each view update itself and set its
 * item's visibility. updateGotoChannelMenuItem can put a go-to-channel item at the front, and the
 * hide handler set in initFactory takes it out again.
 */
package norvivex.dc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.kotlin.ui.main.childs.sidebar.delegates.events.TreeScrollAndOpenContextMenu;
import norvivex.model.User;
import norvivex.plugins.Plugin;
import norvivex.plugins.UserActionView;
import norvivex.plugins.remote_picture.RemotePicturePlugin;
import norvivex.plugins.remote_picture.UserActionController;
import norvivex.plugins.remote_picture.UserActionControllerBackCamera;
import norvivex.ui.components.cmitems.gotochannel.GotoChannelMenuItem;

public class UserTreeItemFactory {

    private static final Logger logger = LoggerFactory.getLogger(UserTreeItemFactory.class.getName());

    /**
     * Keys are weak, so a row component can be collected once nothing else refers to it. The
     * values are always null.
     */
    private static final WeakHashMap<UserTreeItemComponent, Object> sObjects = new WeakHashMap<>();
    private static final List<Plugin> sPlugins = new ArrayList<>();
    private static final ContextMenu contextMenu = new ContextMenu();
    /**
     * Holds, for each plugin, the menu items it added, so disablePlugin removes exactly those.
     */
    private static final Map<Plugin, List<MenuItem>> pluginMenuItems = new ConcurrentHashMap<>();

    /**
     * Set by enablePlugin and cleared after the next sort, so several enables lead to a single
     * sort.
     */
    private static boolean reorderIsNeed = false;

    private static final GotoChannelMenuItem gotoChannelItemMenu = new GotoChannelMenuItem();

    /**
     * When a sort is pending, items are ordered by index with ties broken by text, so indices 2,
     * 1, 1 with texts B, C, A become A, C, B.
     */
    public static void updateContextMenu(User user){
        if(reorderIsNeed){
            contextMenu.getItems().sort(
                    Comparator.comparingInt((MenuItem o) -> ((MenuItemIndexed) o).getIndex()).thenComparing(MenuItem::getText)
            );

            reorderIsNeed = false;
        }

        for(var menuItem : contextMenu.getItems()){
            // The graphic is expected to be a UserActionView or null. The view updates itself for
            // this user, and its visibility is copied to the menu item.
            var userActionView = (UserActionView) menuItem.getGraphic();
            if(userActionView != null){
                userActionView.update(user);
                menuItem.setVisible(
                        ((Node) userActionView).isVisible()
                );

                // For remote-picture actions other than the back-camera one, the label comes from
                // the user's client_version: a value containing "TFa" or "TFi" picks
                // user_action_tfa, any other value picks user_action, and an empty one leaves the
                // text unchanged.
                if(userActionView instanceof UserActionController && !(userActionView instanceof UserActionControllerBackCamera)){
                    var plugin = (RemotePicturePlugin) sPlugins.stream().filter(
                            p -> (p instanceof RemotePicturePlugin)
                    ).findFirst().get();

                    String config = user.getConfig("client_version");
                    if(StringUtils.isEmpty(config)){
                        continue;
                    }

                    config = user.getConfigOrDefault("client_version", "");

                    if(config.contains("TFa") || config.contains("TFi")){
                        menuItem.setText(plugin.getResourceByName("user_action_tfa"));
                    }else{
                        menuItem.setText(plugin.getResourceByName("user_action"));
                    }
                }

            }
        }
    }

    /**
     * Clears the plugin and row registries and sets the menu to hide on its own and on Escape, and
     * to keep itself on screen.
     */
    public static void initFactory() {

        sPlugins.clear();
        sObjects.clear();

        contextMenu.setAutoHide(true);
        contextMenu.setAutoFix(true);
        contextMenu.setHideOnEscape(true);
        contextMenu.getStyleClass().add("tree-group-context-menu");
        // Because the item is removed on hide, the go-to-channel entry lasts only for the showing
        // it was added to.
        contextMenu.setOnHidden((ev) -> {
            contextMenu.getItems().remove(gotoChannelItemMenu);
        });

    }

    /**
     * Nothing happens for a null user or a user without a channel. The action reads the user's
     * channel at click time, not when the item is added.
     */
    public static void updateGotoChannelMenuItem(User u) {
        var user = u;

        if (user == null || user.getChannel() == null) {
            return;
        }

        gotoChannelItemMenu.setOnAction(ev -> {
            Globals.EVENT_BUS.post(new TreeScrollAndOpenContextMenu(user.getChannel(), null));
        });

        gotoChannelItemMenu.setVisible(true);
        contextMenu.getItems().addFirst(gotoChannelItemMenu);
    }

    /**
     * Each row gets the service's user manager and is recorded weakly in sObjects.
     */
    public static UserTreeItemComponent newUserItem() {

        UserTreeItemComponent ui = new UserTreeItemComponent(Globals.SERVICE.getUserManager());
        sObjects.put(ui, null);
        return ui;
    }

    /**
     * binarySearch relies on sPlugins being sorted in Plugin's natural order. A negative result
     * -(insertion point)-1 is turned back into the insertion point, so -3 gives 2. If an equal
     * plugin is found, the new one is inserted at that same position.
     */
    public static void enablePlugin(Plugin plugin) {
        int pos = Collections.binarySearch(sPlugins, plugin);
        if (pos < 0) {
            pos = -pos - 1;
        }
        sPlugins.add(pos, plugin);

        // computeIfAbsent reuses an existing list, so items from a repeated enable are added to
        // the same plugin's list.
        List<MenuItem> existingPluginMenuItems = pluginMenuItems.computeIfAbsent(plugin, p -> new ArrayList<>());

        List<UserActionView> userActionViews = plugin.createUserActionViews();
        if (userActionViews != null) {

            userActionViews.forEach(userActionView -> {
                MenuItem menuItem = new MenuItemIndexed(userActionView.getLabelText(), userActionView.getIndex());
                menuItem.setId("tree_context_menu_item");
                menuItem.setVisible(true);
                // Clicking fires the view's action and then hides the shared menu.
                menuItem.setOnAction(ev -> {
                    userActionView.fire();
                    contextMenu.hide();
                });
                menuItem.setGraphic((Node) userActionView);

                contextMenu.getItems().add(menuItem);
                existingPluginMenuItems.add(menuItem);
            });
        }

        reorderIsNeed = true;
    }

    /**
     * Only a plugin found in sPlugins has its items stripped of action and graphic and removed
     * from the menu, but its map entry is dropped in every case. Exceptions are logged with their
     * message and not rethrown.
     */
    public static void disablePlugin(Plugin plugin) {
        try {
            int pos = sPlugins.indexOf(plugin);
            if (pos != -1) {
                sPlugins.remove(pos);

                List<MenuItem> existingPluginMenuItems = pluginMenuItems.get(plugin);
                for(var existingPluginMenuItem: existingPluginMenuItems){
                    existingPluginMenuItem.setOnAction(null);
                    existingPluginMenuItem.setGraphic(null);
                }

                if(existingPluginMenuItems != null){
                    contextMenu.getItems().removeAll(existingPluginMenuItems);
                }
            }

            pluginMenuItems.remove(plugin);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
        }
    }

    public static ContextMenu getContextMenu() {
        return contextMenu;
    }
}
