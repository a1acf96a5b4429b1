/*
 * Enumerates six detailed-map change kinds, single or list, with integer ids, and resolves an
 * incoming id back to its constant.
 */
package norvivex.plugins.maptooljs.externalcontrollers.data;

public enum DetailedMapCommandType {
    DETAILED_MAP_ADDED(0),
    DETAILED_MAP_REMOVED(1),
    DETAILED_MAP_UPDATED(2),
    DETAILED_MAP_ADDED_LIST(3),
    DETAILED_MAP_REMOVED_LIST(4),
    DETAILED_MAP_UPDATED_LIST(5);

    private final int id;

    DetailedMapCommandType(int id) {
        this.id = id;
    }

    /**
     * Scans values() linearly; this int overload sits beside the built-in valueOf(String). An
     * unknown id, for example 9, throws IllegalArgumentException instead of returning null.
     */
    public static DetailedMapCommandType valueOf(int id) {
        for (DetailedMapCommandType type : DetailedMapCommandType.values()) {
            if (type.getId() == id)
                return type;
        }
        throw new IllegalArgumentException("Type doesn't exist.");
    }

    public int getId() {
        return id;
    }
}
