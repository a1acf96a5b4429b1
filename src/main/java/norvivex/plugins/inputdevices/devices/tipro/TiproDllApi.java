package norvivex.plugins.inputdevices.devices.tipro;

import com.sun.jna.Native;
import com.sun.jna.Platform;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.win32.StdCallLibrary;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JNA wrapper for the TIPRO HID API (TiproHidApi.dll).
 *
 * <p>All functions use the Windows stdcall calling convention ({@code __stdcall}).
 *
 * <p>Graceful degradation: if the DLL is not present or loading fails,
 * {@link #isAvailable()} returns {@code false} and the HID API path
 * should be used instead.
 */
public class TiproDllApi {

	private static final Logger logger = LoggerFactory.getLogger(TiproDllApi.class);

	// ── TIPRO DLL constant values ─────────────────────────────────────

	// Key press states
	public static final int KEY_PRESSED = 128;   // 0x80
	/**
	 * The DLL reports a pressed key as 128 rather than 1, so callers must compare against these
	 * values, not against truthiness.
	 */
	public static final int KEY_RELEASED = 0;

	// Line/hook states: 128=on-hook, 0=off-hook
	public static final int HOOK_ONHOOK = 128;   // 0x80
	/**
	 * Inverted against the byte constants in TiproConstants: here 128 is on-hook and 0 is
	 * off-hook.
	 */
	public static final int HOOK_OFFHOOK = 0;
	// Error codes
	private static final int ERR_OK = 0;
	private static final int ERR_WRONG_PARAMETER = 1;
	private static final int ERR_NONEXISTANT_MODULE = 18;
	private static final int ERR_NO_DEVICES_DETECTED = 241;

	// ── JNA interface ────────────────────────────────────────────────

	/**
	 * Telephony key-event callback signature.
	 * <p>Called from the TIPRO DLL's internal thread when a button state changes
	 * on a device registered via {@link TiproDllApi#registerTelephonyCallbacks(int, TelKeyCallback)}.
	 * Declared as __stdcall descending from {@link StdCallLibrary.StdCallCallback}.
	 */
	public interface TelKeyCallback extends StdCallLibrary.StdCallCallback {
		/**
		 * Invoked from the TIPRO DLL's event thread when a telephony key event occurs.
		 *
		 * @param HIDIx    zero-based USB device index of the telephony HID device
		 * @param KeyCode  code of the key that changed
		 * @param KeyState new state of the key
		 * @param Magnitude additional magnitude value reported with the event
		 * @param Param    user-supplied context forwarded at registration time
		 */
		int invoke(short HIDIx, short KeyCode, short KeyState, short Magnitude, int Param);
	}

	/**
	 * Method names and signatures must match the DLL exports exactly; JNA binds them by name with
	 * stdcall.
	 */
	interface TiproHidApiLib extends StdCallLibrary {

		// ── DLL management ───────────────────────────────────────

		int HIDGetLibraryVersion(IntByReference major, IntByReference minor, IntByReference build);

		// ── Device detection & selection ─────────────────────────

		int HIDDetectDevices();

		int HIDGetNumOfDetectedDevices();

		int HIDSelectDeviceEx(int deviceIndex);

		// ── Module enumeration ───────────────────────────────────

		int HIDEnumerateModules();

		/**
		 * @param moduleType  output
		 * @param moduleId    output
		 * @param major       output (firmware major version)
		 * @param minor       output (firmware minor version)
		 * @param executable  output
		 * @return 0 on success
		 */
		int HIDGetControllerInfo(
			IntByReference moduleType, IntByReference moduleId,
			IntByReference major, IntByReference minor, IntByReference executable);

		/**
		 * @param moduleIndex index of the module to query
		 * @param major       output
		 * @param minor       output
		 * @param build       output
		 * @param moduleType  output
		 * @param moduleId    output
		 */
		int HIDGetModuleVersionEx(int moduleIndex,
			byte[] major, byte[] minor, byte[] build,
			byte[] moduleType, byte[] moduleId);

		// ── Speakerbox API ───────────────────────────────────────

		/** Activate physical audio on speakerbox port. @param fsNum 0-based module number */
		int HIDSpeakerboxGoOnline(int fsNum);

		/** @param onlineState out: online state of the speakerbox */
		int HIDIsSpeakerboxOnline(int fsNum, IntByReference onlineState);

		/**
		 * @param fsNum  0-based module number
		 * @param index  key index
		 * @param state  out: 128 (0x80)=pressed, 0=released
		 */
		int HIDGetSbxKeyState(int fsNum, int index, IntByReference state);

		/**
		 * @param fsNum   0-based module number
		 * @param handset out: handset PTT state
		 * @param state   out: hook state
		 */
		int HIDGetHandsetState(int fsNum, IntByReference handset, IntByReference state);

		/** @param level out: current speaker level */
		int HIDGetSpeakerLevel(int fsNum, IntByReference level);

		/** @param level new speaker level */
		int HIDSetSpeakerLevel(int fsNum, int level);

		// ── Dynamic telephony key detection ──────────────────────

		/**
		 * Scan for telephony HID devices other than speakerboxes.
		 *
		 * @return 0 on success, error code otherwise
		 */
		int HIDDetectTelephonyDevices();

		/**
		 * Return the number of telephony HID devices currently connected.
		 *
		 * @return count (0 if none)
		 */
		int HIDGetNumOfConnectedTelephonyDevices();

		/**
		 * Install a callback that the DLL invokes whenever a button state
		 * changes on the selected telephony HID device.
		 *
		 * <p>DLL internal thread invokes the callback — dispatch via
		 * {@code Platform.runLater()} before touching JavaFX state.
		 *
		 * @param HIDIx   zero-based USB device index of the telephony HID device
		 * @param cb      callback implementation
		 * @param param   user-supplied context (may be null)
		 * @return 0 on success, error code otherwise
		 */
		int HIDRegisterTelephonyCallbacks(short HIDIx, TelKeyCallback cb, Pointer param);

		/**
		 * Detach the callback and unregister the dynamic device.
		 *
		 * @param HIDIx zero-based USB device index
		 */
		int HIDStopTelephonyKeyDevice(short HIDIx);
	}

	// ── State ────────────────────────────────────────────────────────

	/** Loaded JNA library instance, or null if DLL is not available. */
	private TiproHidApiLib lib;

	/** Auto-detected module index for Speakerbox (0-15). Probed after EnumerateModules. */
	private int fsNum = -1;

	/** Auto-detected module index for Handset (0-15). Probed after EnumerateModules. */
	private int hsNum = -1;

	/** Number of dynamic telephony devices connected (0 if none). */
	private int numTelDevices = 0;

	// ── Lifecycle ────────────────────────────────────────────────────

	/**
	 * Load TiproHidApi.dll and initialize the TIPRO devices.
	 *
	 * <p>Initialization sequence:
	 * <ol>
	 *   <li>JNA loads the DLL</li>
	 *   <li>{@code HIDDetectDevices} — scan USB for TIPRO HID devices</li>
	 *   <li>{@code HIDSelectDeviceEx(0)} — select first available device</li>
	 *   <li>{@code HIDEnumerateModules} — initialize the controller's module list</li>
	 *   <li>{@code HIDSpeakerboxGoOnline(fsNum)} — activate audio interfaces</li>
	 * </ol>
	 *
	 * @return {@code true} if DLL is loaded and at least one device responded
	 */
	public boolean init() {
		// The DLL exists only for Windows; elsewhere init reports unavailable without attempting a
		// load.
		if (!Platform.isWindows()) {
			logger.info("TIPRO DLL: not Windows, skipping");
			return false;
		}

		this.lib = loadLibrary();
		if (lib == null) {
			return false;
		}

		// 1. Library version
		IntByReference maj = new IntByReference();
		IntByReference min = new IntByReference();
		IntByReference bld = new IntByReference();
		// The version is only logged; a failing version call does not stop initialization.
		if (lib.HIDGetLibraryVersion(maj, min, bld) == 0) {
			logger.warn("TIPRO DLL: version {}.{}.{}", maj.getValue(), min.getValue(), bld.getValue());
		}

		// 2. Detect TIPRO HID devices on the USB bus
		int ret = lib.HIDDetectDevices();
		if (ret != ERR_OK) {
			logger.warn("TIPRO DLL: DetectDevices failed (0x{}) — no device connected?", String.format("%02X", ret));
			// Clearing lib makes isAvailable false, so callers fall back to the other path after a
			// failed detection.
			this.lib = null;
			return false;
		}

		int numDevices = lib.HIDGetNumOfDetectedDevices();
		logger.warn("TIPRO DLL: detected {} device(s)", numDevices);

		// 3. Select first device
		ret = lib.HIDSelectDeviceEx(0);
		// A failed select is only logged; enumeration below decides whether init goes on.
		if (ret != ERR_OK) {
			logger.warn("TIPRO DLL: SelectDeviceEx(0) failed (0x{})", String.format("%02X", ret));
		}

		// 4. Enumerate modules (before SpeakerboxGoOnline)
		ret = lib.HIDEnumerateModules();
		if (ret != ERR_OK) {
			logger.warn("TIPRO DLL: EnumerateModules failed (0x{})", String.format("%02X", ret));
			this.lib = null;
			return false;
		}

		// 5. Log modules for diagnostics
		logModules();

		// 6. Auto-detect working module numbers (probe 0-15, use first working)
		this.fsNum = probeWorkingFsNum();
		this.hsNum = probeWorkingHsNum();
		logger.warn("TIPRO DLL: auto-detected fsNum={}, hsNum={}", fsNum, hsNum);

		// Init succeeds as long as either the speakerbox or the handset module answers; each query
		// later checks its own index.
		if (fsNum < 0 && hsNum < 0) {
			logger.warn("TIPRO DLL: no working module numbers found");
			this.lib = null;
			return false;
		}

		// 7. Activate audio on the Speakerbox
		if (fsNum >= 0) {
			// The result is only logged; a failed go-online does not make init fail.
			ret = lib.HIDSpeakerboxGoOnline(fsNum);
			logger.warn("TIPRO DLL: SpeakerboxGoOnline({}) = 0x{}", fsNum, String.format("%02X", ret));
		}

		return true;
	}

	/**
	 * Try loading the library from multiple locations.
	 *
	 * <p>Search order:
	 * <ol>
	 *   <li>JNA's library search path</li>
	 *   <li>{@code TiproHidApi.dll} relative to the current directory</li>
	 *   <li>Explicit full path via {@code user.dir}</li>
	 * </ol>
	 */
	private TiproHidApiLib loadLibrary() {
		try {
			// Direct load through JNA's library search
			TiproHidApiLib loaded = Native.load("TiproHidApi", TiproHidApiLib.class);
			logger.warn("TIPRO DLL: loaded via java.library.path");
			return loaded;
		} catch (UnsatisfiedLinkError e) {
			logger.info("TIPRO DLL: not in java.library.path ({})", e.getMessage());
		}

		// Explicit paths as fallback
		String[] searchPaths = {
			"TiproHidApi.dll",
			String.format("%s/lib/native/TiproHidApi.dll", System.getProperty("user.dir"))
		};

		// Paths are tried in order, and a file that exists but cannot load is logged and skipped.
		for (String path : searchPaths) {
			File f = new File(path);
			if (f.exists()) {
				try {
					TiproHidApiLib loaded = Native.load(f.getAbsolutePath(), TiproHidApiLib.class);
					logger.warn("TIPRO DLL: loaded from {}", f.getAbsolutePath());
					return loaded;
				} catch (UnsatisfiedLinkError e) {
					logger.warn("TIPRO DLL: failed to load {}: {}", f.getAbsolutePath(), e.getMessage());
				}
			}
		}

		logger.info("TIPRO DLL: not found — DLL mode unavailable");
		return null;
	}

	/**
	 * Log all discovered modules for debugging.
	 */
	private void logModules() {
		// Stops at the first index whose query fails, so modules after a gap are not logged.
		for (int i = 0; i < 16; i++) {
			byte[] maj = new byte[1];
			byte[] min = new byte[1];
			byte[] bld = new byte[1];
			byte[] modType = new byte[1];
			byte[] modId = new byte[1];
			int ret = lib.HIDGetModuleVersionEx(i, maj, min, bld, modType, modId);
			if (ret != ERR_OK) break;
			logger.warn("TIPRO DLL: module[{}] type=0x{} id={} ver={}.{}.{}",
				i, String.format("%02X", modType[0] & 0xFF), modId[0] & 0xFF, maj[0] & 0xFF, min[0] & 0xFF, bld[0] & 0xFF);
		}
	}

	/**
	 * Probe for the first working speakerbox module.
	 * Uses GetSbxKeyState as probe (without marking Speakerbox online).
	 *
	 * @return index 0-15, or -1 if none found
	 */
	private int probeWorkingFsNum() {
		IntByReference state = new IntByReference();
		for (int fs = 0; fs <= 15; fs++) {
			// Key index 1 is only a probe; success of the call, not the key state, marks the
			// module as working.
			int ret = lib.HIDGetSbxKeyState(fs, 1, state);
			if (ret == ERR_OK) {
				return fs;
			}
		}
		return -1;
	}

	/**
	 * Probe for the first working handset module.
	 *
	 * @return index 0-15, or -1 if none found
	 */
	private int probeWorkingHsNum() {
		IntByReference ptt = new IntByReference();
		IntByReference hook = new IntByReference();
		for (int hs = 0; hs <= 15; hs++) {
			// The first index whose query succeeds is taken, so with several handset modules only
			// the lowest is used.
			int ret = lib.HIDGetHandsetState(hs, ptt, hook);
			if (ret == ERR_OK) {
				return hs;
			}
		}
		return -1;
	}

	public boolean isAvailable() {
		return lib != null;
	}

	// ── Button queries ───────────────────────────────────────────────

	/**
	 * Get the state of a speakerbox button via {@code HIDGetSbxKeyState}.
	 *
	 * @param key  key index
	 * @return 128 (0x80)=pressed, 0=released, -1 on error
	 */
	public int getSbxKeyState(int key) {
		// -1 also covers a missing DLL or an undetected speakerbox, so it cannot be told apart
		// from a call error.
		if (lib == null || fsNum < 0) return -1;
		IntByReference state = new IntByReference();
		int ret = lib.HIDGetSbxKeyState(fsNum, key, state);
		return ret != ERR_OK ? -1 : state.getValue();
	}

	/**
	 * Get handset PTT state via {@code HIDGetHandsetState}.
	 *
	 * @return the PTT state, -1 on error
	 */
	public int getHandsetPtt() {
		if (lib == null || hsNum < 0) return -1;
		IntByReference ptt = new IntByReference();
		IntByReference hook = new IntByReference();
		// PTT and hook come from the same DLL call, and each getter issues its own query, so the
		// two values may come from different moments.
		int ret = lib.HIDGetHandsetState(hsNum, ptt, hook);
		return ret != ERR_OK ? -1 : ptt.getValue();
	}

	/**
	 * Get handset hook state via {@code HIDGetHandsetState}.
	 *
	 * @return the hook state, -1 on error
	 */
	public int getHookState() {
		if (lib == null || hsNum < 0) return -1;
		IntByReference ptt = new IntByReference();
		IntByReference hook = new IntByReference();
		int ret = lib.HIDGetHandsetState(hsNum, ptt, hook);
		return ret != ERR_OK ? -1 : hook.getValue();
	}

	// ── Speaker control ──────────────────────────────────────────────

	/**
	 * @return speaker level, or -1 on error
	 */
	public int getSpeakerLevel() {
		if (lib == null || fsNum < 0) return -1;
		IntByReference level = new IntByReference();
		int ret = lib.HIDGetSpeakerLevel(fsNum, level);
		return ret != ERR_OK ? -1 : level.getValue();
	}

	/**
	 * Set loudspeaker volume via {@code HIDSetSpeakerLevel}.
	 *
	 * @param level new speaker level
	 * @return true on success
	 */
	public boolean setSpeakerLevel(int level) {
		if (lib == null || fsNum < 0) return false;
		return lib.HIDSetSpeakerLevel(fsNum, level) == ERR_OK;
	}

	// ── Dynamic telephony key support ─────────────────────────────────────

	/**
	 * Scan for telephony HID devices connected to the USB bus.
	 *
	 * <p>Must be called before {@link #getNumTelDevices()} or
	 * {@link #registerTelephonyCallbacks(int, TelKeyCallback)} will return useful data.
	 *
	 * @return {@code true} if one or more telephony devices were found
	 */
	public boolean detectTelephonyDevices() {
		if (lib == null) return false;
		try {
			// Called separately from init; the telephony API may be missing from the DLL, which
			// surfaces as UnsatisfiedLinkError on the call.
			int ret = lib.HIDDetectTelephonyDevices();
			if (ret != ERR_OK) {
				logger.warn("TIPRO DLL: DetectTelephonyDevices returned 0x{}", String.format("%02X", ret));
				return false;
			}
			this.numTelDevices = lib.HIDGetNumOfConnectedTelephonyDevices();
			logger.warn("TIPRO DLL: {} telephony device(s) connected", numTelDevices);
			return numTelDevices > 0;
		} catch (UnsatisfiedLinkError e) {
			// The loaded DLL may not export the telephony API
			logger.info("TIPRO DLL: telephony API not available ({})", e.getMessage());
			return false;
		}
	}

	/**
	 * Return the number of telephony HID devices found by the last {@link #detectTelephonyDevices()} call.
	 *
	 * @return count (0 if {@link #detectTelephonyDevices()} was not called or returned false)
	 */
	public int getNumTelDevices() {
		return numTelDevices;
	}

	/**
	 * Register a callback for telephony key-press/release events from a telephony HID device.
	 *
	 * <p>The DLL invokes {@code cb} from its internal thread — dispatch with
	 * {@code Platform.runLater()} before touching JavaFX state.
	 *
	 * @param HIDIx zero-based index of the telephony device to register
	 * @param cb    callback implementation
	 * @return {@code true} if the DLL accepted the registration
	 */
	public boolean registerTelephonyCallbacks(int HIDIx, TelKeyCallback cb) {
		if (lib == null) return false;
		try {
			// The index is narrowed to short for the native call; a null context pointer is
			// passed.
			int ret = lib.HIDRegisterTelephonyCallbacks((short) HIDIx, cb, null);
			if (ret != ERR_OK) {
				logger.warn("TIPRO DLL: RegisterTelephonyCallbacks({}) returned 0x{}",
					HIDIx, String.format("%02X", ret));
				return false;
			}
			logger.warn("TIPRO DLL: telephony callbacks registered for device {}", HIDIx);
			return true;
		} catch (UnsatisfiedLinkError e) {
			logger.info("TIPRO DLL: RegisterTelephonyCallbacks not available ({})", e.getMessage());
			return false;
		}
	}

	/**
	 * Unregister callbacks and close the dynamic telephony device handle.
	 *
	 * @param HIDIx zero-based index of the device to stop
	 */
	public void stopTelephonyCallbacks(int HIDIx) {
		if (lib == null) return;
		try {
			// Errors returned by the DLL are ignored here.
			lib.HIDStopTelephonyKeyDevice((short) HIDIx);
		} catch (UnsatisfiedLinkError e) {
			// ignore - API may not exist
		}
	}

	// ── Cleanup ──────────────────────────────────────────────────────

	public void close() {
		// Just drop the reference and reset the detected state.
		this.lib = null;
		this.fsNum = -1;
		this.hsNum = -1;
		this.numTelDevices = 0;
	}
}
