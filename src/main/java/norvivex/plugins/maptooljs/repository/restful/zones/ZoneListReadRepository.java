/*
 * Read-side repository type for zone beans keyed by Integer ids, adding nothing to the generic
 * contract.
 */
package norvivex.plugins.maptooljs.repository.restful.zones;

import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.maptooljs.repository.ResourceReadRepository;

public interface ZoneListReadRepository extends ResourceReadRepository<ZoneBean, Integer> {
}
