/*
 * Carries an ascending-sort field name as a condition that accepts every object, so ordering
 * travels in the condition list without filtering anything. Passed through
 * RestrictionUtil.getJson, it becomes field asc_order with eq set to the field name.
 */
package norvivex.dc.common.restriction.condition;

import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;

public class AscendingOrderCondition<T> implements Condition<T> {
    public static final String CODE = "asc_order";
    private static final Operation OPERATION = new EqualOperation();
    private final String fieldName;

    public AscendingOrderCondition(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public boolean isValid(T object) {
        return true;
    }

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getStringValue() {
        return fieldName;
    }

    @Override
    public Operation getOperation() {
        return OPERATION;
    }
}
