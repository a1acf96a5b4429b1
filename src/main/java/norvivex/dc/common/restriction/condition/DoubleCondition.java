/*
 * Compares a Double against one configured value, or against an inclusive range of two for
 * between, chosen by the code of its operation. Code, values and operation are set through
 * setters, and the operation must be set before isValid runs. getStringValues reports both bounds
 * and gives "null" for any unset one.
 */
package norvivex.dc.common.restriction.condition;

import java.util.ArrayList;
import java.util.List;

import norvivex.dc.common.restriction.operation.Operation;

public class DoubleCondition implements Condition<Double> {
    private String code;
    private Double value;
    private Double value2;
    private Operation operation;

    @Override
    public boolean isValid(Double object) {
        // When either side is null, reference equality holds only if both are null, and only =,
        // >=, <=, contains and between accept that.
        if (value == null || object == null) {
            return (operation.getCode().equals("=")
                    || operation.getCode().equals(">=")
                    || operation.getCode().equals("<=")
                    || operation.getCode().equals("contains")
                    || operation.getCode().equals("between")) && value == object;
        }
        boolean isValid;
        switch (operation.getCode()) {
            case "=":
                // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0
                // differ, unlike the relational cases below.
                isValid = object.equals(value);
                break;
            case ">=":
                isValid = object >= value;
                break;
            case ">":
                isValid = object > value;
                break;
            case "<=":
                isValid = object <= value;
                break;
            case "<":
                isValid = object < value;
                break;
            case "contains":
                // Matches on text: object 10.5 and value 0.5 give "10.5" containing "0.5", so the
                // result is true.
                isValid = String.valueOf(object).contains(String.valueOf(value));
                break;
            case "between":
                // Both bounds are inclusive: value 1.0, value2 5.0 and object 5.0 pass.
                isValid = object >= value && object <= value2;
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
    public List<String> getStringValues() {
        List<String> values = new ArrayList<>();
        values.add(String.valueOf(value));
        values.add(String.valueOf(value2));
        return values;
    }

    @Override
    public Operation getOperation() {
        return operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public void setValue2(Double value2) {
        this.value2 = value2;
    }
}
