package norvivex.plugins.record.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import norvivex.settings.ISettingsProvider;

/**
 * The recording schedule as the record plugin reads it from its settings, including the import of
 * the old per-service switches, and the history retention bounds.
 */
class RecordScheduleTest {

    /** Record settings kept in memory instead of the profile's settings store. */
    private static RecordSettings settings() {
        Map<String, String> store = new HashMap<>();
        RecordSettings recordSettings = new RecordSettings();
        recordSettings.setProvider(new ISettingsProvider() {
            @Override
            public String getApplicationSetting(String key) {
                return store.get(key);
            }

            @Override
            public void putApplicationSetting(String key, String value) {
                store.put(key, value);
            }
        });
        return recordSettings;
    }

    @Test
    void oldSwitchesBecomeOneMondaySchedule() {
        RecordSettings recordSettings = settings();
        recordSettings.putApplicationSetting(RecordSettings.RECORD_CHAT_ENABLED_KEY_DEPRECATED, "1");
        recordSettings.putApplicationSetting(RecordSettings.RECORD_GPS_ENABLED_KEY_DEPRECATED, "1");

        List<Scheduler> schedule = new ArrayList<>(RecordSettingsPresenter.getShedulerFromSettings(recordSettings));
        assertEquals(1, schedule.size());
        assertTrue(schedule.get(0).isEnabled());
        assertEquals(0, schedule.get(0).getTime());
        assertEquals(EnumSet.of(Scheduler.Days.Monday), schedule.get(0).getDays());
        assertEquals(EnumSet.of(Scheduler.Services.Messages, Scheduler.Services.Gps), schedule.get(0).getServices());

        // the import is saved, so the old switches no longer count
        assertNotNull(recordSettings.getSheduleJson());
        recordSettings.putApplicationSetting(RecordSettings.RECORD_ALL_ENABLED_KEY_DEPRECATED, "1");
        List<Scheduler> again = new ArrayList<>(RecordSettingsPresenter.getShedulerFromSettings(recordSettings));
        assertEquals(EnumSet.of(Scheduler.Services.Messages, Scheduler.Services.Gps), again.get(0).getServices());
    }

    @Test
    void allOrNoneOfTheOldSwitches() {
        RecordSettings all = settings();
        all.putApplicationSetting(RecordSettings.RECORD_ALL_ENABLED_KEY_DEPRECATED, "1");
        Scheduler allServices = RecordSettingsPresenter.getShedulerFromSettings(all).iterator().next();
        assertEquals(EnumSet.allOf(Scheduler.Services.class), allServices.getServices());

        Scheduler nothing = RecordSettingsPresenter.getShedulerFromSettings(settings()).iterator().next();
        assertFalse(nothing.isEnabled());
        assertTrue(nothing.getServices().isEmpty());
    }

    @Test
    void savedScheduleIsReadBack() {
        RecordSettings recordSettings = settings();
        recordSettings.setRecordSheduleJson("[{\"enabled\":true,\"time\":5400,\"days\":[\"Friday\",\"Sunday\"],"
                + "\"services\":[\"Audio\",\"Video\"]},{\"enabled\":false,\"time\":0,\"days\":[],\"services\":[]}]");

        List<Scheduler> schedule = new ArrayList<>(RecordSettingsPresenter.getShedulerFromSettings(recordSettings));
        assertEquals(2, schedule.size());
        assertEquals(5400, schedule.get(0).getTime());
        assertEquals(EnumSet.of(Scheduler.Days.Friday, Scheduler.Days.Sunday), schedule.get(0).getDays());
        assertFalse(schedule.get(1).isEnabled());

        // unreadable text gives no schedule, so nothing is recorded
        recordSettings.setRecordSheduleJson("{broken");
        assertTrue(RecordSettingsPresenter.getShedulerFromSettings(recordSettings).isEmpty());
    }

    @Test
    void retentionStaysWithinItsBounds() {
        RecordSettings recordSettings = settings();
        assertEquals(RecordSettings.DEFAULT_HISTORY_RETENTION_DAYS, recordSettings.getRecordHistoryRetentionDays());
        recordSettings.setRecordHistoryRetentionDays(0);
        assertEquals(1, recordSettings.getRecordHistoryRetentionDays());
        recordSettings.setRecordHistoryRetentionDays(5000);
        assertEquals(3650, recordSettings.getRecordHistoryRetentionDays());
        recordSettings.putApplicationSetting(RecordSettings.RECORD_HISTORY_RETENTION_DAYS_KEY, "many");
        assertEquals(RecordSettings.DEFAULT_HISTORY_RETENTION_DAYS, recordSettings.getRecordHistoryRetentionDays());
    }
}
