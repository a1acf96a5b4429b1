/*
 * Presents a HAS_DISPATCHER journal entry. A boolean "status" is read from the entry's JSON data
 * once, at construction. That flag chooses which resource string becomes the type text, and
 * getStatus exposes it to callers. Position, description and floor are null.
 */
package norvivex.plugins.journal.entry.adapter.has_dispatcher;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryType;
import norvivex.plugins.journal.entry.adapter.JournalEntryAdapter;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class HasDispatcherJournalEntryAdapter implements JournalEntryAdapter {

    private final static JsonParser parser = new JsonParser();

    private final JournalEntry journalEntry;
    private final boolean status;

    public HasDispatcherJournalEntryAdapter(JournalEntry journalEntry) {
        this.journalEntry = journalEntry;

        // Parsing happens in the constructor. Data that is not a JSON object, or that lacks a
        // "status" member, makes construction throw rather than fail later in a getter.
        JsonObject o = parser.parse(journalEntry.getData()).getAsJsonObject();
        status = o.get("status").getAsBoolean();
    }

    @Override
    public int getId() {
        return journalEntry.getId();
    }

    @Override
    public JournalEntryType getJournalEntryType() {
        return JournalEntryType.HAS_DISPATCHER;
    }

    @Override
    public String getTypeAndSubtypeText() {
        return getTypeText();
    }

    @Override
    public String getTypeText() {
        // A true status selects the "has_dispatcher" resource and false selects
        // "has_no_dispatcher". The JournalEntryType label is not used here.
        return JournalPlugin.getResourceByName(status ? "has_dispatcher" : "has_no_dispatcher");
    }

    @Override
    public String getSubtypeText() {
        return null;
    }

    @Override
    public int getUserId() {
        // Reports -1 instead of the wrapped entry's user id.
        return -1;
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
        return null;
    }

    @Override
    public Integer getFloor() {
        return null;
    }

    public boolean getStatus() {
        return status;
    }

}
