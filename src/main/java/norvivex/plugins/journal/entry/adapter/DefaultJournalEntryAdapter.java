/*
 * Wraps a stored journal entry as a DEFAULT-type entry for display. Id, user id and subtype pass
 * straight through, and the type text and timestamp are derived from them. Position, description
 * and floor are not available for this kind, so those accessors return null.
 */
package norvivex.plugins.journal.entry.adapter;

import org.apache.commons.lang3.StringUtils;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryType;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class DefaultJournalEntryAdapter implements JournalEntryAdapter {

    private final JournalEntry journalEntry;

    public DefaultJournalEntryAdapter(JournalEntry journalEntry) {
        this.journalEntry = journalEntry;
    }

    @Override
    public int getId() {
        return journalEntry.getId();
    }

    @Override
    public JournalEntryType getJournalEntryType() {
        return JournalEntryType.DEFAULT;
    }

    @Override
    public String getTypeAndSubtypeText() {
        String typeText = getTypeText();
        String subtypeText = getSubtypeText();
        // The subtype is appended only when it has non-whitespace text. Label "A" with subtype "B"
        // gives "A: B", while a null, empty or all-space subtype gives just "A".
        return StringUtils.isNotBlank(subtypeText) ? String.format("%s: %s", typeText, subtypeText) : typeText;
    }

    @Override
    public String getTypeText() {
        return getJournalEntryType().getLabel();
    }

    @Override
    public String getSubtypeText() {
        return journalEntry.getSubtype();
    }

    @Override
    public int getUserId() {
        return journalEntry.getUserId();
    }

    @Override
    public long getDateTime() {
        // Converts the entry's creation time into a millisecond value through TimeUtils.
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
