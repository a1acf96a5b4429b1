/*
 * Presents an emergency journal entry whose extra fields come from JSON data mapped onto
 * EmergencyEventData at construction. A flag chosen by the creator makes the entry read as either
 * the emergency or its stop. The flag switches the type constant and picks which event time is
 * used. The subtype label comes from looking up the stored subtype in EmergencyEventType.
 * Position, description and floor are read from the parsed data.
 */
package norvivex.plugins.journal.entry.adapter.lwp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.apache.commons.lang3.StringUtils;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryType;
import norvivex.plugins.journal.entry.adapter.JournalEntryAdapter;
import norvivex.plugins.lwp.event.EmergencyEventType;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.plugins_common.local_map.position.GpsPositionBuilder;

public class EmergencyEventJournalEntryAdapter implements JournalEntryAdapter {

    private final static Gson gson = new GsonBuilder().create();

    private final JournalEntry journalEntry;
    private final EmergencyEventData emergencyEventData;
    private final boolean stopping;

    public EmergencyEventJournalEntryAdapter(JournalEntry journalEntry, boolean isStopping) {
        this.journalEntry = journalEntry;
        // The data is parsed once here, and every later getter reuses this object instead of
        // reading the raw data again.
        emergencyEventData = gson.fromJson(journalEntry.getData(), EmergencyEventData.class);
        stopping = isStopping;
    }

    @Override
    public int getId() {
        return journalEntry.getId();
    }

    @Override
    public JournalEntryType getJournalEntryType() {
        return stopping ? JournalEntryType.EMERGENCY_STOP : JournalEntryType.EMERGENCY;
    }

    @Override
    public String getTypeAndSubtypeText() {
        String typeText = getTypeText();
        String subtypeText = getSubtypeText();
        // Unlike the default adapter there is no blank check here, so type and subtype are always
        // joined with ": ".
        return String.format("%s: %s", typeText, subtypeText);
    }

    @Override
    public String getTypeText() {
        return getJournalEntryType().getLabel();
    }

    @Override
    public String getSubtypeText() {
        EmergencyEventType emergencyEventType = EmergencyEventType.getByValue(journalEntry.getSubtype());
        return emergencyEventType.getLabel();
    }

    @Override
    public int getUserId() {
        return journalEntry.getUserId();
    }

    @Override
    public long getDateTime() {
        // Stopping entries use the end time and all others use the start time. Either value is
        // null when the parsed data is null.
        String eventTime = stopping ? (emergencyEventData != null ? emergencyEventData.getEndTime() : null) :
                (emergencyEventData != null ? emergencyEventData.getTime() : null);

        if (StringUtils.isNotBlank(eventTime)) {
            return TimeUtils.getTimeMillis(eventTime);
        }

        // Falls back to the creation time when the chosen time is null, empty or whitespace. For
        // example, a stopping entry with no end time recorded gets its creation time.
        return TimeUtils.getTimeMillis(journalEntry.getCreateDateTime());
    }

    @Override
    public GpsPosition getPosition() {
        GpsPosition gpsPosition = null;
        if (emergencyEventData.getGps() != null) {
            // The position carries this entry's resolved time, so it follows the same start/end
            // choice. The building and level names are passed along with the coordinates.
            gpsPosition = GpsPositionBuilder.toPosition(emergencyEventData.getGps().getLatitude(),
                    emergencyEventData.getGps().getLongitude(), getDateTime(), 0,
                    emergencyEventData.getBuildingName(), emergencyEventData.getLevelName());
        }

        return gpsPosition;
    }

    @Override
    public String getDescription() {
        return emergencyEventData.getDescription();
    }

    @Override
    public Integer getFloor() {
        return emergencyEventData.getFloor();
    }

    /**
     * Does the same lookup as getSubtypeText but returns the enum constant instead of its label.
     */
    public EmergencyEventType getLwpEventType() {
        return EmergencyEventType.getByValue(journalEntry.getSubtype());
    }
}
