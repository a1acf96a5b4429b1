/*
 * Matches entries whose adapter request party equals a given integer. Comparison and serialization
 * are delegated to an IntegerCondition that is fixed to an equal operation under the code
 * target_channel.
 */
package norvivex.plugins.call_queue.restriction.condition;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.call_queue.entry.CallQueueEntry;

public class GroupCondition implements Condition<CallQueueEntry> {

    public final static String CODE = "target_channel";

    private final IntegerCondition integerCondition = new IntegerCondition();

    /**
     * Each instance builds its own EqualOperation, unlike the classes that share a static one.
     */
    public GroupCondition(Integer value) {
        integerCondition.setCode(CODE);
        integerCondition.setValue(value);
        integerCondition.setOperation(new EqualOperation());
    }

    @Override
    public boolean isValid(CallQueueEntry callQueueEntry) {
        // Tests the adapter's request party, which is the same field UserIdConditionQ tests, but
        // under a different code.
        return integerCondition.isValid(callQueueEntry.getAdapter().getReqParty());
    }

    @Override
    public String getCode() {
        return integerCondition.getCode();
    }

    @Override
    public String getStringValue() {
        return integerCondition.getStringValue();
    }

    @Override
    public Operation getOperation() {
        return integerCondition.getOperation();
    }
}
