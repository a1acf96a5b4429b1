/*
 * Condition stored under the code "offline" whose outcome ignores the position. When built with
 * true it accepts every position, and when built with false it rejects every one.
 */
package norvivex.plugins.indoor.position.restriction.condition;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.indoor.position.IndoorPosition;

public class OfflineCondition implements Condition<IndoorPosition> {

    public static final String CODE = "offline";

    private final boolean value;

    /**
     * The argument is unboxed into a primitive, so a null argument throws NullPointerException.
     */
    public OfflineCondition(Boolean value) {
        this.value = value;
    }

    @Override
    public boolean isValid(IndoorPosition position) {
        return value;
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
        return null;
    }
}
