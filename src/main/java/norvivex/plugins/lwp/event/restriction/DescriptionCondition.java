/*
 * Filters emergency events by their description text, delegating the comparison to a
 * StringCondition set up with the code "description", the given value and the caller's operation.
 */
package norvivex.plugins.lwp.event.restriction;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.StringCondition;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.lwp.event.EmergencyEvent;

public class DescriptionCondition implements Condition<EmergencyEvent> {

    public static final String CODE = "description";
    private final StringCondition stringCondition = new StringCondition();

    public DescriptionCondition(String value, Operation operation) {
        stringCondition.setCode(CODE);
        stringCondition.setValue(value);
        stringCondition.setOperation(operation);
    }

    @Override
    public boolean isValid(EmergencyEvent object) {
        // The operation chosen in the constructor decides the match; the builder passes a contains
        // operation, so any substring of the description matches.
        return stringCondition.isValid(object.getDescription());
    }

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getStringValue() {
        return stringCondition.getStringValue();
    }

    @Override
    public Operation getOperation() {
        return stringCondition.getOperation();
    }
}
