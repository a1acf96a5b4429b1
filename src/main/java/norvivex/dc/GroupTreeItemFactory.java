/*
 * Keeps one shared tree-group context menu and a weak registry of group item components.
 * initFactory resets the menu to a pin item and a sound control item. enablePlugin and
 * disablePlugin then add or remove one item per plugin, in the same order as the sorted plugin
 * list, so a list index plus two is that plugin's menu index. Before the menu is shown for a
 * channel, updateContextMenu refreshes the plugin items and the sound control, and
 * updatePinChannel sets up the pin item.
 */
package norvivex.dc;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

import javafx.css.PseudoClass;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.rot_treeview.TreeViewPlugin;
import norvivex.ui.components.cmitems.channelsoundcontrol.CSCMenuItem;
import norvivex.ui.components.cmitems.favoritechannels.FavoriteChannelMenuItem;
import norvivex.ui.utils.Animations;

public class GroupTreeItemFactory {

    /**
     * Used as a weak set: values are always null, and an entry goes away once nothing else
     * references the component, so the registry does not keep discarded tree items alive.
     */
    private static final WeakHashMap<GroupTreeItemComponent, Object> sObjects = new WeakHashMap<>();
    private static final PseudoClass PSEUDO_PINNED = PseudoClass.getPseudoClass("pinned");

    /**
     * Holds only plugins that contributed a menu item, sorted by their natural order so
     * binarySearch in enablePlugin finds a valid insertion point.
     */
    private static final List<Plugin> sPlugins = new ArrayList<>();

    private static final ContextMenu contextMenu = new ContextMenu();
    private static final CSCMenuItem cscMenuItem = new CSCMenuItem();
    private static final FavoriteChannelMenuItem pinItemMenu = new FavoriteChannelMenuItem();


    public static ContextMenu getContextMenu() {
        return contextMenu;
    }

    public static void updateContextMenu(Channel channel) {

        // Only items added by enablePlugin hold a GroupActionView as their graphic, so the cast
        // applies just to those. Each item then copies its view's visibility, which lets a view
        // hide itself for a given channel.
        for (MenuItem menuItem : contextMenu.getItems()) {
            if (!(menuItem instanceof CSCMenuItem) && !(menuItem instanceof FavoriteChannelMenuItem)) {
                GroupActionView actionView = (GroupActionView) menuItem.getGraphic();
                if (actionView != null) {
                    actionView.update(channel);
                    // -- node visibility after update context menu item
                    menuItem.setVisible(((Node) actionView).isVisible());
                }
            }
        }

        // Hidden on every refresh; only updatePinChannel shows it again, based on needShow.
        pinItemMenu.setVisible(false);

        // Temporary channels get no sound control. Other channels refresh the device list before
        // the control is pointed at the channel.
        if(!channel.isTemporary()) {
            cscMenuItem.setVisible(true);
            cscMenuItem.getControl().updateDevicesList();
            cscMenuItem.getControl().setTargetChannel(channel);
        }
        else {
            cscMenuItem.setVisible(false);
        }
    }

    /**
     * Takes the string's ISO-8859-1 bytes back and decodes them with the platform charset. For
     * example, "Ã©" gives bytes C3 A9, which read as UTF-8 become "é". Any exception, such as one
     * from a null name, returns the input unchanged.
     */
    public static String fixCharsetOfDeviceName(String deviceName) {
        try {
            deviceName = new String(deviceName.getBytes(StandardCharsets.ISO_8859_1), Charset.defaultCharset());
        } catch (Exception exc) {

        }
        return deviceName;
    }

    public static void updatePinChannel(final String channelName, final boolean isPinned, Runnable onAction) {
        pinItemMenu.update(channelName);
        pinItemMenu.getControl().pseudoClassStateChanged(PSEUDO_PINNED, isPinned);
        // A null handler leaves the item's previous action in place.
        if (onAction != null) {
            pinItemMenu.setOnAction(e -> onAction.run());
        }

        // -- node visibility after update pinned channel
        pinItemMenu.setVisible(pinItemMenu.needShow());
    }

