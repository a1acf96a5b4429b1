package norvivex.plugins.inputdevices.hid;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import norvivex.dc.common.operations.ClientOperation;
import norvivex.plugins.inputdevices.DeviceProfile;
import norvivex.plugins.inputdevices.DeviceProfileType;

/**
 * Static profile of a PTT-capable HID device.
 *
 * <p>Buttons are bound by bit mask: an operation is active when every bit
 * of its mask is set in the report byte after the bits of the release
 * value have been cleared.</p>
 *
 * @param vendorId           USB vendor ID
 * @param productId          USB product ID, or {@value HidPttDeviceProfile#ANY_PRODUCT_ID}
 * @param preferredUsagePage HID usage page of the collection to register, or
 *                           {@value HidPttDeviceProfile#ANY_USAGE_PAGE}
 * @param usage              HID usage of that collection, or
 *                           {@value HidPttDeviceProfile#ANY_USAGE};
 *                           {@link #preferredUsagePage} + {@link #usage}
 *                           form the collection identity
 * @param buttonByteIndex    frame byte carrying the button bits
 * @param releaseValue       byte value meaning "not pressed"; its set bits
 *                           are cleared from the report byte before matching
 * @param buttonMap          button bit mask → client operation
 */
public record HidPttDeviceProfile(
		String name,
		int vendorId,
		int productId,
		int preferredUsagePage,
		int usage,
		int buttonByteIndex,
		Map<Integer, ClientOperation> buttonMap,
		int releaseValue) implements DeviceProfile {

	public static final int ANY_PRODUCT_ID = -1;
	public static final int ANY_USAGE_PAGE = -1;
	public static final int ANY_USAGE = -1;

	/** Maximum report length in bytes. */
	public static final int MAX_REPORT_BYTES = 32;

	public Set<ClientOperation> operationsFor(int frameByte) {
		int b = frameByte & 0xFF;
		// For example, releaseValue 0x80 and frame 0x81 give pressedBits 0x01, so bit 7 never
		// counts as a button.
		int pressedBits = b & ~(releaseValue & 0xFF);
		EnumSet<ClientOperation> out = EnumSet.noneOf(ClientOperation.class);
		for (Map.Entry<Integer, ClientOperation> entry : buttonMap.entrySet()) {
			// Several masks can hold at once, so one frame may activate more than one operation.
			if (holds(entry.getKey(), pressedBits)) {
				out.add(entry.getValue());
			}
		}
		return Collections.unmodifiableSet(out);
	}

	/** Whether every bit of the (non-zero) low-byte mask is set in the bit pattern. */
	public static boolean holds(int buttonBit, int pressedBits) {
		int mask = buttonBit & 0xFF;
		// A zero mask never matches, otherwise it would be active on every frame.
		return mask != 0 && (pressedBits & 0xFF & mask) == mask;
	}

	@Override
	public DeviceProfileType type() {
		return DeviceProfileType.PRESET;
	}

	@Override
	public Map<Integer, ClientOperation> buttonOperations() {
		return buttonMap;
	}
}
