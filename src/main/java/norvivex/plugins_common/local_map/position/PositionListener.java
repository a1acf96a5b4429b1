/*
 * Callback pair for positions being added or removed, typed by the position class.
 */
package norvivex.plugins_common.local_map.position;

public interface PositionListener<T> {
    void onPositionAdded(T position);

    void onPositionRemoved(T position);
}
