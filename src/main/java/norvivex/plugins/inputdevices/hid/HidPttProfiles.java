/*
 * Builds the reader profiles once, at class load, by converting each workplace preset with
 * toReaderProfile into an unmodifiable list.
 */
package norvivex.plugins.inputdevices.hid;

import java.util.List;

import norvivex.plugins.inputdevices.profile.WorkplaceDeviceProfile;
import norvivex.plugins.inputdevices.profile.WorkplaceProfilePresets;

public final class HidPttProfiles {

	private HidPttProfiles()
	{
	}

	public static final List<HidPttDeviceProfile> PROFILES = WorkplaceProfilePresets.PRESETS.stream()
		                                                         .map(WorkplaceDeviceProfile::toReaderProfile).toList();
}
