/*
 * Notification priority levels; toString gives a capitalised name for the first three and an empty
 * string for DUMMY and CUSTOM.
 */
package norvivex.notifications;

/**
 * NotificationPriority
 */
public enum NotificationPriority {

    NORMAL, WARNING, EMERGENCY, DUMMY, CUSTOM;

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
