package norvivex.plugins.inputdevices.devices.tipro;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import norvivex.Globals;
import norvivex.dc.common.operations.ClientOperation;
import norvivex.dc.common.operations.HookEvent;
import norvivex.modules.multimedia.data.AudioSettings;
import norvivex.plugins.inputdevices.DeviceProfile;
import norvivex.plugins.inputdevices.DeviceProfileType;

/**
 * The TIPRO Speakerbox as a single {@link DeviceProfile}. Which buttons carry operations follows
 * what is configured, so the registry offers them for binding without per-action wiring; a hook
 * event binds through the same resolution the device uses at runtime.
 */
public final class TiproDeviceProfile implements DeviceProfile {

	/** The buttons the device reports, in a fixed order, so bindings resolve deterministically. */
	private static final int[] BUTTON_CODES = {
		TiproConstants.BTN_MAIN_PTT, TiproConstants.BTN_HANDSET_PTT, TiproConstants.BTN_GENERIC_PTT,
		TiproConstants.BTN_GONG, TiproConstants.BTN_TERMINATE
	};

	private final Supplier<AudioSettings> settings;

	public TiproDeviceProfile() {
		// Reads the global settings on every call, so later changes to them are picked up without
		// rebuilding the profile.
		this(() -> Globals.AUDIO_VIDEO_SETTING);
	}

	/** Reads the configured operations from the given source. */
	public TiproDeviceProfile(Supplier<AudioSettings> settings) {
		this.settings = settings;
	}

	@Override
	public String name() {
		return "TIPRO Speakerbox";
	}

	@Override
	public int vendorId() {
		// Settings are read per call and may be null; a null source or a non-positive id falls
		// back to the default vendor id.
		AudioSettings current = settings.get();
		int configured = current == null ? 0 : current.getTiproVendorId();
		return configured > 0 ? configured : TiproConstants.DEFAULT_VENDOR_ID;
	}

	@Override
	public DeviceProfileType type() {
		return DeviceProfileType.VENDOR_API;
	}

	@Override
	public Map<Integer, ClientOperation> buttonOperations() {
		AudioSettings current = settings.get();
		// Buttons without a configured operation are left out, so the map may be empty; only
		// configured ones are offered for binding.
		Map<Integer, ClientOperation> bound = new LinkedHashMap<>();
		for (int code : BUTTON_CODES) {
			TiproOperationMap.forButton((byte) code, current)
					.ifPresent(operation -> bound.put(code, operation));
		}
		// Returns an immutable copy, so callers cannot change the bindings.
		return Map.copyOf(bound);
	}

	@Override
	public boolean hasHook() {
		return true;
	}

	@Override
	public Optional<ClientOperation> hookOperation(HookEvent event) {
		// A hook event may resolve to several operations; only the first is offered as the
		// profile's binding.
		return TiproOperationMap.forHookEvent(event, settings.get()).stream().findFirst();
	}
}
