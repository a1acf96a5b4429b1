package norvivex.plugins.maptooljs.repository.restful.detailed_map;

import norvivex.plugins.maptooljs.repository.ResourceWriteRepository;
import norvivex.plugins_common.local_map.model.DetailedMap;

/**
 * Write repository for detailed maps, keyed by id.
 */
public interface DetailedMapListWriteRepository extends ResourceWriteRepository<DetailedMap, Long> {
}
