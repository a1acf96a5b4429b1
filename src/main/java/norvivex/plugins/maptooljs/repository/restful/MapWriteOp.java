package norvivex.plugins.maptooljs.repository.restful;

/**
 * A map create/update/delete operation that reports failures to the user. Carries the locale key of
 * its instruction line; the concrete reaction (retry / re-sync) is decided per call site by the
 * {@code retry} / {@code resync} {@link Runnable}s passed to {@link MapWriteFailureReporter#report}.
 */
public enum MapWriteOp {

    /**
     * Each constant carries the locale key of its alert line. That text is used as a format
     * string, with the failure reason filling it in.
     */
    ZONE_CREATE("map_write_failed_zone_create"),
    ZONE_UPDATE("map_write_failed_zone_update"),
    ZONE_DELETE("map_write_failed_zone_delete"),
    WAYPOINT_CREATE("map_write_failed_waypoint_create"),
    WAYPOINT_UPDATE("map_write_failed_waypoint_update"),
    WAYPOINT_DELETE("map_write_failed_waypoint_delete"),
    DETAILED_MAP_CREATE("map_write_failed_detailed_map_create"),
    DETAILED_MAP_UPDATE("map_write_failed_detailed_map_update"),
    DETAILED_MAP_DELETE("map_write_failed_detailed_map_delete");

    private final String textKey;

    MapWriteOp(String textKey) {
        this.textKey = textKey;
    }

    public String getTextKey() {
        return textKey;
    }
}
