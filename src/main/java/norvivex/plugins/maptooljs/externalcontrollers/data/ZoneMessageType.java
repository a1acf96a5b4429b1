/*
 * Enumerates zone change kinds, talk start and stop, and a permission setting, each with an
 * integer id from 0 to 9.
 */
package norvivex.plugins.maptooljs.externalcontrollers.data;

public enum ZoneMessageType {

    Added(0),
    Removed(1),
    Updated(2),
    AddedList(3),
    RemovedList(4),
    UpdatedList(5),
    Rewrite(6),

    TalksStart(7),
    TalkStop(8),

    SetPermission(9);

    private final int id;

    ZoneMessageType(int id) {
        this.id = id;
    }

    /**
     * Linear search by id; any id outside 0 to 9 throws IllegalArgumentException, which propagates
     * to the caller that read the message type.
     */
    public static ZoneMessageType valueOf(int id) {
        for (ZoneMessageType zoneMessageType : ZoneMessageType.values()) {
            if (zoneMessageType.getId() == id)
                return zoneMessageType;
        }
        throw new IllegalArgumentException("Type doesn't exist.");
    }

    public int getId() {
        return id;
    }
}
