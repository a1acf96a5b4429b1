/*
 * Filter condition that accepts a message only when it was sent to a channel whose id equals the
 * given value. The string value and operation reported to callers, and the id comparison, are
 * delegated to an IntegerCondition set up with the code toChannelId and an equality operation.
 */
package norvivex.plugins.record.view.list_messages.restriction;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.record.datastorage.messages.MessageHistory;

public class ChannelIdCondition implements Condition<MessageHistory> {
    public static final String CODE = "toChannelId";

    private final IntegerCondition integerCondition;

    public ChannelIdCondition(Integer value) {
        this.integerCondition = new IntegerCondition();
        this.integerCondition.setCode(CODE);
        this.integerCondition.setValue(value);
        this.integerCondition.setOperation(new EqualOperation());
    }

    @Override
    public boolean isValid(MessageHistory messageHistory) {
        // Target type 1 is checked first, so a message sent to user 7 never matches channel id 7
        // even though the target numbers are equal.
        return messageHistory.getTargetType() == 1 && this.integerCondition.isValid(messageHistory.getTarget());
    }

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getStringValue() {
        return this.integerCondition.getStringValue();
    }

    @Override
    public Operation getOperation() {
        return this.integerCondition.getOperation();
    }
}
