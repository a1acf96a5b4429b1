package norvivex.plugins.record.datastorage.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.record.settings.RecordSettings;
import norvivex.settings.ISettingsProvider;

/**
 * How long local records are kept: the retention setting's bounds, and the trim that drops the
 * current server's messages older than the cutoff.
 */
class RecordRetentionTest {

    private Connection connection;

    @AfterEach
    void closeDatabase() throws Exception {
        ConnectionUtil.HOST_HASH = 0;
        if (connection != null) {
            connection.close();
        }
    }

    @Test
    void retentionDaysStayWithinTheirBounds() {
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

        assertEquals(RecordSettings.DEFAULT_HISTORY_RETENTION_DAYS, recordSettings.getRecordHistoryRetentionDays());
        recordSettings.setRecordHistoryRetentionDays(0);
        assertEquals(1, recordSettings.getRecordHistoryRetentionDays());
        recordSettings.setRecordHistoryRetentionDays(5000);
        assertEquals(3650, recordSettings.getRecordHistoryRetentionDays());
        recordSettings.putApplicationSetting(RecordSettings.RECORD_HISTORY_RETENTION_DAYS_KEY, "many");
        assertEquals(RecordSettings.DEFAULT_HISTORY_RETENTION_DAYS, recordSettings.getRecordHistoryRetentionDays());
    }

    @Test
    void trimDropsOnlyThisServersOlderMessages() throws Exception {
        connection = DriverManager.getConnection("jdbc:h2:mem:record-retention", "sa", "");
        MessageHistoryRepository repository = new MessageHistoryRepository(connection);

        ConnectionUtil.HOST_HASH = 7;
        repository.add(message(1, 1_000, "other server"));
        ConnectionUtil.HOST_HASH = 42;
        repository.add(message(1, 1_000, "old"));
        repository.add(message(2, 5_000, "at the cutoff"));
        repository.add(message(3, 9_000, "first text"));
        repository.add(message(3, 9_000, "resent text"));   // the same id replaces the row

        repository.trim(5_000);

        List<MessageHistory> kept = repository.getAll();
        kept.sort((a, b) -> Long.compare(a.getId(), b.getId()));
        assertEquals(2, kept.size());
        assertEquals("at the cutoff", kept.get(0).getMessage());
        assertEquals("resent text", kept.get(1).getMessage());

        ConnectionUtil.HOST_HASH = 7;
        assertEquals("other server", repository.getAll().get(0).getMessage());
    }

    @Test
    void aResentMessageThatCannotBeStoredKeepsTheStoredOne() throws Exception {
        connection = DriverManager.getConnection("jdbc:h2:mem:record-resend", "sa", "");
        MessageHistoryRepository repository = new MessageHistoryRepository(connection);

        ConnectionUtil.HOST_HASH = 42;
        repository.add(message(3, 9_000, "first text"));
        repository.add(message(3, 9_000, "x".repeat(3001)));   // longer than the message column

        List<MessageHistory> kept = repository.getAll();
        assertEquals(1, kept.size());
        assertEquals("first text", kept.get(0).getMessage());
    }

    private static MessageHistory message(long id, long date, String text) {
        return MessageHistoryBuilder.build(ConnectionUtil.HOST_HASH, id, date, 1, 2,
                MessageHistoryBuilder.TARGET_TYPE_USER, "", text);
    }
}
