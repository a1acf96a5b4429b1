/*
 * Compares a server record's begin time in milliseconds against one or two fixed millisecond
 * bounds. The caller chooses the Operation, which is held in a wrapped LongCondition under the
 * code "startTimestamp". The two-value constructor also sets a second bound. When the operation's
 * code is "between", getStringValues reports both bounds as RFC-formatted dates; otherwise it
 * reports a single formatted value.
 */
package norvivex.plugins.server_record.record.restriction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.LongCondition;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.server_record.record.IServerRecord;

public class StartTimestampCondition implements Condition<IServerRecord> {

    public static final String CODE = "startTimestamp";

    private final LongCondition longCondition = new LongCondition();

    public StartTimestampCondition(long value, Operation operation) {
        longCondition.setCode(CODE);
        longCondition.setValue(value);
        longCondition.setOperation(operation);
    }

    /**
     * Only this constructor sets value2, so range operations such as "between" must be built with
     * it.
     */
    public StartTimestampCondition(long value, long value2, Operation operation) {
        longCondition.setCode(CODE);
        longCondition.setValue(value);
        longCondition.setValue2(value2);
        longCondition.setOperation(operation);
    }

    @Override
    public boolean isValid(IServerRecord serverRecord) {
        // A record with no begin time fails before any conversion.
        if (serverRecord.getBegin() == null) {
            return false;
        }
        long startTimestamp = TimeUtils.getTimeMillis(serverRecord.getBegin());
        return longCondition.isValid(startTimestamp);
    }

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getStringValue() {
        long value = Long.parseLong(longCondition.getStringValue());
        return TimeUtils.toRfcString(value);
    }

    @Override
    public List<String> getStringValues() {
        // Each of the two stored strings is parsed back to a long and formatted. Any other
        // operation falls back to the single value from getStringValue.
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
