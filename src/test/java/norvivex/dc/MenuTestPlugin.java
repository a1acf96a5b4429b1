package norvivex.dc;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.Image;

import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.settings.SettingsPresenter;

/**
 * For the context menu factories' tests: a plugin that brings one item with its label to the user
 * menu and to the channel menu, where a null label brings none.
 */
final class MenuTestPlugin extends Plugin {

    private final String label;

    MenuTestPlugin(int weight, String label) {
        this.mWeight = weight;
        this.label = label;
    }

    /** Runs the task on the FX application thread and waits for it. */
    static void onFx(Runnable task) throws Exception {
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

    @Override
    public GroupActionView createGroupActionView() {
        return label != null ? new ActionView(label) : null;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return List.of(new ActionView(label));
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

    private static final class ActionView extends Label implements GroupActionView, UserActionView {

        ActionView(String label) {
            super(label);
        }

        @Override
        public void update(Channel channel) {
        }

        @Override
        public void update(User user) {
        }

        @Override
        public String getLabel() {
            return getText();
        }

        @Override
        public String getLabelText() {
            return getText();
        }

        @Override
        public void fire() {
        }
    }
}
