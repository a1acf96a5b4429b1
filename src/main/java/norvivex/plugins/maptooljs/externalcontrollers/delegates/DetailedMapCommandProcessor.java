/*
 * Applies detailed-map change commands that arrive as text to a write repository. The command type
 * decides whether the data is one map, one id, or a JSON list of either. The data is parsed with
 * the shared Gson instance and passed to add, delete or update. Maps that are added, singly or in
 * a list, are set to visible mode MAP before storing, while updates keep whatever mode the JSON
 * carries.
 */
package norvivex.plugins.maptooljs.externalcontrollers.delegates;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.externalcontrollers.data.DetailedMapCommandType;
import norvivex.plugins.maptooljs.repository.restful.detailed_map.DetailedMapListWriteRepository;
import norvivex.plugins_common.local_map.model.DetailedMap;
import norvivex.plugins_common.local_map.model.VisibleMode;

public class DetailedMapCommandProcessor {

    private final DetailedMapListWriteRepository repository;

    public DetailedMapCommandProcessor(DetailedMapListWriteRepository repository) {
        this.repository = repository;
    }

    public void processCommand(DetailedMapCommandType type, String data) {
        // TypeTokens keep the generic element types through erasure so Gson can build
        // List<DetailedMap> and List<Long>; both are built on every call, even for single-item
        // commands.
        Type detailedMapListType = new TypeToken<List<DetailedMap>>() {}.getType();
        Type idListType = new TypeToken<List<Long>>() {}.getType();
        switch (type) {
            case DETAILED_MAP_ADDED:
                DetailedMap addedDetailedMap = MapToolJSPlugin.GSON.fromJson(data, DetailedMap.class);
                // Every added map is forced to visible mode MAP, whatever the incoming JSON said.
                addedDetailedMap.setVisibleMode(VisibleMode.MAP);
                repository.add(addedDetailedMap);
                break;
            case DETAILED_MAP_REMOVED:
                // The data must be a bare decimal id, such as "17" giving 17L; any other text
                // throws NumberFormatException and nothing is deleted.
                repository.delete(Long.valueOf(data));
                break;
            case DETAILED_MAP_UPDATED:
                DetailedMap updatedDetailedMap = MapToolJSPlugin.GSON.fromJson(data, DetailedMap.class);
                repository.update(updatedDetailedMap);
                break;
            case DETAILED_MAP_ADDED_LIST:
                List<DetailedMap> detailedMaps = MapToolJSPlugin.GSON.fromJson(data, detailedMapListType);
                // Each element is set to MAP before the whole list is handed to the repository in
                // one call.
                detailedMaps.forEach(detailedMap -> detailedMap.setVisibleMode(VisibleMode.MAP));
                repository.add(detailedMaps);
                break;
            case DETAILED_MAP_REMOVED_LIST:
                // The cast is unchecked because Gson returns the generic type untyped; the data is
                // a JSON id array such as [3,5].
                repository.delete((List<Long>) MapToolJSPlugin.GSON.fromJson(data, idListType));
                break;
            case DETAILED_MAP_UPDATED_LIST:
                List<DetailedMap> detailedMapList = MapToolJSPlugin.GSON.fromJson(data, detailedMapListType);
                repository.update(detailedMapList);
                break;
            default:
                // Any type without a case here fails loudly instead of being ignored.
                throw new IllegalArgumentException("Unknown command type");
        }
    }
}
