package norvivex.plugins.maptooljs.externalcontrollers.data;

/**
 * Ids describe add, remove and update events of channels and must stay fixed for receivers.
 */
public enum ChannelMessageType {
    ADDED(0),
    REMOVED(1),
    UPDATED(2);

    private final int id;

    ChannelMessageType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
