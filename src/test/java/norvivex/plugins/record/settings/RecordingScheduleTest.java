package norvivex.plugins.record.settings;

import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.waitUntil;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalTime;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Labeled;
import javafx.scene.layout.StackPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.audio.info.AudioSampleInfoRepository;
import norvivex.plugins.record.audio.info.AudioSampleInfoService;
import norvivex.plugins.record.audio.session.AudioSampleUserSessionRepository;
import norvivex.plugins.record.audio.session.AudioSampleUserSessionService;
import norvivex.plugins.record.datastorage.messages.MessageHistoryService;
import norvivex.plugins.record.datastorage.positions.PositionHistoryService;
import norvivex.plugins.record.view.RecordPluginViewController;
import norvivex.plugins.record.view.list_positions.RecordPositionFilterState;
import norvivex.settings.ISettingsProvider;

/**
 * The recording schedule rule of the local records: of the enabled schedules, the one
 * that started last decides what is recorded; disabled schedules and schedules without days count
 * for nothing, and with none left nothing is recorded.
 */
class RecordingScheduleTest {

    private static final int DAY = 24 * 3600;
    private final Map<String, String> stored = new HashMap<>();

    @BeforeAll
    static void startToolkit() throws InterruptedException {
        norvivex.FxToolkit.start();
    }

    /** The plugin's view of the schedules after they were saved on the settings page. */
    private RecordPlugin pluginWith(Scheduler... schedules) {
        RecordSettings settings = NorvivexDC.SETTINGS.getSettings(RecordSettings.class);
        settings.setProvider(new ISettingsProvider() {
            @Override
            public String getApplicationSetting(String key) {
                return stored.get(key);
            }

            @Override
            public void putApplicationSetting(String key, String value) {
                stored.put(key, value);
            }
        });
        settings.setRecordScheduleJson(RecordSettingsPresenter.gson.toJson(List.of(schedules)));
        RecordPlugin plugin = new RecordPlugin();
        plugin.onSettingsChanged(settings, -1);
        return plugin;
    }

    /** Every day, starting the given seconds from now (negative: before now). */
    private static Scheduler daily(boolean enabled, int fromNow, Scheduler.Services service) {
        int time = Math.floorMod(LocalTime.now().toSecondOfDay() + fromNow, DAY);
        return new Scheduler(enabled, time, EnumSet.allOf(Scheduler.Days.class), EnumSet.of(service));
    }

    @Test
    void theScheduleThatStartedLastDecides() {
        RecordPlugin plugin = pluginWith(daily(true, -2 * 3600, Scheduler.Services.Gps), daily(true, -120, Scheduler.Services.Messages));
        assertTrue(plugin.isRecordChatEnabled());
        assertFalse(plugin.isRecordGpsEnabled());

        // one starting in an hour started 23 hours ago: the one of two hours ago is later
        plugin = pluginWith(daily(true, 3600, Scheduler.Services.Messages), daily(true, -2 * 3600, Scheduler.Services.Gps));
        assertTrue(plugin.isRecordGpsEnabled());
        assertFalse(plugin.isRecordChatEnabled());
    }

    /** The Record tab's "State" row in the theme: what is recorded stands apart from what is not. */
    @Test
    void theStateRowShowsWhatIsRecorded() throws Exception {
        RecordPlugin plugin = new RecordPlugin();
        RecordPluginViewController view = fx(() -> new RecordPluginViewController(new AudioSampleInfoService(new AudioSampleInfoRepository(),
                new AudioSampleUserSessionService(new AudioSampleUserSessionRepository())), new PositionHistoryService(plugin), new MessageHistoryService(plugin), new RecordPositionFilterState()));
        view.viewRecorderState(false, false, true, false, false);
        Scene scene = fx(() -> new Scene(new StackPane(view.getView())));
        fx(() -> scene.getStylesheets().add(Globals.PATH_CSS_NORVIVEX));
        List<Node> row = fx(() -> ((Parent) scene.getRoot().lookup(".recording_state_label")).getChildrenUnmodifiable());
        Labeled messages = (Labeled) row.get(Scheduler.Services.Messages.ordinal() + 1), gps = (Labeled) row.get(Scheduler.Services.Gps.ordinal() + 1);
        waitUntil("the state row", () -> fx(() -> {
            scene.getRoot().applyCss();
            return messages.getStyleClass().contains("on") && gps.getStyleClass().contains("off") && !messages.getTextFill().equals(gps.getTextFill());
        }), 10_000);
    }

    @Test
    void disabledOrDaylessSchedulesRecordNothing() {
        Scheduler dayless = daily(true, -120, Scheduler.Services.Messages);
        dayless.setDays(EnumSet.noneOf(Scheduler.Days.class));
        RecordPlugin plugin = pluginWith(daily(false, -120, Scheduler.Services.Gps), dayless);
        assertFalse(plugin.isRecordGpsEnabled());
        assertFalse(plugin.isRecordChatEnabled());
    }
}
