/*
 * Applies waypoint change commands that arrive as text to a write repository. The data is one
 * bean, one Integer id, or a JSON list of either, and is parsed with the shared Gson instance.
 * Beans are stored as sent, with no fields adjusted. Rewrite replaces the whole contents, and
 * unknown types throw IllegalArgumentException.
 */
package norvivex.plugins.maptooljs.externalcontrollers.delegates;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.bean.waypoint.WaypointBean;
import norvivex.plugins.maptooljs.externalcontrollers.data.WaypointMessageType;
import norvivex.plugins.maptooljs.repository.restful.waypoints.WaypointListWriteRepository;

public class WaypointCommandProcessor {

    private final WaypointListWriteRepository repository;

    public WaypointCommandProcessor(WaypointListWriteRepository repository) {
        this.repository = repository;
    }

    public void processCommand(WaypointMessageType type, String data) {
        // TypeTokens keep the generic element types through erasure so Gson can build
        // List<WaypointBean> and List<Integer>.
        Type waypointListType = new TypeToken<List<WaypointBean>>() {
        }.getType();
        Type idListType = new TypeToken<List<Integer>>() {
        }.getType();
        switch (type) {
            case Added:
                repository.add(MapToolJSPlugin.GSON.fromJson(data, WaypointBean.class));
                break;
            // The braces scope the local list, because Rewrite declares a variable with the same
            // name.
            case AddedList: {
                List<WaypointBean> zones = MapToolJSPlugin.GSON.fromJson(data, waypointListType);
                repository.add(zones);
                break;
            }
            case Removed:
                // The data must be a bare decimal id, such as "9"; other text throws
                // NumberFormatException before the repository is touched.
                repository.delete(Integer.valueOf(data));
                break;
            case RemovedList:
                // The cast is unchecked because Gson returns the generic type untyped; the data is
                // an id array such as [1,2].
                repository.delete((List<Integer>) MapToolJSPlugin.GSON.fromJson(data, idListType));
                break;
            case Updated:
                repository.update(MapToolJSPlugin.GSON.fromJson(data, WaypointBean.class));
                break;
            case UpdatedList:
                repository.update((List<WaypointBean>) MapToolJSPlugin.GSON.fromJson(data, waypointListType));
                break;
            case Rewrite: {
                // Rewrite parses the list before clearing, so data that fails to parse leaves the
                // repository as it was.
                List<WaypointBean> zones = MapToolJSPlugin.GSON.fromJson(data, waypointListType);
                // Clearing comes before adding, so the repository ends up holding exactly the
                // parsed list.
                repository.deleteAll();
                repository.add(zones);
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown command type");
        }
    }
}
