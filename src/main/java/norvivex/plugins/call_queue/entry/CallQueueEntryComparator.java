package norvivex.plugins.call_queue.entry;

import java.util.Comparator;

/**
 * Orders entries with open ones before closed ones. Open entries go higher priority first and then
 * oldest first; closed entries go newest first. The ascending flag is stored but not read by
 * compare.
 */
public class CallQueueEntryComparator implements Comparator<CallQueueEntry> {
    private final boolean ascending;

    public CallQueueEntryComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(CallQueueEntry c1, CallQueueEntry c2) {
        // A null on either side compares equal to anything, which breaks transitivity for sorts
        // that contain nulls.
        if (c1 == null || c2 == null) {
            return 0;
        }
        if (CallQueueStatusType.CLOSED.getValue().equalsIgnoreCase(c1.getStatus()) && CallQueueStatusType.CLOSED.getValue().equalsIgnoreCase(c2.getStatus())) {
            return compareRows(c1, c2);
        }
        if (CallQueueStatusType.CLOSED.getValue().equalsIgnoreCase(c1.getStatus())){
            return 1;
        }
        if (CallQueueStatusType.CLOSED.getValue().equalsIgnoreCase(c2.getStatus())){
            return -1;
        }
        if (c1.getPriority() != c2.getPriority()) {
            // Subtraction is safe only while priorities stay small; values near the int limits
            // would overflow and flip the sign.
            return c2.getPriority() - c1.getPriority();
        }
        return compareRows(c2, c1);
    }

    private int compareRows(CallQueueEntry cq1, CallQueueEntry cq2){
        // signum keeps a long millisecond difference from overflowing the int cast. A null
        // converted date throws when unboxed.
        return (int) Math.signum(cq2.getConvertedDate() - cq1.getConvertedDate());
    }
}
