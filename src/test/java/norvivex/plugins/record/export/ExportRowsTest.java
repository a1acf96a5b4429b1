package norvivex.plugins.record.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;



import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.operation.GreaterThanOrEqualOperation;
import norvivex.dc.common.restriction.operation.LessThanOrEqualOperation;
import norvivex.plugins.record.audio.info.AudioSampleInfo;
import norvivex.plugins.record.audio.info.AudioSampleType;
import norvivex.plugins.record.datastorage.messages.MessageHistory;
import norvivex.plugins.record.datastorage.messages.MessageHistoryBuilder;
import norvivex.plugins.record.datastorage.positions.PositionHistory;
import norvivex.plugins.record.datastorage.positions.PositionHistoryBuilder;
import norvivex.plugins.record.restriction.StartTimestampCondition;
import norvivex.plugins.record.view.list_media.cell.DurationCell;
import norvivex.plugins.record.view.list_messages.cell.DateTimeCell;
import norvivex.plugins.record.view.list_messages.cell.MessageCell;

/**
 * The rows the local-records export writes: which records the time range selects, and the text of
 * the media and message columns. The columns are the table cells' own formatting, so the JavaFX
 * toolkit is started (it needs a display, e.g. Xvfb).
 */
class ExportRowsTest {

    @BeforeAll
    static void startToolkit() throws InterruptedException {
        norvivex.FxToolkit.start();
    }

    private static final long FROM = 1_700_000_000_000L;
    private static final long TO = FROM + 3_600_000L;

    private static AudioSampleInfo sample(long start, long end) {
        AudioSampleInfo audioSampleInfo = new AudioSampleInfo();
        audioSampleInfo.setName("sample");
        audioSampleInfo.setType(AudioSampleType.STATIC_GROUP_CALL_VOICE);
        audioSampleInfo.setStartTimestamp(start);
        audioSampleInfo.setEndTimestamp(end);
        return audioSampleInfo;
    }

    @Test
    void timeRangeSelectsEveryKindOfRecordByItsOwnTime() {
        StartTimestampCondition<Object> from = new StartTimestampCondition<>(FROM, new GreaterThanOrEqualOperation());
        StartTimestampCondition<Object> to = new StartTimestampCondition<>(TO, new LessThanOrEqualOperation());

        assertTrue(from.isValid(sample(FROM, FROM + 5000)));
        assertFalse(from.isValid(sample(FROM - 1, FROM + 5000)));
        assertTrue(to.isValid(sample(TO + 999, TO + 5000)));   // compared to the whole second
        assertFalse(to.isValid(sample(TO + 1000, TO + 5000)));

        PositionHistory position = PositionHistoryBuilder.build(1, 1, 3, FROM + 10, null, null);
        MessageHistory message = MessageHistoryBuilder.build(1, 2, TO + 5000, 3, 4,
                MessageHistoryBuilder.TARGET_TYPE_USER, "", "hello");
        assertTrue(from.isValid(position) && to.isValid(position));
        assertFalse(to.isValid(message));
        assertFalse(from.isValid("not a record"));

        // the repositories read the bound back from the condition's text
        assertEquals(TO, TimeUtils.getTimeMillis(to.getStringValue()));
    }

    @Test
    void mediaAndMessageColumns() {
        assertEquals("01:05", DurationCell.cellToString(sample(FROM, FROM + 65_000)));
        assertEquals("00:00", DurationCell.cellToString(sample(FROM, FROM)));

        MessageHistory message = MessageHistoryBuilder.build(1, 2, FROM, 3, 4,
                MessageHistoryBuilder.TARGET_TYPE_CHANNEL, "", "file://photo.jpg");
        assertEquals("file://photo.jpg", MessageCell.cellToString(message));
        assertEquals(TimeUtils.getFormattedDateTime(FROM), DateTimeCell.cellToString(message));
    }
}
