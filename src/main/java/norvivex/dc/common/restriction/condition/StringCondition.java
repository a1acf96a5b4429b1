/*
 * Compares a String against a configured value by the code of its operation, using equality,
 * lexicographic ordering and substring tests. The one-argument constructor sets only the value.
 * Code and operation come from setters, and the operation must be set before isValid runs.
 */
package norvivex.dc.common.restriction.condition;

import norvivex.dc.common.restriction.operation.Operation;

public class StringCondition implements Condition<String> {
    private String code;
    private String value;
    private Operation operation;

    public StringCondition() {
    }

    public StringCondition(String value) {
        this.value = value;
    }

    @Override
    public boolean isValid(String object) {
        // With a null on either side, reference equality is true only when both are null, and it
        // is accepted only for =, >=, <= and contains.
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
                // compareTo orders by UTF-16 code units, so case matters: "Zebra" sorts before
                // "apple".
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
                // Substring test on the object: object "database" with value "base" is true, but
                // the reverse is not.
                isValid = object.contains(value);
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
        return value;
    }

    @Override
    public Operation getOperation() {
        return operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
