/*
 * Callbacks for the creation, update and deletion of a local map.
 */
package norvivex.plugins_common.local_map;

public interface LocalMapListener<T> {
    void onLocalMapCreated(T location);

    void onLocalMapUpdated(T location);

    void onLocalMapDeleted(T location);
}
