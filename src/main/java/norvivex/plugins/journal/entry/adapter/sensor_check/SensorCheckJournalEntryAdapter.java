/*
 * Adapts a sensor-check JournalEntry whose data field holds JSON. The constructor parses that JSON
 * once with Gson into a SensorCheckResult and turns its error part into a list of
 * SensorCheckError. getDescription later renders that list as either a success text or a failure
 * text followed by one line per error. The id, user id and time come from the wrapped entry, and
 * position, subtype and floor are always null.
 */
package norvivex.plugins.journal.entry.adapter.sensor_check;

import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.stream.Collectors;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryType;
import norvivex.plugins.journal.entry.adapter.JournalEntryAdapter;
import norvivex.plugins.lwp.sensor.SensorCheckError;
import norvivex.plugins.lwp.sensor.SensorCheckErrorConverter;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class SensorCheckJournalEntryAdapter implements JournalEntryAdapter {

    /**
     * Gson instances hold no per-call state and can be shared across threads, so one static
     * instance serves every adapter.
     */
    private static final Gson gson = new GsonBuilder().create();

    private final JournalEntry journalEntry;
    private final List<SensorCheckError> sensorCheckErrors;

    public SensorCheckJournalEntryAdapter(JournalEntry journalEntry) {
        this.journalEntry = journalEntry;
        // Parsing happens once, at construction. Each later getDescription call reuses the
        // converted list instead of re-reading the JSON.
        SensorCheckResult sensorCheckResult = gson.fromJson(journalEntry.getData(), SensorCheckResult.class);
        this.sensorCheckErrors = SensorCheckErrorConverter.build(sensorCheckResult.getError());
    }

    @Override
    public int getId() {
        return journalEntry.getId();
    }

    @Override
    public JournalEntryType getJournalEntryType() {
        return JournalEntryType.SENSOR_CHECK;
    }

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
        // An empty error list means the check passed, so the description is just the "success"
        // resource text with no error lines.
        if (sensorCheckErrors.size() == 0) {
            return JournalPlugin.getResourceByName("success");
        }

        // Each error's toString becomes one line. For example, two errors give the "failed" text,
        // a newline, the first error, a newline and then the second error.
        List<String> sensorCheckErrorStrings = sensorCheckErrors.stream()
                .map(SensorCheckError::toString)
                .collect(Collectors.toList());
        String errorText = Joiner.on("\n").join(sensorCheckErrorStrings);

        return String.format("%s\n%s", JournalPlugin.getResourceByName("failed"), errorText);
    }

    @Override
    public Integer getFloor() {
        return null;
    }

}
