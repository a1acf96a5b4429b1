/*
 * Compares a server record's begin time, converted to milliseconds by TimeUtils, against a fixed
 * millisecond value. The caller chooses the Operation, which is held in a wrapped LongCondition
 * under the code "date_time". Unlike the channel, participant and type conditions, it accepts only
 * the concrete ServerRecord type.
 */
package norvivex.plugins.server_record.record.restriction;

import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.LongCondition;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.server_record.record.ServerRecord;

public class DateTimeCondition implements Condition<ServerRecord> {

    public static final String CODE = "date_time";

    private final LongCondition longCondition = new LongCondition();

    public DateTimeCondition(long value, Operation operation) {
        longCondition.setCode(CODE);
        longCondition.setValue(value);
        longCondition.setOperation(operation);
    }

    @Override
    public boolean isValid(ServerRecord serverRecord) {
        // Records without a begin time never match, whatever the operation.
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
        // The stored value is read back as text, parsed to a long and shown as an RFC-formatted
        // date.
        long value = Long.parseLong(longCondition.getStringValue());
        return TimeUtils.toRfcString(value);
    }

    @Override
    public Operation getOperation() {
        return longCondition.getOperation();
    }
}
