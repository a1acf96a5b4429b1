/*
 * Restriction condition that keeps position history entries recorded by one user. It wraps an
 * IntegerCondition that the constructor sets up with the code, the given user id and an equality
 * operation. Both matching and reporting are forwarded to that wrapped condition.
 */
package norvivex.plugins.record.view.list_positions.restriction;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.record.datastorage.positions.PositionHistory;

public class ParticipantUserIdCondition implements Condition<PositionHistory> {
    public static final String CODE = "participant_user_id";

    private final IntegerCondition integerCondition = new IntegerCondition();

    public ParticipantUserIdCondition(Integer value) {
        integerCondition.setCode(CODE);
        integerCondition.setValue(value);
        integerCondition.setOperation(new EqualOperation());
    }

    @Override
    public boolean isValid(PositionHistory positionHistory) {
        // An entry passes when the wrapped equality operation finds its user id equal to the value
        // given to the constructor.
        return integerCondition.isValid(positionHistory.getUserId());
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
