package norvivex.plugins.notificationpane.setting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.stage.Stage;
import javafx.stage.Window;

import norvivex.ConsoleUnderTest;
import norvivex.plugins.notificationpane.entityes.EmptyEntity;
import norvivex.settings.ISettingsProvider;
import norvivex.ui.components.traynotifications.NotificationWindow;
import norvivex.ui.components.traynotifications.control.NotificationsControl;
import norvivex.ui.components.traynotifications.control.PanesPosition;

/**
 * The notification panes' settings page shows the stored corner and saves the one shown.
 */
class PanesPositionSettingTest {

    private static final int POSITION = NotificationSettingsKeys.PANES_POSITION.getKey();
    private final Map<String, String> stored = new HashMap<>();

    @BeforeAll
    static void startToolkit() throws InterruptedException {
        norvivex.FxToolkit.start();
    }

    private NotificationPanePluginSettings page() {
        NotificationSettings.SETTINGS.setProvider(new ISettingsProvider() {
            @Override
            public String getApplicationSetting(String key) {
                return stored.get(key);
            }

            @Override
            public void putApplicationSetting(String key, String value) {
                stored.put(key, value);
            }
        });
        return new NotificationPanePluginSettings("Notification panes");
    }

    @Test
    void theStoredCornerIsShownAndSavedAgain() {
        NotificationPanePluginSettings page = page();
        NotificationSettings.SETTINGS.putApplicationSetting(POSITION, String.valueOf(PanesPosition.TOP_LEFT.getValue()));
        page.onInitialize();
        NotificationSettings.SETTINGS.putApplicationSetting(POSITION, String.valueOf(PanesPosition.BOTTOM_RIGHT.getValue()));
        assertTrue(page.onSave());
        assertEquals(PanesPosition.TOP_LEFT, stored());
    }

    /** The corner is changed while a pane still fades in: the next notification is shown all the same. */
    @Test
    void aNotificationAfterTheCornerChangedIsShown() {
        // the console has its settings before a pane is shown
        page();
        long shown = ConsoleUnderTest.fx(() -> {
            Stage owner = new Stage();
            owner.setScene(new Scene(new Group()));
            owner.show();
            NotificationsControl panes = new NotificationsControl(owner, PanesPosition.BOTTOM_RIGHT);
            panes.show(new EmptyEntity("first", null, null));
            panes.setPanesPosition(PanesPosition.TOP_LEFT);
            panes.show(new EmptyEntity("second", null, null));
            long showing = Window.getWindows().stream().filter(w -> w instanceof NotificationWindow && w.isShowing()).count();
            owner.close();
            return showing;
        });
        assertEquals(1, shown);
    }

    private static PanesPosition stored() {
        return PanesPosition.getInstanceByValue(Integer.parseInt(NotificationSettings.SETTINGS.getApplicationSetting(POSITION)));
    }
}
