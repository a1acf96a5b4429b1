/*
 * Tests whether a server record's channel id equals a fixed integer, using a wrapped
 * IntegerCondition that always holds an EqualOperation under the code "channel_id". isValid checks
 * the record, and the code, string value and operation are read back from the wrapped condition.
 */
package norvivex.plugins.server_record.record.restriction;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.server_record.record.IServerRecord;

public class ChannelIdCondition implements Condition<IServerRecord> {

    public static final String CODE = "channel_id";

    private final IntegerCondition integerCondition = new IntegerCondition();

    public ChannelIdCondition(Integer value) {
        integerCondition.setCode(CODE);
        integerCondition.setValue(value);
        integerCondition.setOperation(new EqualOperation());
    }

    @Override
    public boolean isValid(IServerRecord serverRecord) {
        // A record with no channel fails at once, so the wrapped condition is never asked about a
        // missing id.
        return serverRecord.getChannel() != null && integerCondition.isValid(serverRecord.getChannel().getId());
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
