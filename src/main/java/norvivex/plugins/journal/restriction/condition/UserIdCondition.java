package norvivex.plugins.journal.restriction.condition;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.journal.entry.JournalEntry;

/**
 * Matches entries of exactly one user id.
 */
public class UserIdCondition implements Condition<JournalEntry> {

    public static final String CODE = "user_id";
    private final IntegerCondition integerCondition = new IntegerCondition();

    public UserIdCondition(Integer value) {
        integerCondition.setCode(CODE);
        integerCondition.setValue(value);
        integerCondition.setOperation(new EqualOperation());
    }

    @Override
    public boolean isValid(JournalEntry object) {
        return integerCondition.isValid(object.getUserId());
    }

    @Override
    public String getCode() {
        return CODE;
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
