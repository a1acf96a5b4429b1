package norvivex.dc;

import static norvivex.ConsoleUnderTest.fx;
import static norvivex.dc.MenuTestPlugin.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import javafx.scene.control.MenuItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.plugins.Plugin;
import norvivex.plugins.permission.PermissionPlugin;

/**
 * The channel context menu follows the plugins that are enabled and disabled while the console
 * runs: each plugin's item comes and goes with it, next to plugins that bring no item. Channel
 * items keep following permission changes meanwhile.
 */
class GroupTreeItemFactoryTest {

    @BeforeAll
    static void startToolkit() throws Exception {
        FxToolkit.start();
        onFx(GroupTreeItemFactory::initFactory);
    }

    @Test
    void aPluginWithoutAnItemLeavesTheOthersItemsInPlace() throws Exception {
        Plugin first = new MenuTestPlugin(1, "Share position");
        Plugin noItem = new MenuTestPlugin(2, null);
        Plugin last = new MenuTestPlugin(3, "Listen in");
        onFx(() -> {
            GroupTreeItemFactory.enablePlugin(first);
            GroupTreeItemFactory.enablePlugin(noItem);
            GroupTreeItemFactory.enablePlugin(last);
        });
        assertEquals(List.of("Share position", "Listen in"), pluginItems());

        onFx(() -> GroupTreeItemFactory.disablePlugin(last));
        assertEquals(List.of("Share position"), pluginItems());
        onFx(() -> {
            GroupTreeItemFactory.disablePlugin(noItem);
            GroupTreeItemFactory.disablePlugin(first);
        });
        assertEquals(List.of(), pluginItems());
    }

    @Test
    void initialisingAgainStartsTheMenuAfresh() throws Exception {
        Plugin plugin = new MenuTestPlugin(1, "Share position");
        onFx(() -> {
            GroupTreeItemFactory.enablePlugin(plugin);
            GroupTreeItemFactory.initFactory();
        });
        assertEquals(2, GroupTreeItemFactory.getContextMenu().getItems().size(), "the pin and sound-control items, once");
        assertEquals(List.of(), pluginItems());

        onFx(() -> GroupTreeItemFactory.enablePlugin(plugin));
        assertEquals(List.of("Share position"), pluginItems());
        onFx(() -> GroupTreeItemFactory.disablePlugin(plugin));
        assertEquals(List.of(), pluginItems());
    }

    @Test
    void permissionChangesReachItemsAfterAPluginIsDisabled() throws Exception {
        PermissionPlugin permissions = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        Plugin plugin = new MenuTestPlugin(1, "Share position");
        GroupTreeItemComponent item = fx(() -> {
            permissions.onPermissionsReceived(77, PermissionPlugin.PERMISSION_ENTER);
            GroupTreeItemComponent ui = GroupTreeItemFactory.newGroupItem();
            ui.setChannel(new Channel(77, "Dispatch"));
            GroupTreeItemFactory.enablePlugin(plugin);
            GroupTreeItemFactory.disablePlugin(plugin);
            permissions.onPermissionsReceived(77, PermissionPlugin.PERMISSION_NONE);
            GroupTreeItemFactory.onChannelPermissionsChanged(77);
            return ui;
        });
        assertFalse(item.lookup("#treeViewViewGroupUsers").isVisible(), "the user count goes with the right to enter");
    }

    /** The labels of the plugin items, after the pin and sound-control items. */
    private static List<String> pluginItems() {
        List<MenuItem> items = GroupTreeItemFactory.getContextMenu().getItems();
        return items.subList(2, items.size()).stream().map(MenuItem::getText).toList();
    }
}
