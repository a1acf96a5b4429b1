/*
 * Presents a rejected-request journal entry, resolving its stored subtype to a RejectEventType
 * once, at construction. The reported type is AMBIENT_CAMERA_REJECTED for every instance. The
 * resolved kind drives the subtype label and the description. An unrecognized subtype leaves the
 * kind null, and the getters then behave as if there were no subtype.
 */
package norvivex.plugins.journal.entry.adapter.reject_perms;

import org.apache.commons.lang3.StringUtils;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryType;
import norvivex.plugins.journal.entry.adapter.JournalEntryAdapter;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class RejectJournalEntryAdapter implements JournalEntryAdapter {
    private final JournalEntry journalEntry;
    private final RejectEventType rejectEventType;

    public RejectJournalEntryAdapter(JournalEntry journalEntry) {
        this.journalEntry = journalEntry;
        // Null when the subtype matches no constant. The getters that dereference this field check
        // for null first.
        rejectEventType = RejectEventType.getByValue(journalEntry.getSubtype());
    }

    @Override
    public int getId() {
        return journalEntry.getId();
    }

    @Override
    public JournalEntryType getJournalEntryType() {
        // This value is fixed and does not depend on which reject kind the subtype resolves to.
        return JournalEntryType.AMBIENT_CAMERA_REJECTED;
    }

    @Override
    public String getTypeAndSubtypeText() {
        String typeText = getTypeText();
        String subtypeText = getSubtypeText();
        // With an unrecognized subtype the label is null, so only the type text is returned.
        return StringUtils.isNotBlank(subtypeText) ? String.format("%s: %s", typeText, subtypeText) : typeText;
    }

    @Override
    public String getTypeText() {
        return getJournalEntryType().getLabel();
    }

    @Override
    public String getSubtypeText() {
        if (rejectEventType != null) {
            return rejectEventType.getLabel();
        }
        return null;
    }

    @Override
    public int getUserId() {
        return journalEntry.getUserId();
    }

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
        if (rejectEventType == null) {
            return null;
        }

        // Picture and camera rejections give an empty string. Audio rejections fall through to the
        // default and give null.
        switch (rejectEventType) {
            case REMOTE_PICTURE_REJECTED:
                return "";
            case AMBIENT_CAMERA_REJECTED:
                return "";
            default:
                return null;
        }
    }

    @Override
    public Integer getFloor() {
        return null;
    }

    public RejectEventType getRejectEventType() {
        return rejectEventType;
    }

}
