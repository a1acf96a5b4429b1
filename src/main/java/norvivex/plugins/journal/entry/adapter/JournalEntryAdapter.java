/*
 * Common read-only view that every journal adapter implements, so callers can show id, type text,
 * user, time, position, description and floor the same way for each entry kind.
 */
package norvivex.plugins.journal.entry.adapter;

import norvivex.plugins.journal.entry.JournalEntryType;
import norvivex.plugins_common.local_map.position.GpsPosition;

public interface JournalEntryAdapter {
    int getId();

    JournalEntryType getJournalEntryType();

    String getTypeAndSubtypeText();

    String getTypeText();

    String getSubtypeText();

    int getUserId();

    long getDateTime();

    GpsPosition getPosition();

    String getDescription();

    Integer getFloor();
}
