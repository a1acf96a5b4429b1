/*
 * Read repository for waypoint beans keyed by Integer id; every method comes from
 * ResourceReadRepository.
 */
package norvivex.plugins.maptooljs.repository.restful.waypoints;

import norvivex.plugins.maptooljs.bean.waypoint.WaypointBean;
import norvivex.plugins.maptooljs.repository.ResourceReadRepository;

public interface WaypointListReadRepository extends ResourceReadRepository<WaypointBean, Integer> {
}
