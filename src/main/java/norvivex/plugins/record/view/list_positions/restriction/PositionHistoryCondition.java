/*
 * Condition on position history entries keyed by an audio sample type, stored as that type's
 * ordinal under the code "type". In-memory checks through isValid accept every entry. The type
 * reaches consumers only through the code, string value and operation the condition reports.
 */
package norvivex.plugins.record.view.list_positions.restriction;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.record.audio.info.AudioSampleType;
import norvivex.plugins.record.datastorage.positions.PositionHistory;

/**
 * Restrict by record type.
 */
public class PositionHistoryCondition implements Condition<PositionHistory> {
    public static final String CODE = "type";

    private final IntegerCondition integerCondition = new IntegerCondition();

    public PositionHistoryCondition(AudioSampleType recordType) {
        integerCondition.setCode(CODE);
        // The stored value is the enum ordinal, so the third declared type becomes 2, and
        // reordering the enum changes which records this value names.
        integerCondition.setValue(recordType.ordinal());
        integerCondition.setOperation(new EqualOperation());
    }

    @Override
    public boolean isValid(PositionHistory object) {
        return true;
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
    public Operation getOperation() {
        return integerCondition.getOperation();
    }
}
