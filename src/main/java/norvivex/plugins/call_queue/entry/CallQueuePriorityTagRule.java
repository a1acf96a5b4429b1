/*
 * Maps an entry's type, priority and status to CSS style classes and a label key for its priority
 * cell. Both public mappers first reduce the inputs to one of four branches in branchOf, then
 * choose classes or a key for that branch. The branch order therefore decides the outcome for
 * entries that match several rules.
 */
package norvivex.plugins.call_queue.entry;

import java.util.Arrays;

import norvivex.plugins.call_queue.entry.request.MetaKeyValue;

public final class CallQueuePriorityTagRule {

    public static final String STATUS_CELL = "status-cell";
    public static final String HIGH = "high";
    public static final String NORMAL = "normal";
    public static final String FIRST_TO_ANSWER = "first-to-answer";

   public static final int TYPE_FIRST_TO_ANSWER = 1;
   public static final int TYPE_EMERGENCY = 2;
    public static final int PRIORITY_HIGH = 1;

    /**
     * Shared empty result for closed non-emergency cells. Because it is shared, callers must not
     * write into it.
     */
    private static final String[] NO_CLASSES = new String[0];

    private enum Branch {FIRST_TO_ANSWER_REQUEST, EMERGENCY, HIGH_PRIORITY, NORMAL_PRIORITY}

    private CallQueuePriorityTagRule() {
    }

    public static String[] styleClasses(int type, int priority, String status) {
        boolean open = isOpen(status);
        switch (branchOf(type, priority, status)) {
            case FIRST_TO_ANSWER_REQUEST:
                return new String[]{STATUS_CELL, FIRST_TO_ANSWER};
            case EMERGENCY:
                // Closed emergencies keep the status-cell class without a tint. Closed high and
                // normal entries get no classes at all.
                return open ? new String[]{STATUS_CELL, HIGH} : new String[]{STATUS_CELL};
            case HIGH_PRIORITY:
                return open ? new String[]{STATUS_CELL, HIGH} : NO_CLASSES;
            case NORMAL_PRIORITY:
            default:
                return open ? new String[]{STATUS_CELL, NORMAL} : NO_CLASSES;
        }
    }

    public static String labelKey(int type, int priority, String status, MetaKeyValue[] meta) {
        switch (branchOf(type, priority, status)) {
            case FIRST_TO_ANSWER_REQUEST:
                return NORMAL;
            case EMERGENCY:
                // Emergencies whose sip_resource meta starts with "emergency" get the key urgent,
                // and other emergencies get high.
                return isAnalogEmergency(meta) ? "urgent" : HIGH;
            case HIGH_PRIORITY:
                return HIGH;
            case NORMAL_PRIORITY:
            default:
                return NORMAL;
        }
    }

    public static boolean isOpen(String status) {
        // The comparison ignores case. A null status is not open, because equalsIgnoreCase(null)
        // returns false.
        return CallQueueStatusType.NEW.getValue().equalsIgnoreCase(status)
                || CallQueueStatusType.IN_PROGRESS.getValue().equalsIgnoreCase(status);
    }

    private static Branch branchOf(int type, int priority, String status) {
        // A first-to-answer request counts as such only while open. A closed one with priority 1
        // falls to HIGH_PRIORITY, and one with priority 0 falls to NORMAL_PRIORITY.
        if (type == TYPE_FIRST_TO_ANSWER && isOpen(status)) {
            return Branch.FIRST_TO_ANSWER_REQUEST;
        }
        if (type == TYPE_EMERGENCY) {
            return Branch.EMERGENCY;
        }
        if (priority == PRIORITY_HIGH) {
            return Branch.HIGH_PRIORITY;
        }
        return Branch.NORMAL_PRIORITY;
    }

    public static boolean isAnalogEmergency(MetaKeyValue[] meta) {
        return (meta != null) && Arrays.stream(meta)
                .anyMatch(m -> AnalogCallRequestMeta.KEY_SIP_RESOURCE.equals(m.getKey())
                        && (m.getValue() != null)
                        && m.getValue().toLowerCase().startsWith("emergency"));
    }
}
