/*
 * Carries the page-size value under the code "per_page" with an equality operation. The count is
 * never tested against events, since isValid accepts every one, so only its code, string value and
 * operation take effect.
 */
package norvivex.plugins.lwp.event.restriction;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.lwp.event.EmergencyEvent;

public class CountCondition implements Condition<EmergencyEvent> {

    public static final String CODE = "per_page";
    private static final Operation OPERATION = new EqualOperation();

    private final Integer value;

    public CountCondition(Integer value) {
        this.value = value;
    }

    @Override
    public boolean isValid(EmergencyEvent object) {
        // Every event passes; the count is not compared with anything on the event.
        return true;
    }

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getStringValue() {
        // A null value gives the string "null".
        return String.valueOf(value);
    }

    @Override
    public Operation getOperation() {
        return OPERATION;
    }
}
