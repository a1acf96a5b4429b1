/*
 * Enumerates seven waypoint change kinds, single or list forms plus a rewrite, each with an
 * integer id.
 */
package norvivex.plugins.maptooljs.externalcontrollers.data;

public enum WaypointMessageType {

    Added(0),
    Removed(1),
    Updated(2),
    AddedList(3),
    RemovedList(4),
    UpdatedList(5),
    Rewrite(6);

    private final int id;

    WaypointMessageType(int id) {
        this.id = id;
    }

    /**
     * Searches all constants for a matching id; an unknown id throws IllegalArgumentException
     * instead of returning null.
     */
    public static WaypointMessageType valueOf(int id) {
        for (WaypointMessageType zoneMessageType : WaypointMessageType.values()) {
            if (zoneMessageType.getId() == id)
                return zoneMessageType;
        }
        throw new IllegalArgumentException("Type doesn't exist.");
    }

    public int getId() {
        return id;
    }
}
