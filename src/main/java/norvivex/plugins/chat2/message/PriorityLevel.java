package norvivex.plugins.chat2.message;

/**
 * Priority of a message, sent as the TAMessage "type" number. Negative numbers are alarms: the
 * emergency (SOS) and the other emergency events (man down, ...) that carry their subtype in the
 * text.
 */
public enum PriorityLevel {
    NORMAL(0),
    EMERGENCY(-1),
    EVENT(-2);

    private final int id;

    PriorityLevel(int id) {
        this.id = id;
    }

    /**
     * An unknown number, such as the levels 1 to 9 of the old chat, counts as NORMAL.
     */
    public static PriorityLevel getById(int id) {
        for (PriorityLevel value : PriorityLevel.values()) {
            if (value.id == id) {
                return value;
            }
        }
        return NORMAL;
    }

    public int getId() {
        return id;
    }
}
