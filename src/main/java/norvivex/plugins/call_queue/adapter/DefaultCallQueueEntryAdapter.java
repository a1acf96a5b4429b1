/*
 * Adapts a CallQueueEntry to CallQueueEntryAdapter by passing each getter through to the wrapped
 * entry. Values are read live, so later changes to the entry show through the adapter.
 */
package norvivex.plugins.call_queue.adapter;

import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.entry.CallQueueStatusType;

public class DefaultCallQueueEntryAdapter implements CallQueueEntryAdapter {

    /**
     * The wrapped entry. CallQueueEntry.getAdapter creates one adapter per entry and passes itself
     * in here.
     */
    private final CallQueueEntry callQueueEntry;

    public DefaultCallQueueEntryAdapter(CallQueueEntry callQueueEntry) {
        this.callQueueEntry = callQueueEntry;
    }

    @Override
    public long getId() {
        return callQueueEntry.getId();
    }

    /**
     * The status is read by its wire value, such as "closed" or "in_progress".
     */
    @Override
    public CallQueueStatusType getCallQueueEntryType() {
        // A null or unmatched status yields NEW, and so does a status that differs from a known
        // value only in letter case.
        return CallQueueStatusType.getByValue(callQueueEntry.getStatus());
    }

    @Override
    public int getServerId() {
        return callQueueEntry.getServerId();
    }

    @Override
    public int getReqParty() {
        return callQueueEntry.getReqParty();
    }

    @Override
    public int getTargetChannel() {
        return callQueueEntry.getTargetChannel();
    }


    @Override
    public String getStatus() {
        return callQueueEntry.getStatus();
    }

    @Override
    public int getPriority() {
        return callQueueEntry.getPriority();
    }

    @Override
    public String getCreateDateTime() {
        return callQueueEntry.getCreateDateTime();
    }

    @Override
    public int getType() {
        return callQueueEntry.getType();
    }

}
