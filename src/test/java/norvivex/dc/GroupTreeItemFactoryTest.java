package norvivex.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.image.Image;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.model.Channel;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.settings.SettingsPresenter;

/**
 * The channel context menu follows the plugins that are enabled and disabled while the console
 * runs: each plugin's item comes and goes with it, next to plugins that bring no item.
 */
class GroupTreeItemFactoryTest {

    @BeforeAll
    static void startToolkit() throws Exception {
        FxToolkit.start();
        onFx(GroupTreeItemFactory::initFactory);
    }

    @Test
    void aPluginWithoutAnItemLeavesTheOthersItemsInPlace() throws Exception {
        Plugin first = new TestPlugin(1, "Share position");
        Plugin noItem = new TestPlugin(2, null);
        Plugin last = new TestPlugin(3, "Listen in");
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
        Plugin plugin = new TestPlugin(1, "Share position");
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

    /** The labels of the plugin items, after the pin and sound-control items. */
    private static List<String> pluginItems() {
        List<MenuItem> items = GroupTreeItemFactory.getContextMenu().getItems();
        return items.subList(2, items.size()).stream().map(MenuItem::getText).toList();
    }

    private static void onFx(Runnable task) throws Exception {
        CompletableFuture<Void> done = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                task.run();
                done.complete(null);
            } catch (Throwable e) {
                done.completeExceptionally(e);
            }
        });
        done.get(10, TimeUnit.SECONDS);
    }

    private static final class ActionView extends Label implements GroupActionView {

        ActionView(String label) {
            super(label);
        }

        @Override
        public void update(Channel channel) {
        }

        @Override
        public String getLabel() {
            return getText();
        }

        @Override
        public void fire() {
        }
    }

    private static final class TestPlugin extends Plugin {

        private final String label;

        TestPlugin(int weight, String label) {
            this.mWeight = weight;
            this.label = label;
        }

        @Override
        public GroupActionView createGroupActionView() {
            return label != null ? new ActionView(label) : null;
        }

        @Override
        public List<UserActionView> createUserActionViews() {
            return null;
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
            return label;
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
        }

        @Override
        public void disable() {
        }
    }
}
