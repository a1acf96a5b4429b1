/*
 * Enum for the three entry statuses, each with its lowercase wire value and a localized label from
 * the plugin bundle.
 */
package norvivex.plugins.call_queue.entry;

import norvivex.plugins.call_queue.CallQueuePlugin;

public enum CallQueueStatusType {

    NEW("new"),
    IN_PROGRESS("in_progress"),
    CLOSED("closed");

    private final String value;

    CallQueueStatusType(String value) {
        this.value = value;
    }

    public static CallQueueStatusType getByValue(String value) {
        CallQueueStatusType[] eventTypes = CallQueueStatusType.values();
        for (CallQueueStatusType journalEntryType : eventTypes) {
            // Matching is exact and case-sensitive, unlike the case-insensitive status checks
            // elsewhere in this package. "Closed" and null both fall through to NEW.
            if (journalEntryType.getValue().equals(value)) {
                return journalEntryType;
            }
        }
        return NEW;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        switch (this) {
            case NEW:
                return CallQueuePlugin.getBundle().getString("new");
            case IN_PROGRESS:
                return CallQueuePlugin.getBundle().getString("in_progress");
            case CLOSED:
                return CallQueuePlugin.getBundle().getString("closed");
        }
        // Reached only for a constant without a case here.
        return null;
    }
}
