/*
 * Enumerates ten layer kinds, each with a fixed integer id running 0 to 9 in declaration order.
 */
package norvivex.plugins.maptooljs.externalcontrollers.data;

public enum LayerUpdateType {
    WAYPOINT(0),
    ZONES(1),
    GPS_HISTORY(2),
    EMERGENCY_MESSAGE(3),
    LANG_CONFIG(4),
    GUARD_TOUR(5),
    DETAILED_MAP(6),
    GEO_JSON(7),
    FLOOR_JSON(8),
    FLOOR_PLAN_IMAGE(9);

    private final int id;

    LayerUpdateType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
