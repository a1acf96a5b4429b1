package norvivex.plugins.inputdevices.hid;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import norvivex.modules.multimedia.data.AudioSettings;

/**
 * The devices the user selected in the management GUI: a vendor id plus
 * the selected product ids. An empty product set means every product of
 * the vendor.
 */
public record HidDeviceSelection(int vendorId, Set<Integer> productIds) {

	/** No device selected. */
	public static final HidDeviceSelection NONE = new HidDeviceSelection(0, Set.of());

	public HidDeviceSelection {
		// Copied into an immutable set, so outside changes do not affect it. Null becomes empty,
		// meaning all products.
		productIds = productIds == null ? Set.of() : Set.copyOf(productIds);
	}

	/**
	 * Builds a selection from the persisted settings. Malformed product
	 * entries are ignored.
	 */
	public static HidDeviceSelection from(AudioSettings settings) {
		if (settings == null) {
			return NONE;
		}
		int vendorId = settings.getTiproVendorId();
		// Zero or negative disables the selection, which is why NONE uses 0.
		if (vendorId <= 0) {
			return NONE;
		}
		return new HidDeviceSelection(vendorId, parseProductIds(settings.getTiproProductIds()));
	}

	public boolean isPresent() {
		return vendorId > 0;
	}

	/**
	 * Whether the selected vendor's devices are read by the dedicated
	 * vendor branch instead of the HID layer. The vendor id alone decides.
	 */
	public boolean isReadByTheVendorBranch() {
		return vendorId == 4642;
	}

	/** Whether the device with the given vendor and product id belongs to the selection. */
	public boolean matches(int vendorId, int productId) {
		if (!isPresent() || vendorId != this.vendorId) {
			return false;
		}
		// An empty product set matches any product of the vendor.
		return productIds.isEmpty() || productIds.contains(productId);
	}

	/**
	 * Whether a HID device path belongs to the selection, judged by the
	 * {@code vid_xxxx} and {@code pid_xxxx} parts of the path text.
	 */
	public boolean matchesPath(String devicePath) {
		if (!isPresent() || devicePath == null) {
			return false;
		}
		String path = devicePath.toLowerCase(Locale.ROOT);
		// Lower-case 4-digit hex, matching the path text, which is lower-cased above.
		if (!path.contains(String.format("vid_%04x", vendorId))) {
			return false;
		}
		if (productIds.isEmpty()) {
			return true;
		}
		for (int productId : productIds) {
			// A plain substring test: the first product whose pid_xxxx appears anywhere in the
			// path wins.
			if (path.contains(String.format("pid_%04x", productId))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Parses the persisted product ids: comma-separated hexadecimal values
	 * ("0BE3, 08AE"); an optional "0x" prefix is tolerated, unparseable
	 * entries are skipped.
	 */
	private static Set<Integer> parseProductIds(String stored) {
		if (stored == null || stored.isBlank()) {
			return Set.of();
		}
		Set<Integer> ids = new LinkedHashSet<>();
		for (String atom : stored.split(",")) {
			String trimmed = atom.trim();
			if (trimmed.isEmpty()) {
				continue;
			}
			if (trimmed.startsWith("0x") || trimmed.startsWith("0X")) {
				trimmed = trimmed.substring(2);
			}
			try {
				// Parsed as base 16, so "08AE" gives 2222. Values outside int range are skipped
				// like other bad entries.
				ids.add(Integer.parseInt(trimmed, 16));
			} catch (NumberFormatException e) {
				// Skip unparseable entries
			}
		}
		return Collections.unmodifiableSet(ids);
	}
}
