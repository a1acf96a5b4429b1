/*
 * Presents a stored journal entry as a LONE_WORKER_DISABLED event with no subtype. Only the id,
 * user id and creation time are read from the wrapped entry. Position, description and floor are
 * always null.
 */
package norvivex.plugins.journal.entry.adapter.lone_worker;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryType;
import norvivex.plugins.journal.entry.adapter.JournalEntryAdapter;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class LoneWorkerDisabledJournalEntryAdapter implements JournalEntryAdapter {

    private final JournalEntry journalEntry;

    public LoneWorkerDisabledJournalEntryAdapter(JournalEntry journalEntry) {
        this.journalEntry = journalEntry;
    }

    @Override
    public int getId() {
        return journalEntry.getId();
    }

    @Override
    public JournalEntryType getJournalEntryType() {
        return JournalEntryType.LONE_WORKER_DISABLED;
    }

    @Override
    public String getTypeAndSubtypeText() {
        // The subtype text is always null, so the combined text is the bare type label.
        return getTypeText();
    }

    @Override
    public String getTypeText() {
        // The label comes from the fixed JournalEntryType constant. The entry's own stored subtype
        // is never read by this class.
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

    @Override
    public long getDateTime() {
        // The time is the entry's creation time, converted to milliseconds by TimeUtils.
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
