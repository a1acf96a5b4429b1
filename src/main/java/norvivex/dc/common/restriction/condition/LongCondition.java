/*
 * Compares a Long against one configured value or an inclusive two-value range. Both the object
 * and the stored values are first truncated to multiples of 1000. Setters supply code, values and
 * operation, and the operation must be set before isValid runs. getStringValues returns the
 * truncated bounds as text.
 */
package norvivex.dc.common.restriction.condition;

import java.util.ArrayList;
import java.util.List;

import norvivex.dc.common.restriction.operation.Operation;

public class LongCondition implements Condition<Long> {
    private String code;
    private Long value;
    private Long value2;
    private Operation operation;

    @Override
    public boolean isValid(Long object) {
        // The null check comes before truncation. If either side is null, the result is true only
        // when both are null and the operation is =, >=, <=, contains or between.
        if (value == null || object == null) {
            return (operation.getCode().equals("=")
                    || operation.getCode().equals(">=")
                    || operation.getCode().equals("<=")
                    || operation.getCode().equals("contains")
                    || operation.getCode().equals("between")) && value == object;
        }
        // values are compared at whole-second precision
        object = object / 1000 * 1000;
        boolean isValid;
        switch (operation.getCode()) {
            case "=":
                // Because both sides are truncated, value 12345 (stored as 12000) equals object
                // 12999.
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
                isValid = String.valueOf(object).contains(String.valueOf(value));
                break;
            case "between":
                // Inclusive on both truncated bounds: value 1000 and value2 2999 (stored as 2000)
                // accept object 2500, which truncates to 2000.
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

    public void setValue(Long value) {
        this.value = value;
        // Integer division truncates toward zero, so 12345 becomes 12000 and -1500 becomes -1000.
        this.value = this.value / 1000 * 1000;
    }

    public void setValue2(Long value2) {
        this.value2 = value2;
        this.value2 = this.value2 / 1000 * 1000;
    }
}
