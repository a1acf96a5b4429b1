/*
 * Callback contract for a call queue entry service. It delivers batches of received, updated and
 * removed entries, each with a new-day flag, plus the unread count.
 */
package norvivex.plugins.call_queue.entry;

import java.util.List;

public interface CallQueueEntryServiceListener {
    void onCallQueueEntriesReceived(List<CallQueueEntry> callQueueEntries, boolean newDay);
    void onCallQueueEntriesUpdated(List<CallQueueEntry> callQueueEntries, boolean newDay);
    void onCallQueueEntriesRemoved(List<CallQueueEntry> callQueueEntries, boolean newDay);
    void onUnreadCallQueueEntryCountReceived(long count);
}
