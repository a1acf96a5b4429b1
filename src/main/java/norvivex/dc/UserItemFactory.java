package norvivex.dc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

import norvivex.model.User;
import norvivex.plugins.Plugin;
import norvivex.plugins.UserActionView;
import norvivex.plugins.remote_picture.UserActionController;
import norvivex.plugins.remote_picture.UserActionControllerBackCamera;

public class UserItemFactory {
    /**
     * Weak keys let components dropped by their cells be collected without explicit removal; the
     * values are unused.
     */
    private static final WeakHashMap<UserItemComponent, Object> sObjects = new WeakHashMap<>();
    private static final List<Plugin> sPlugins = new ArrayList<>();
    private static final ContextMenu contextMenu = new ContextMenu();
    private static final Map<Plugin, List<MenuItem>> pluginMenuItems = new ConcurrentHashMap<>();
    private static final Set<String> allowedActionCodes = new CopyOnWriteArraySet<>();

    public static void clearAllowedActionCodes() {
        allowedActionCodes.clear();
    }

    public static void addAllowedActionCodes(List<String> actionCodes) {
        allowedActionCodes.addAll(actionCodes);
    }

    public static void updateContextMenu(User user) {
        UserActionView av = null;
        for (MenuItem menuItem : contextMenu.getItems()) {
            av = (UserActionView) menuItem.getGraphic();
            if (av != null) {
                av.update(user);
                // An empty allow-list means no restriction, so every action that is visible on its
                // own is shown.
                boolean allowed = allowedActionCodes.isEmpty() || allowedActionCodes.contains(av.getActionCode());
                menuItem.setVisible(((Node) av).isVisible() && allowed);
            }
            // The label is refreshed here because update(user) can change the text of these
            // controllers; the back-camera variant keeps its initial text.
            if (av instanceof UserActionController && !(av instanceof UserActionControllerBackCamera)) {
                menuItem.setText(av.getLabelText());
            }
        }
    }

    public static void initFactory() {
        sPlugins.clear();
        // Listeners are detached before the map is cleared; otherwise old components would stay
        // registered with users and the talking-user plugin.
        sObjects.keySet().forEach(UserItemComponent::unsubscribe);
        sObjects.clear();
        contextMenu.getItems().clear();
        pluginMenuItems.clear();

        contextMenu.setAutoHide(true);
    }

    public static UserItemComponent newUserItem(boolean updateByCurrentUserChanges) {
        UserItemComponent ui = new UserItemComponent(updateByCurrentUserChanges);
        sObjects.put(ui, null);
        return ui;
    }

    public static void enablePlugin(Plugin pluginToEnable) {
        // binarySearch keeps sPlugins ordered by the plugins' natural order; a negative result
        // -(p)-1 becomes the insertion point p, e.g. -3 gives 2.
        int pos = Collections.binarySearch(sPlugins, pluginToEnable);
        if (pos < 0)
            pos = -pos - 1;

        sPlugins.add(pos, pluginToEnable);
        List<MenuItem> existingPluginMenuItems = pluginMenuItems
                .computeIfAbsent(pluginToEnable, plugin -> new ArrayList<>());

        List<UserActionView> userActionViews = pluginToEnable.createUserActionViews();
        if (userActionViews != null) {
            userActionViews.forEach(userActionView -> {
                MenuItem menuItem = new MenuItemIndexed(userActionView.getLabelText(), userActionView.getIndex());
                menuItem.setId("tree_context_menu_item");
                menuItem.setVisible(true);
                menuItem.setOnAction(actionEvent -> userActionView.fire());
                menuItem.setGraphic((Node) userActionView);
                contextMenu.getItems().add(menuItem);
                existingPluginMenuItems.add(menuItem);
            });
        }

        // Items are ordered by index, then by text, so two actions with equal index still keep a
        // stable order.
        contextMenu.getItems().sort(Comparator.comparingInt((MenuItem o) -> ((MenuItemIndexed) o).getIndex()).thenComparing(MenuItem::getText));
    }

    public static void disablePlugin(Plugin plugin) {
        int pos = sPlugins.indexOf(plugin);
        if (pos != -1) {
            sPlugins.remove(pos);
            List<MenuItem> existingPluginMenuItems = pluginMenuItems.get(plugin);
            if (existingPluginMenuItems != null) {
                contextMenu.getItems().removeAll(existingPluginMenuItems);
            }
        }
        // The item map entry is removed even if the plugin was not enabled, so a later enable
        // starts with a fresh list.
        pluginMenuItems.remove(plugin);
    }

    public static ContextMenu getContextMenu() {
        return contextMenu;
    }
}
