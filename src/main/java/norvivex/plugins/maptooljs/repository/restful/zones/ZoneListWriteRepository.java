/*
 * Write-side repository type for zone beans keyed by Integer ids, implemented over REST by
 * ZoneListWriteAdapter.
 */
package norvivex.plugins.maptooljs.repository.restful.zones;

import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.maptooljs.repository.ResourceWriteRepository;

public interface ZoneListWriteRepository extends ResourceWriteRepository<ZoneBean, Integer> {
}
