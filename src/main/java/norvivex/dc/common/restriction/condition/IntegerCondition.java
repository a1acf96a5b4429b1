/*
 * Compares an Integer against one configured value, or against an inclusive two-value range for
 * between, chosen by the code of its operation. Setters supply code, values and operation, and the
 * operation must be set before isValid runs. UserIdCondition wraps an instance with =.
 * getStringValues lists both bounds and gives "null" for an unset one.
 */
package norvivex.dc.common.restriction.condition;

import java.util.ArrayList;
import java.util.List;

import norvivex.dc.common.restriction.operation.Operation;

public class IntegerCondition implements Condition<Integer> {
    private String code;
    private Integer value;
    private Integer value2;
    private Operation operation;

    @Override
    public boolean isValid(Integer object) {
        // If either side is null, the == test on boxed values is true only when both are null, and
        // only =, >=, <=, contains and between accept that.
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
                // Integer.equals compares numeric values, so two distinct boxes holding 1000 still
                // match.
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
                // Matches digits as text: object 123 with value 2 gives true, and so does object
                // -5 with value 5.
                isValid = String.valueOf(object).contains(String.valueOf(value));
                break;
            case "between":
                // Inclusive range: value 10, value2 20 and object 20 pass, and object 21 fails.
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

    public void setValue(Integer value) {
        this.value = value;
    }

    public void setValue2(Integer value2) {
        this.value2 = value2;
    }
}
