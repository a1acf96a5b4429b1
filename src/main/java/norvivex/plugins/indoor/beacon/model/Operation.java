/*
 * Enumerates comparison operators, each with a fixed integer code from 0 to 5, and maps a code
 * back to its constant.
 */
package norvivex.plugins.indoor.beacon.model;

public enum Operation {
    EQUAL(0),
    GREATER_THEN(1),
    GREATER_THEN_OR_EQUAL(2),
    LESS_THEN(3),
    LESS_THEN_OR_EQUAL(4),
    LIKE(5);

    private final int operationCode;

    Operation(int operationCode) {
        this.operationCode = operationCode;
    }

    /**
     * Inverse of getOperationCode, e.g. getOperation(3) gives LESS_THEN; any code outside 0 to 5
     * returns null, so callers must handle null.
     */
    public static Operation getOperation(int code) {
        switch (code) {
            case 0:
                return EQUAL;
            case 1:
                return GREATER_THEN;
            case 2:
                return GREATER_THEN_OR_EQUAL;
            case 3:
                return LESS_THEN;
            case 4:
                return LESS_THEN_OR_EQUAL;
            case 5:
                return LIKE;
            default:
                return null;
        }
    }

    public int getOperationCode() {
        return operationCode;
    }
}
