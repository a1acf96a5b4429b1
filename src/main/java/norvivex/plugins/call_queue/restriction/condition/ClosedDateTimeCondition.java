/*
 * Filters call queue entries by their closed time. It reuses the parent's LongCondition and RFC
 * string output and changes only the code it reports and the timestamp it tests.
 */
package norvivex.plugins.call_queue.restriction.condition;

import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.call_queue.entry.CallQueueEntry;

public class ClosedDateTimeCondition extends CreateDateTimeCondition {

    public final static String CODE = "closed_at";

    public ClosedDateTimeCondition(long value, Operation operation) {
        super(value, operation);
        this.code = CODE;
    }

    public ClosedDateTimeCondition(long value, long secondValue, Operation operation) {
        super(value, secondValue, operation);
        this.code = CODE;
    }

    @Override
    public boolean isValid(CallQueueEntry callQueueEntry) {
        // Entries that are not yet closed never match, whatever the operation is.
        if (callQueueEntry.getClosedDateTime() == null) {
            return false;
        }
        return longCondition.isValid(TimeUtils.getTimeMillis(callQueueEntry.getClosedDateTime()));
    }
}
