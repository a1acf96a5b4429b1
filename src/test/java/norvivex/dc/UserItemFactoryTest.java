package norvivex.dc;

import static norvivex.dc.MenuTestPlugin.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javafx.scene.control.MenuItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.plugins.Plugin;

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
        Plugin chat = new MenuTestPlugin(1, "Send message");
        Plugin call = new MenuTestPlugin(2, "Call");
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
}
