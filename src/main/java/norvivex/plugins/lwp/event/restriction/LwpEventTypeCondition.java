/*
 * Filters emergency events by type with an exact match: the selected EmergencyEventType's value
 * string goes into a StringCondition under the code "type", with an equality operation, and is
 * then compared with each event's type.
 */
package norvivex.plugins.lwp.event.restriction;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.StringCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.EmergencyEventType;

public class LwpEventTypeCondition implements Condition<EmergencyEvent> {

    public static final String CODE = "type";
    private final StringCondition stringCondition = new StringCondition();

    public LwpEventTypeCondition(EmergencyEventType emergencyEventType) {
        stringCondition.setCode(CODE);
        // The stored value is the type's value string, so the comparison is between strings rather
        // than enum constants.
        stringCondition.setValue(emergencyEventType.getValue());
        stringCondition.setOperation(new EqualOperation());
    }

    @Override
    public boolean isValid(EmergencyEvent object) {
        // An event matches only if its type string equals the chosen value under the equality
        // operation.
        return stringCondition.isValid(object.getType());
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
