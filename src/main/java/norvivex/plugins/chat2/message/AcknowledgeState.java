/*
 * Acknowledgement stages of a message, each with a numeric id used for lookup.
 */
package norvivex.plugins.chat2.message;

public enum AcknowledgeState {
    SENT(1),
    SEEN(2),
    READ(3),
    ACKNOWLEDGED(4);

    private final int id;

    AcknowledgeState(int id) {
        this.id = id;
    }

    /**
     * Linear search over the values. An id that matches none, such as 0 or 5, yields SENT rather
     * than null.
     */
    public static AcknowledgeState getById(int id) {
        for (AcknowledgeState value: AcknowledgeState.values()) {
            if (value.id == id) {
                return value;
            }
        }
        return SENT;
    }

    public int getId() {
        return id;
    }
}
