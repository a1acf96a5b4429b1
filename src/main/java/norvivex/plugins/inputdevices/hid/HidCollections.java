package norvivex.plugins.inputdevices.hid;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.hid4java.HidDevice;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.inputdevices.HidServicesAccess;

/**
 * Builds the set of collections the HID layer subscribes to and resolves
 * which collection each open handle answers.
 *
 * <p>The register set is unioned from the profiles' collections and the
 * collections declared by the selected device, as seen live on hidapi by
 * vendor/product match. Keyboard and mouse collections are always left
 * out.</p>
 */
public final class HidCollections {

	private static final Logger logger = LoggerFactory.getLogger(HidCollections.class);

	private HidCollections() {
	}

	/**
	 * Unions the collections to register for the given profiles and the
	 * collections declared by the selected device.
	 *
	 * @param profiles  the assigned PTT profiles
	 * @param selected  all collections the selected device declares
	 *                  (see {@link #of(HidDeviceSelection)})
	 * @return the distinct, deterministically ordered collection set
	 */
	public static List<HidCollection> toRegister(List<HidPttDeviceProfile> profiles,
			List<HidCollection> selected) {
		// LinkedHashSet removes duplicates while keeping profile entries ahead of device entries,
		// so the order is repeatable.
		Set<HidCollection> distinct = new LinkedHashSet<>();
		if (profiles != null) {
			for (HidPttDeviceProfile profile : profiles) {
				// A profile using ANY_USAGE_PAGE or ANY_USAGE yields -1, which isHeard rejects, so
				// such profiles add nothing.
				HidCollection collection = new HidCollection(
						profile.preferredUsagePage(), profile.usage());
				if (isHeard(collection)) {
					distinct.add(collection);
				}
			}
		}
		if (selected != null) {
			for (HidCollection collection : selected) {
				if (collection != null && isHeard(collection)) {
					distinct.add(collection);
				}
			}
		}
		return List.copyOf(distinct);
	}

	/**
	 * The collections the selected device declares, enumerated live.
	 *
	 * @return collections declared by the selected device that the reader
	 *         can hear, distinct, deterministically ordered; empty when
	 *         nothing is selected or the device is read by the vendor branch
	 */
	public static List<HidCollection> of(HidDeviceSelection selection) {
		if (selection == null || !selection.isPresent()) {
			return List.of();
		}
		if (selection.isReadByTheVendorBranch()) {
			// The vendor's own device is read by its own branch.
			logger.warn("HidCollections: the selected device is the vendor "
					+ "speakerbox, read by its own branch; its collections are "
					+ "not subscribed to here");
			return List.of();
		}
		// The fallback empty list is returned when hidapi enumeration is unavailable.
		List<HidCollection> collections = HidServicesAccess.withAttachedDevices(
				devices -> {
					List<HidCollection> found = new ArrayList<>();
					for (HidDevice device : devices) {
						if (!selection.matches(device.getVendorId(), device.getProductId())) {
							continue;
						}
						HidCollection candidate = new HidCollection(
								device.getUsagePage() & 0xFFFF,
								device.getUsage() & 0xFFFF);
						// One physical device exposes one hidapi entry per collection, so
						// duplicates are possible.
						if (isHeard(candidate) && !found.contains(candidate)) {
							found.add(candidate);
						}
					}
					return List.copyOf(found);
				},
				List.of());
		logger.warn("HidCollections: selected device declares {} collection(s) "
				+ "the reader can hear (keyboard and mouse left out): {}",
				collections.size(), collections);
		return List.copyOf(collections);
	}

	/**
	 * Which collection each attached HID <i>path</i> of the selected device
	 * carries. Paths without a collection the reader can hear are left out.
	 *
	 * @return unmodifiable map from lower-cased device path to its collection
	 */
	public static Map<String, HidCollection> byPath(HidDeviceSelection selection) {
		if (selection == null || !selection.isPresent()) {
			return Map.of();
		}
		return HidServicesAccess.withAttachedDevices(
				devices -> {
					Map<String, HidCollection> found = new LinkedHashMap<>();
					for (HidDevice device : devices) {
						if (!selection.matches(device.getVendorId(), device.getProductId())) {
							continue;
						}
						// Keys are lower-cased so lookup in collectionAt is case-insensitive.
						String path = device.getPath();
						if (path == null) {
							continue;
						}
						HidCollection collection = new HidCollection(
								device.getUsagePage() & 0xFFFF,
								device.getUsage() & 0xFFFF);
						if (isHeard(collection)) {
							// Two paths can carry the same collection, but each path maps to just
							// one collection.
							found.put(path.toLowerCase(Locale.ROOT), collection);
						}
					}
					return Map.copyOf(found);
				},
				Map.of());
	}

	/**
	 * Whether the reader can hear the collection through the HID layer:
	 * it must be registerable and not a keyboard or mouse collection.
	 */
	static boolean isHeard(HidCollection collection) {
		return collection.isRegisterable() && !collection.isKeyboardOrMouse();
	}

	/**
	 * The collection a given open device handle answers.
	 *
	 * <p>Matched by device path first. An unknown path resolves only when
	 * the map holds exactly one distinct collection; otherwise {@code null}
	 * is returned.</p>
	 *
	 * @param byPath      collections by lower-cased device path
	 * @param devicePath  the HID path of the handle
	 * @return the collection, or {@code null} when none can be named
	 */
	public static HidCollection collectionAt(Map<String, HidCollection> byPath,
			String devicePath) {
		if (byPath == null || byPath.isEmpty() || devicePath == null) {
			return null;
		}
		HidCollection exact = byPath.get(devicePath.toLowerCase(Locale.ROOT));
		if (exact != null) {
			return exact;
		}
		// Falls back to a single candidate only when every known path agrees. With two distinct
		// collections the handle stays unnamed.
		Set<HidCollection> distinct = new LinkedHashSet<>(byPath.values());
		return distinct.size() == 1 ? distinct.iterator().next() : null;
	}
}
