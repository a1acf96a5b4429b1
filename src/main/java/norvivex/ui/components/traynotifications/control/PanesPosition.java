/*
 * Four screen corners for notification popups, each with an int code. getInstanceByValue maps a
 * code back to its corner and returns null for unknown codes.
 */
package norvivex.ui.components.traynotifications.control;

import java.util.Arrays;

public enum PanesPosition {
    TOP_RIGHT(0), TOP_LEFT(1), BOTTOM_RIGHT(2), BOTTOM_LEFT(3);

    private final int value;

    PanesPosition(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PanesPosition getInstanceByValue(int value) {
        return Arrays.stream(PanesPosition.values()).filter(item -> item.value == value).findFirst().orElse(null);
    }
}
