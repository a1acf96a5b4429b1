/*
 * Matches a message when the given user took part in it, either as the sender or, for user-to-user
 * messages, as the recipient. The id is held in an IntegerCondition with an equality operation,
 * which also supplies the string value and operation reported under the code participant_user_id.
 */
package norvivex.plugins.record.view.list_messages.restriction;

import java.util.ArrayList;
import java.util.List;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.record.datastorage.messages.MessageHistory;

public class MessageUserCondition implements Condition<MessageHistory> {
    public static final String CODE = "participant_user_id";

    private final IntegerCondition integerCondition;

    public MessageUserCondition(int userId) {
        this.integerCondition = new IntegerCondition();
        this.integerCondition.setCode(CODE);
        this.integerCondition.setValue(userId);
        this.integerCondition.setOperation(new EqualOperation());
    }

    public boolean isValid(MessageHistory messageHistory) {
        List<Integer> userIdsToCheck = new ArrayList<>();
        userIdsToCheck.add(Integer.valueOf(messageHistory.getSource()));
        // Target type 0 marks a user recipient, so channel ids never count; for example, user 7
        // matches source 7 or a type-0 target 7, but not a type-1 target 7.
        if (messageHistory.getTargetType() == 0) {
            userIdsToCheck.add(Integer.valueOf(messageHistory.getTarget()));
        }

        return (userIdsToCheck.stream().filter(this.integerCondition::isValid).count() > 0L);
    }

    public String getCode() {
        return CODE;
    }

    public String getStringValue() {
        return this.integerCondition.getStringValue();
    }

    public Operation getOperation() {
        return this.integerCondition.getOperation();
    }
}
