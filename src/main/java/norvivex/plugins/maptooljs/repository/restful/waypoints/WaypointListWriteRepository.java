/*
 * Write repository for waypoint beans keyed by Integer id; every method comes from
 * ResourceWriteRepository.
 */
package norvivex.plugins.maptooljs.repository.restful.waypoints;

import norvivex.plugins.maptooljs.bean.waypoint.WaypointBean;
import norvivex.plugins.maptooljs.repository.ResourceWriteRepository;

public interface WaypointListWriteRepository extends ResourceWriteRepository<WaypointBean, Integer> {
}
