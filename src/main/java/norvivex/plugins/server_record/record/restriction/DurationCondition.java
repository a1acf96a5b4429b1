package norvivex.plugins.server_record.record.restriction;

import java.util.List;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.server_record.record.IServerRecord;

/**
 * Compares the record's duration, in whole seconds, with the given number of seconds.
 */
public class DurationCondition implements Condition<IServerRecord> {

    public static final String CODE = "duration";

    private final IntegerCondition integerCondition = new IntegerCondition();

    public DurationCondition(int value, Operation operation) {
        integerCondition.setCode(CODE);
        integerCondition.setValue(value);
        integerCondition.setOperation(operation);
    }

    /**
     * Two-value form, used by range operations such as "between" that need a lower and upper
     * bound.
     */
    public DurationCondition(int value, int value2, Operation operation) {
        integerCondition.setCode(CODE);
        integerCondition.setValue(value);
        integerCondition.setValue2(value2);
        integerCondition.setOperation(operation);
    }

    @Override
    public boolean isValid(IServerRecord serverRecord) {
        // The record's duration is in milliseconds.
        return integerCondition.isValid((int) (serverRecord.getDuration() / 1000));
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
    public List<String> getStringValues() {
        return integerCondition.getStringValues();
    }

    @Override
    public Operation getOperation() {
        return integerCondition.getOperation();
    }
}
