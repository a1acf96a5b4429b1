package norvivex.plugins.call_queue.restriction.condition;

import java.util.Objects;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.entry.CallQueueStatusType;

/**
 * Matches entries whose adapter reports a call queue entry type equal to the given value.
 */
public class CallQueueEntryTypeCondition implements Condition<CallQueueEntry> {

    public final static String CODE = "type";

    private final static Operation OPERATION = new EqualOperation();

    private final CallQueueStatusType value;


    /**
     * The value must be non-null for getStringValue, which reads its wire value.
     */
    public CallQueueEntryTypeCondition(CallQueueStatusType value) {
        this.value = value;
    }

    /**
     * Uses Objects.equals, so an entry with no type matches only a null value.
     */
    @Override
    public boolean isValid(CallQueueEntry object) {
        return Objects.equals(object.getAdapter().getCallQueueEntryType(), value);
    }

    @Override
    public String getCode() {
        return CODE;
    }

    /**
     * Exposes the wire value of the type rather than the type object.
     */
    @Override
    public String getStringValue() {
        return value.getValue();
    }

    @Override
    public Operation getOperation() {
        return OPERATION;
    }
}
