/*
 * Filters emergency events by the id of their user with an exact integer match, using an
 * IntegerCondition stored under the code "user_id" and exposing its string value and operation.
 */
package norvivex.plugins.lwp.event.restriction;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.lwp.event.EmergencyEvent;

public class UserIdCondition implements Condition<EmergencyEvent> {

    public static final String CODE = "user_id";
    private final IntegerCondition integerCondition = new IntegerCondition();

    public UserIdCondition(int value) {
        integerCondition.setCode(CODE);
        integerCondition.setValue(value);
        integerCondition.setOperation(new EqualOperation());
    }

    @Override
    public boolean isValid(EmergencyEvent object) {
        // The builder uses 0 for an unknown or invisible user, so in that case only events whose
        // user id is 0 pass.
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
