/*
 * Carries a status string for a query under a contains operation, while accepting every entry in
 * local checks.
 */
package norvivex.plugins.call_queue.restriction.condition;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.operation.ContainsOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.call_queue.entry.CallQueueEntry;

public class StatusCondition implements Condition<CallQueueEntry> {

    public final static String CODE = "status";

    private final static Operation OPERATION = new ContainsOperation();

    private final String value;

    public StatusCondition(String value) {
        this.value = value;
    }


    @Override
    public boolean isValid(CallQueueEntry object) {
        // No status test happens here; the entry's own status is never read.
        return true;
    }

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getStringValue() {
        // The string is returned exactly as given, so its format is whatever the caller passed in.
        return value;
    }

    @Override
    public Operation getOperation() {
        return OPERATION;
    }
}
