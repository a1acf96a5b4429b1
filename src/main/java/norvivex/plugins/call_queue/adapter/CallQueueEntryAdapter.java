/*
 * Read-only view of a call queue entry: id, server, requester, target channel, raw and parsed
 * status, priority, creation time and type.
 */
package norvivex.plugins.call_queue.adapter;

import norvivex.plugins.call_queue.entry.CallQueueStatusType;

public interface CallQueueEntryAdapter {
    long getId();
    CallQueueStatusType getCallQueueEntryType();
    int getServerId();
    int getReqParty();
    int getTargetChannel();
    String getStatus();
    int getPriority();
    String getCreateDateTime();
    int getType();
}
