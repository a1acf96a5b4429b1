/*
 * Callback set through which the journal service reports added, updated and removed entries and
 * new unread totals.
 */
package norvivex.plugins.journal.entry;

import java.util.List;

public interface JournalEntryServiceListener {

    void onJournalEntriesReceived(List<JournalEntry> journalEntries);
    void onJournalEntriesUpdated(List<JournalEntry> journalEntries);
    void onJournalEntriesRemoved(List<JournalEntry> journalEntries);
    void onUnreadJournalEntryCountReceived(long count);

}
