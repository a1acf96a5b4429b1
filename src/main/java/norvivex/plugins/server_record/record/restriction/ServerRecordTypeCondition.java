/*
 * Matches server records whose type equals a fixed ServerRecordType by comparing enum ordinals
 * through a wrapped IntegerCondition, which uses an EqualOperation under the code "type".
 */
package norvivex.plugins.server_record.record.restriction;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.ServerRecordType;

public class ServerRecordTypeCondition implements Condition<IServerRecord> {

    public static final String CODE = "type";

    private final IntegerCondition integerCondition = new IntegerCondition();

    public ServerRecordTypeCondition(ServerRecordType recordType) {
        integerCondition.setCode(CODE);
        // Storing the ordinal ties the condition to the enum's declaration order, so reordering
        // the ServerRecordType constants changes which type a given value selects.
        integerCondition.setValue(recordType.ordinal());
        integerCondition.setOperation(new EqualOperation());
    }

    @Override
    public boolean isValid(IServerRecord serverRecord) {
        // A record with no type passes null to the wrapped condition, so the result depends on how
        // IntegerCondition treats a null value.
        Integer ordinal = serverRecord.getRecordType() != null ? serverRecord.getRecordType().ordinal() : null;
        return integerCondition.isValid(ordinal);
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
