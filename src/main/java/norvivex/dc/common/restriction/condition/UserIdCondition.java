/*
 * Tests a User by its id through a wrapped IntegerCondition fixed to code user_id and operation =.
 * A null user is treated as a null id, which passes only if the configured id is also null.
 * getStringValues falls back to the interface default and returns the single value.
 */
package norvivex.dc.common.restriction.condition;

import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.model.User;

public class UserIdCondition implements Condition<User> {
    public static final String CODE = "user_id";
    private final IntegerCondition integerCondition = new IntegerCondition();

    public UserIdCondition(Integer value) {
        integerCondition.setCode(UserIdCondition.CODE);
        integerCondition.setValue(value);
        integerCondition.setOperation(new EqualOperation());
    }

    @Override
    public boolean isValid(User user) {
        return integerCondition.isValid(user != null ? user.getId() : null);
    }

    @Override
    public String getCode() {
        return integerCondition.getCode();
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
