/*
 * Filters call queue entries by their accepted time. It reuses the created-time machinery of its
 * parent and swaps only the reported code and the timestamp fed to the wrapped LongCondition.
 */
package norvivex.plugins.call_queue.restriction.condition;

import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.call_queue.entry.CallQueueEntry;

public class AcceptedDateTimeCondition extends CreateDateTimeCondition {

    public final static String CODE = "accepted_at";

    public AcceptedDateTimeCondition(long value, Operation operation) {
        super(value, operation);
        this.code = CODE;
    }

    public AcceptedDateTimeCondition(long value, long secondValue, Operation operation) {
        super(value, secondValue, operation);
        this.code = CODE;
    }

    @Override
    public boolean isValid(CallQueueEntry callQueueEntry) {
        // An entry that was never accepted has no time to compare, so it fails the condition
        // whatever the operation is.
        if (callQueueEntry.getAcceptedDateTime() == null) {
            return false;
        }
        return longCondition.isValid(TimeUtils.getTimeMillis(callQueueEntry.getAcceptedDateTime()));
    }
}
