/*
 * Tests a start time against a LongCondition for three record kinds, reading the start timestamp
 * from audio samples and the date from position and message history entries; any other object
 * fails. One constructor sets a single bound and the other sets two bounds for range operations.
 * The string accessors convert the stored long values to RFC-formatted time strings through
 * TimeUtils.
 */
package norvivex.plugins.record.restriction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.LongCondition;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.record.audio.info.AudioSampleInfo;
import norvivex.plugins.record.datastorage.messages.MessageHistory;
import norvivex.plugins.record.datastorage.positions.PositionHistory;

public class StartTimestampCondition<T> implements Condition<T> {
    public final static String CODE = "startTimestamp";
   
    private final LongCondition longCondition;

    public StartTimestampCondition(long timestamp, Operation operation) {
        longCondition = new LongCondition();
        longCondition.setCode(CODE);
        longCondition.setValue(timestamp);
        longCondition.setOperation(operation);
    }

    /**
     * timestamp2 is stored as the condition's second value, which getStringValues reads for the
     * between operation.
     */
    public StartTimestampCondition(long timestamp1, long timestamp2, Operation operation) {
        longCondition = new LongCondition();
        longCondition.setCode(CODE);
        longCondition.setValue(timestamp1);
        longCondition.setValue2(timestamp2);
        longCondition.setOperation(operation);
    }

    @Override
    public boolean isValid(T object) {
        if (object instanceof AudioSampleInfo) {
            return longCondition.isValid(((AudioSampleInfo) object).getStartTimestamp());
        } else if (object instanceof PositionHistory) {
            return longCondition.isValid(((PositionHistory) object).getDate());
        } else if (object instanceof MessageHistory) {
            return longCondition.isValid(((MessageHistory) object).getDate());
        } else {
            // Objects of any other class, including null, never satisfy the condition.
            return false;
        }
    }

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getStringValue() {
        // Expects the wrapped condition to report its value as a plain long string; a non-numeric
        // value makes parseLong throw.
        long value = Long.parseLong(longCondition.getStringValue());
        return TimeUtils.toRfcString(value);
    }

    @Override
    public List<String> getStringValues() {
        // Only the operation whose code is between reports two formatted bounds; every other
        // operation reports the single formatted value.
        if ("between".equals(longCondition.getOperation().getCode())) {
            List<String> values = new ArrayList<>();
            values.add(TimeUtils.toRfcString(Long.parseLong(longCondition.getStringValues().get(0))));
            values.add(TimeUtils.toRfcString(Long.parseLong(longCondition.getStringValues().get(1))));
            return values;
        } else {
            return Collections.singletonList(getStringValue());
        }
    }

    @Override
    public Operation getOperation() {
        return longCondition.getOperation();
    }
}
