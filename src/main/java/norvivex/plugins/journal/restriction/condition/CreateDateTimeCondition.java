package norvivex.plugins.journal.restriction.condition;

import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.LongCondition;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.journal.entry.JournalEntry;

/**
 * Filters entries on their creation time, held as epoch milliseconds and sent to the server as an
 * RFC time string.
 */
public class CreateDateTimeCondition implements Condition<JournalEntry> {

    public static final String CODE = "created_at";
    private final LongCondition longCondition = new LongCondition();

    public CreateDateTimeCondition(long value, Operation operation) {
        longCondition.setCode(CODE);
        longCondition.setValue(value);
        longCondition.setOperation(operation);
    }

    /**
     * An entry without a creation time never matches.
     */
    @Override
    public boolean isValid(JournalEntry object) {
        if (object.getCreateDateTime() == null) {
            return false;
        }
        return longCondition.isValid(TimeUtils.getTimeMillis(object.getCreateDateTime()));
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
    public Operation getOperation() {
        return longCondition.getOperation();
    }
}
