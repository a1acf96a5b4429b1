/*
 * Filters emergency events by creation time under the code "created_at", using a LongCondition
 * that holds epoch milliseconds. isValid converts each event's time to milliseconds before
 * comparing, and getStringValue turns the stored milliseconds back into an RFC-formatted time
 * string.
 */
package norvivex.plugins.lwp.event.restriction;

import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.LongCondition;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.lwp.event.EmergencyEvent;

public class TimeCondition implements Condition<EmergencyEvent> {

    public static final String CODE = "created_at";
    private final LongCondition longCondition = new LongCondition();

    public TimeCondition(long value, Operation operation) {
        longCondition.setCode(CODE);
        longCondition.setValue(value);
        longCondition.setOperation(operation);
    }

    /**
     * Two-value form for the between operation; value is the start and value2 the end.
     */
    public TimeCondition(long value, long value2, Operation operation) {
        this(value, operation);
        longCondition.setValue2(value2);
    }

    @Override
    public boolean isValid(EmergencyEvent object) {
        // The event time is converted so it can be compared on the same millisecond scale as the
        // stored bounds.
        long timeMillis = TimeUtils.getTimeMillis(object.getTime());
        return longCondition.isValid(timeMillis);
    }

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getStringValue() {
        // Only the condition's string value is formatted, so it must parse as a long; the second
        // value does not appear in it.
        long value = Long.parseLong(longCondition.getStringValue());
        return TimeUtils.toRfcString(value);
    }

    @Override
    public Operation getOperation() {
        return longCondition.getOperation();
    }
}
