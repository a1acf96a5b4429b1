/*
 * Enum for the two priority levels, each with its numeric wire value and a localized label from
 * the plugin bundle.
 */
package norvivex.plugins.call_queue.entry;

import norvivex.plugins.call_queue.CallQueuePlugin;

public enum CallQueuePriorityType {

    HIGH(1),
    NORMAL(0);

    private final Integer value;

    CallQueuePriorityType(Integer value) {
        this.value = value;
    }

    public static CallQueuePriorityType getByValue(Integer value) {
        CallQueuePriorityType[] eventTypes = CallQueuePriorityType.values();
        for (CallQueuePriorityType callQueuePriorityType : eventTypes) {
            if (callQueuePriorityType.getValue().equals(value)) {
                return callQueuePriorityType;
            }
        }
        // Any unmatched value, null included, maps to HIGH. For example, 5 gives HIGH, not NORMAL.
        return HIGH;
    }

    public Integer getValue() {
        return value;
    }

    public String getLabel() {
        switch (this) {
            case HIGH:
                return CallQueuePlugin.getBundle().getString("high");
            case NORMAL:
                return CallQueuePlugin.getBundle().getString("normal");
        }
        // Reached only if a constant is added without a case here.
        return null;
    }

}
