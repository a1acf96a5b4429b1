/*
 * Compares a Boolean against a configured value using the code of its operation. Code, value and
 * operation are set through setters, and the operation must be set before isValid is called.
 * getStringValue renders the value as text and gives "null" when the value is unset.
 */
package norvivex.dc.common.restriction.condition;

import norvivex.dc.common.restriction.operation.Operation;

public class BooleanCondition implements Condition<Boolean> {
    private String code;
    private Boolean value;
    private Operation operation;

    @Override
    public boolean isValid(Boolean object) {
        // When either side is null, reference equality is true only if both are null, and only =,
        // >=, <= and contains accept that match.
        if (value == null || object == null) {
            return (operation.getCode().equals("=")
                    || operation.getCode().equals(">=")
                    || operation.getCode().equals("<=")
                    || operation.getCode().equals("contains")) && value == object;
        }
        boolean isValid;
        switch (operation.getCode()) {
            case "=":
                isValid = object.equals(value);
                break;
            case ">=":
                // Boolean.compareTo orders false before true, so > holds only for object true
                // against value false.
                isValid = object.compareTo(value) >= 0;
                break;
            case ">":
                isValid = object.compareTo(value) > 0;
                break;
            case "<=":
                isValid = object.compareTo(value) <= 0;
                break;
            case "<":
                isValid = object.compareTo(value) < 0;
                break;
            case "contains":
                // Compares the text forms, so contains acts like = here: "true" contains "true"
                // but not "false".
                isValid = String.valueOf(object).contains(String.valueOf(value));
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return isValid;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getStringValue() {
        return String.valueOf(value);
    }

    @Override
    public Operation getOperation() {
        return operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }
}
