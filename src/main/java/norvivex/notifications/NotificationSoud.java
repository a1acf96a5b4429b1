/*
 * Sound kinds named like the first four priority levels; toString gives a capitalised name, or an
 * empty string for DUMMY.
 */
package norvivex.notifications;

public enum NotificationSoud {

    NORMAL, WARNING, EMERGENCY, DUMMY;

    @Override
    public String toString() {
        switch (this) {
            case NORMAL:
                return "Normal";
            case WARNING:
                return "Warning";
            case EMERGENCY:
                return "Emergency";
            default:
                return "";
        }
    }

}
