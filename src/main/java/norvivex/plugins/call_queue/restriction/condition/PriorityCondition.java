/*
 * Carries a priority value for a query under a fixed equal operation and does no local filtering
 * of entries.
 */
package norvivex.plugins.call_queue.restriction.condition;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.call_queue.entry.CallQueueEntry;

public class PriorityCondition implements Condition<CallQueueEntry> {

    public final static String CODE = "priority";

    private final static Operation OPERATION = new EqualOperation();

    private final Integer value;

    public PriorityCondition(Integer value) {
        this.value = value;
    }

    @Override
    public boolean isValid(CallQueueEntry object) {
        // Every entry passes, so the priority matters only through getCode, getStringValue and
        // getOperation.
        return true;
    }

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getStringValue() {
        // A null priority becomes the text null.
        return String.valueOf(value);
    }

    @Override
    public Operation getOperation() {
        return OPERATION;
    }
}
