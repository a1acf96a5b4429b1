/*
 * Condition over PositionHistory entries keyed by the code 'type', whose value is the ordinal of
 * the given AudioSampleType compared for equality. Its code, string value and operation come from
 * the wrapped IntegerCondition. isValid returns true for every entity without consulting that
 * value.
 */
package norvivex.plugins.record.view.list_messages.restriction;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.record.audio.info.AudioSampleType;
import norvivex.plugins.record.datastorage.positions.PositionHistory;

public class MessageHistoryCondition implements Condition<PositionHistory>
{
    public static final String CODE = "type";

    private final IntegerCondition integerCondition;

    public MessageHistoryCondition(AudioSampleType recordType)
    {
        this.integerCondition = new IntegerCondition();
        this.integerCondition.setCode(CODE);
        // The ordinal depends on the declaration order of the enum, so reordering AudioSampleType
        // constants changes the value this condition reports.
        this.integerCondition.setValue(recordType.ordinal());
        this.integerCondition.setOperation(new EqualOperation());
    }

    @Override
    public boolean isValid(PositionHistory entity)
    {
        return true;
    }

    @Override
    public String getCode()
    {
        return CODE;
    }

    @Override
    public String getStringValue()
    {
        return this.integerCondition.getStringValue();
    }

    @Override
    public Operation getOperation()
    {
        return this.integerCondition.getOperation();
    }
}
