/*
 * Kinds of map pin, each drawn by Mark with its own image.
 */
package norvivex.plugins_common.local_map.position;

public enum MarkType {
    DEFAULT, EMERGENCY, LAST_KNOWN_LOCATION,
    EMERGENCY_EVENT_MARK
}
