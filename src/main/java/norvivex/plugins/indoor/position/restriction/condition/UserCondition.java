/*
 * Matches positions by user id through an inner equality integer condition coded "user_id". The
 * code, value text and operation are all read from that inner condition.
 */
package norvivex.plugins.indoor.position.restriction.condition;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.indoor.position.IndoorPosition;

public class UserCondition implements Condition<IndoorPosition> {

    public static final String CODE = "user_id";

    private final IntegerCondition integerCondition;

    /**
     * Code, value and equal operation are set before any use. For example, value 7 accepts a
     * position whose user id is 7.
     */
    public UserCondition(Integer value) {
        integerCondition = new IntegerCondition();
        integerCondition.setCode(CODE);
        integerCondition.setValue(value);
        integerCondition.setOperation(new EqualOperation());
    }


    @Override
    public boolean isValid(IndoorPosition position) {
        // intValue is called on the position's user id, so a position with a null id throws rather
        // than failing the check.
        return integerCondition.isValid(position.getUserId().intValue());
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
