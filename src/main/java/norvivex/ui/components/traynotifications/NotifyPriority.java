/*
 * Three priority levels ordered by an int value from 1 (NORMAL) to 3 (EMERGENCY).
 */
package norvivex.ui.components.traynotifications;

public enum NotifyPriority
{
    NORMAL(1),
    WARNING(2),
    EMERGENCY(3);

    private int value;

    NotifyPriority(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }
}