    /**
     * Clears the plugin state and the menu, then adds the two fixed items.
     */
    public static void initFactory() {

        // Everything is cleared first, so calling this again starts from an empty menu, plugin
        // list and registry.
        sPlugins.clear();
        sObjects.clear();
        contextMenu.getItems().clear();

        contextMenu.setAutoHide(true);
        contextMenu.setAutoFix(true);
        contextMenu.setHideOnEscape(true);

        // The pin item sits at index 0 and the sound item at index 1, which the +2 offsets in
        // enablePlugin and disablePlugin rely on.
        contextMenu.getItems().add(pinItemMenu);
        contextMenu.getItems().add(cscMenuItem);

        // The menu fades in from zero opacity. The sound control listens on the event bus only
        // while the menu is open, and the hiding handler unregisters it and hides the pin item
        // again.
        contextMenu.setOnShowing(e -> {
            contextMenu.getStyleableNode().setOpacity(0);
            Animations.opacityInNode(contextMenu.getStyleableNode(), 200);

            Globals.EVENT_BUS.register(cscMenuItem.getControl());
            contextMenu.getStyleableNode().applyCss();
        });
        contextMenu.setOnHiding(e -> {
            Globals.EVENT_BUS.unregister(cscMenuItem.getControl());
            pinItemMenu.setVisible(false);
        });

        contextMenu.getStyleClass().addAll("tree-group-context-menu");
    }

    /**
     * Each new component is recorded so that onChannelPermissionsChanged can reach it.
     */
    public static GroupTreeItemComponent newGroupItem() {
        GroupTreeItemComponent ui = new GroupTreeItemComponent();
        sObjects.put(ui, null);
        return ui;
    }

    public static void enablePlugin(Plugin plugin) {

        // A miss returns minus the insertion point minus one, so -3 becomes position 2. The plugin
        // then goes at index 2 of sPlugins and its item at menu index 4.
        int pos = Collections.binarySearch(sPlugins, plugin);

        if (pos < 0) {
            pos = -pos - 1;
        }

        GroupActionView actionView = plugin.createGroupActionView();

        // A plugin without an action view is not added to sPlugins, so it gets no menu item and
        // disablePlugin later finds nothing to remove.
        if (actionView != null) {
            sPlugins.add(pos, plugin);
            MenuItem item = new MenuItem(actionView.getLabel());

            item.setId("tree_context_menu_item");

            item.setMnemonicParsing(false);
            // The menu is hidden before the action runs.
            item.setOnAction(e -> {
                contextMenu.hide();
                actionView.fire();
            });

            item.setGraphic((Node) actionView);

            // -- offset by the pin and sound control items at the top of the menu
            contextMenu.getItems().add(pos + 2, item);
        }
    }

    public static void disablePlugin(Plugin plugin) {

        // indexOf matches by equals, and the same index plus two finds the plugin's menu item
        // because both lists are kept in step.
        int pos = sPlugins.indexOf(plugin);

        if (pos != -1) {

            sPlugins.remove(pos);

            // -- offset by the pin and sound control items at the top of the menu
            MenuItem removedItem = contextMenu.getItems().remove(pos + 2);

            // Clearing the handler and the graphic drops the removed item's references to the
            // action view.
            removedItem.setOnAction(null);
            removedItem.setGraphic(null);
        }

        // The tracked items are the tree view's, so only the tree view going forgets them; for any
        // other plugin onChannelPermissionsChanged keeps reaching them.
        if (plugin instanceof TreeViewPlugin) {
            sObjects.clear();
        }
    }

    /**
     * Each component still reachable re-checks its permissions for the given channel id.
     */
    public static void onChannelPermissionsChanged(int channelId) {
        for (GroupTreeItemComponent ui : sObjects.keySet()) {
            ui.checkPermissions(channelId);
        }
    }
}
