/*
 * Compares a call queue entry's creation time, as epoch milliseconds, against one value or a pair
 * held by a wrapped LongCondition. When the condition is serialized, those stored values are
 * turned back into RFC time strings. Subclasses keep the conversion and output logic and override
 * only the code and the timestamp they test.
 */
package norvivex.plugins.call_queue.restriction.condition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.LongCondition;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.call_queue.entry.CallQueueEntry;

public class CreateDateTimeCondition implements Condition<CallQueueEntry> {

    public final static String CODE = "created_at";
    protected final LongCondition longCondition = new LongCondition();
    /**
     * This initializer sets the code to created_at before the constructor body runs. Subclasses
     * assign their own code only after this constructor has already handed the current value to
     * longCondition.
     */
    protected String code = CODE;

    public CreateDateTimeCondition(long value, Operation operation) {
        longCondition.setCode(this.code);
        longCondition.setValue(value);
        longCondition.setOperation(operation);
    }

    public CreateDateTimeCondition(long value, long secondValue, Operation operation) {
        this.longCondition.setCode(this.code);
        this.longCondition.setValue(value);
        this.longCondition.setValue2(secondValue);
        this.longCondition.setOperation(operation);
    }


    @Override
    public boolean isValid(CallQueueEntry object) {
        // Entries without a creation time fail instead of being compared.
        if (object.getCreateDateTime() == null) {
            return false;
        }
        long startTimestamp = TimeUtils.getTimeMillis(object.getCreateDateTime());
        return longCondition.isValid(startTimestamp);
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getStringValue() {
        // The stored value is read back as text and parsed to a long, then formatted; for a value
        // of 0 this yields the RFC string for the epoch start.
        long value = Long.parseLong(longCondition.getStringValue());
        return TimeUtils.toRfcString(value);
    }

    @Override
    public List<String> getStringValues() {
        // For between, the two bounds are converted separately. Any other operation yields a
        // single-item list built from getStringValue.
        if ("between".equals(longCondition.getOperation().getCode())) {
            List<String> values = new ArrayList<>();

            values.add(TimeUtils.toRfcString(Long.parseLong(longCondition.getStringValues().get(0))));
            values.add(TimeUtils.toRfcString(Long.parseLong(longCondition.getStringValues().get(1))));

            return values;
        }
        return Collections.singletonList(getStringValue());
    }

    @Override
    public Operation getOperation() {
        return longCondition.getOperation();
    }
}
