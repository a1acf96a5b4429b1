/*
 * Carries a count limit as a condition that accepts every object, with code count and a
 * less-than-or-equal operation. It implements the raw Condition type. In RestrictionUtil.getJson,
 * a limit of 50 becomes field count with lte 50.
 */
package norvivex.dc.common.restriction.condition;

import norvivex.dc.common.restriction.operation.LessThanOrEqualOperation;
import norvivex.dc.common.restriction.operation.Operation;

public class CountCondition implements Condition {
    public static final String CODE = "count";
    private static final Operation OPERATION = new LessThanOrEqualOperation();
    private final Integer value;

    public CountCondition(Integer value) {
        this.value = value;
    }

    @Override
    public boolean isValid(Object object) {
        return true;
    }

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getStringValue() {
        return String.valueOf(value);
    }

    @Override
    public Operation getOperation() {
        return OPERATION;
    }
}
