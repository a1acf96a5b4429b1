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
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.settings.SettingsPresenter;

/**
 * The user context menu holds the items of the plugins enabled since the factory was last
 * initialised, each once, and loses them when their plugin is disabled.
 */
class UserItemFactoryTest {

    @BeforeAll
    static void startToolkit() throws Exception {
        FxToolkit.start();
        onFx(UserItemFactory::initFactory);
    }

    @Test
    void initialisingAgainStartsTheMenuAfresh() throws Exception {
        Plugin chat = new TestPlugin(1, "Send message");
        Plugin call = new TestPlugin(2, "Call");
        onFx(() -> {
            UserItemFactory.enablePlugin(chat);
            UserItemFactory.enablePlugin(call);
            UserItemFactory.initFactory();
        });
        assertEquals(List.of(), items());

        onFx(() -> UserItemFactory.enablePlugin(chat));
        assertEquals(List.of("Send message"), items());
        onFx(() -> {
            UserItemFactory.disablePlugin(chat);
            UserItemFactory.disablePlugin(call);
        });
        assertEquals(List.of(), items());
    }

    private static List<String> items() {
        return UserItemFactory.getContextMenu().getItems().stream().map(MenuItem::getText).toList();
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

    private static final class ActionView extends Label implements UserActionView {

        ActionView(String label) {
            super(label);
        }

        @Override
        public void update(User user) {
        }

        @Override
        public String getLabelText() {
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
        public List<UserActionView> createUserActionViews() {
            return List.of(new ActionView(label));
        }

        @Override
        public GroupActionView createGroupActionView() {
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
