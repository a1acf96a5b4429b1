/*
 * Wraps a JournalEntry so that a record of an expired sensor check can be shown through the
 * JournalEntryAdapter interface. The id, user id and time come from the wrapped entry. The type is
 * fixed to SENSOR_CHECK_EXPIRED, while subtype, position, description and floor always return
 * null.
 */
package norvivex.plugins.journal.entry.adapter.sensor_check;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryType;
import norvivex.plugins.journal.entry.adapter.JournalEntryAdapter;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class SensorCheckExpiredJournalEntryAdapter implements JournalEntryAdapter {

    private final JournalEntry journalEntry;

    public SensorCheckExpiredJournalEntryAdapter(JournalEntry journalEntry) {
        this.journalEntry = journalEntry;
    }

    @Override
    public int getId() {
        return journalEntry.getId();
    }

    @Override
    public JournalEntryType getJournalEntryType() {
        return JournalEntryType.SENSOR_CHECK_EXPIRED;
    }

    /**
     * There is no subtype, so the combined text is just the type label.
     */
    @Override
    public String getTypeAndSubtypeText() {
        return getTypeText();
    }

    @Override
    public String getTypeText() {
        return getJournalEntryType().getLabel();
    }

    @Override
    public String getSubtypeText() {
        return null;
    }

    @Override
    public int getUserId() {
        return journalEntry.getUserId();
    }

    /**
     * The entry's create time is converted by TimeUtils.getTimeMillis into the millisecond value
     * the interface returns.
     */
    @Override
    public long getDateTime() {
        return TimeUtils.getTimeMillis(journalEntry.getCreateDateTime());
    }

    @Override
    public GpsPosition getPosition() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public Integer getFloor() {
        return null;
    }

}
