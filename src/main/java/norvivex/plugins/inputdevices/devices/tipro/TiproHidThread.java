package norvivex.plugins.inputdevices.devices.tipro;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;

import org.hid4java.HidDevice;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.operations.ClientOperation;
import norvivex.dc.common.operations.HookEvent;
import norvivex.dc.common.operations.OperationExecutor;
import norvivex.plugins.inputdevices.HidServicesAccess;
import norvivex.plugins.inputdevices.hid.HidDeviceSelection;

/**
 * The vendor branch for the TIPRO Speakerbox: finds the device, reads its buttons and its hook and
 * fires the operations bound to them.
 * <p>
 * The device is reached, in this order, through the vendor DLL ({@link TiproDllApi}, Windows
 * only), through hid4java, or - when hid4java sees the device but cannot open it, as Windows does
 * with keyboard-class interfaces - through the Windows message readers
 * ({@link TiproWindowsMessageReader}, then {@link TiproRawInputReader}). With no device attached
 * the thread says so and looks again after {@link TiproConstants#RECONNECT_INTERVAL_MS}, the wait
 * doubling up to {@link TiproConstants#RECONNECT_MAX_INTERVAL_MS}.
 * <p>
 * A report is read as an 8-byte frame without report id: bit 0 of byte 0 is the hook
 * ({@link TiproConstants#HOOK_OFFHOOK} when lifted), byte 1 the code of the button held
 * ({@link TiproConstants#BTN_ALL_RELEASED} when none). Button presses and releases are handed
 * over to the FX thread in the order they came; hook changes run the operations bound to the hook
 * event through {@link TiproHookDispatch}.
 */
public class TiproHidThread extends Thread {

	private static final Logger logger = LoggerFactory.getLogger(TiproHidThread.class);

	/** The DLL keys read by polling; the handset PTT is read through the handset state. */
	private static final int[] POLLED_DLL_KEYS = { 3, 4, 5, 6 };

	/** Far enough in the past for any window. */
	private static final long NEVER = Long.MIN_VALUE / 4;

	/** When the last report of the device was read; keyboard events right after it are its own. */
	private static volatile long lastReportMs = NEVER;

	private final TiproButtonActions actions = TiproButtonActions.client();
	private final TiproHookDispatch hookDispatch = TiproHookDispatch.client();
	private final TiproFxHandOver fxHandOver = TiproFxHandOver.CLIENT;
	private final TiproDeviceProfile profile = new TiproDeviceProfile();

	private volatile boolean running = true;

	/** Button code held now, 0 when none. */
	private int heldButton = TiproConstants.BTN_ALL_RELEASED;
	/** Last hook state seen; the device rests on-hook. */
	private boolean offHook = false;

	/** Held so the DLL's telephony callbacks are not garbage collected while registered. */
	private final List<TiproDllApi.TelKeyCallback> telephonyCallbacks = new ArrayList<>();

	public TiproHidThread() {
		super("TiproHidThread");
		// Never keeps the JVM alive on exit.
		setDaemon(true);
	}

	/**
	 * Whether a report of the device was read within the last windowMs milliseconds, so a keyboard
	 * event arriving now was most likely typed by the device.
	 */
	public static boolean isRecentTiproKeyboardEvent(long windowMs) {
		long since = System.currentTimeMillis() - lastReportMs;
		return since >= 0 && since < windowMs;
	}

	/** Asks the thread to end; it closes the device on its way out. */
	public void stopThread() {
		running = false;
		interrupt();
	}

	@Override
	public void run() {
		int waitMs = TiproConstants.RECONNECT_INTERVAL_MS;
		boolean missReported = false;
		while (running) {
			boolean served;
			try {
				served = serveByDll() || serveByHid();
			} catch (RuntimeException e) {
				// A failure of one look is logged; the thread goes on looking.
				logger.warn("TIPRO: reading the device failed: {}", e.toString());
				served = false;
			}
			// Whatever was held when the device went away is let go.
			releaseHeldButton();
			if (!running) {
				break;
			}
			if (served) {
				// The device was there: the next look starts with the short wait again.
				waitMs = TiproConstants.RECONNECT_INTERVAL_MS;
				missReported = false;
				logger.warn("TIPRO: device lost; looking for it again");
			} else {
				// The first miss is reported at WARN, the later ones only at INFO.
				String message = String.format("TIPRO: no device found (vendor id 0x%04X); looking again in %d s",
						profile.vendorId(), waitMs / 1000);
				if (missReported) {
					logger.info(message);
				} else {
					logger.warn(message);
					missReported = true;
				}
			}
			try {
				Thread.sleep(served ? TiproConstants.RECONNECT_INTERVAL_MS : waitMs);
			} catch (InterruptedException e) {
				break;
			}
			if (!served) {
				waitMs = Math.min(waitMs * 2, TiproConstants.RECONNECT_MAX_INTERVAL_MS);
			}
		}
		logger.warn("TIPRO: HID thread stopped");
	}

	// ── Vendor DLL ──────────────────────────────────────────────────

	/** Serves the device through the vendor DLL until it is lost; false when the DLL finds none. */
	private boolean serveByDll() {
		TiproDllApi dll = new TiproDllApi();
		if (!dll.init()) {
			return false;
		}
		logger.warn("TIPRO: device opened through the vendor DLL");
		try {
			registerTelephonyCallbacks(dll);
			boolean[] pressed = new boolean[POLLED_DLL_KEYS.length];
			boolean handsetPtt = false;
			while (running) {
				int hook = dll.getHookState();
				int sbxAnswers = 0;
				for (int i = 0; i < POLLED_DLL_KEYS.length; i++) {
					int state = dll.getSbxKeyState(POLLED_DLL_KEYS[i]);
					if (state < 0) {
						continue;
					}
					sbxAnswers++;
					boolean now = state == TiproDllApi.KEY_PRESSED;
					if (now != pressed[i]) {
						pressed[i] = now;
						onDllKey(POLLED_DLL_KEYS[i], now);
					}
				}
				int ptt = dll.getHandsetPtt();
				if (ptt >= 0 && (ptt == TiproDllApi.KEY_PRESSED) != handsetPtt) {
					handsetPtt = ptt == TiproDllApi.KEY_PRESSED;
					onDllKey(TiproOperationMap.DLL_KEY_HANDSET_PTT, handsetPtt);
				}
				// Neither the speakerbox nor the handset answers: the device is gone.
				if (hook < 0 && ptt < 0 && sbxAnswers == 0) {
					return true;
				}
				if (hook >= 0) {
					onHook(hook == TiproDllApi.HOOK_OFFHOOK);
				}
				if (!pause(TiproConstants.POLL_INTERVAL_MS)) {
					break;
				}
			}
			return true;
		} finally {
			for (int i = 0; i < telephonyCallbacks.size(); i++) {
				dll.stopTelephonyCallbacks(i);
			}
			telephonyCallbacks.clear();
			dll.close();
		}
	}

	/** Telephony keys other than the speakerbox's come from the DLL's own thread. */
	private void registerTelephonyCallbacks(TiproDllApi dll) {
		if (!dll.detectTelephonyDevices()) {
			return;
		}
		for (int i = 0; i < dll.getNumTelDevices(); i++) {
			TiproDllApi.TelKeyCallback callback = (hidIx, keyCode, keyState, magnitude, param) -> {
				// The volume keys are the device's own business.
				if (!TiproOperationMap.isHardwareVolumeKey(keyCode)) {
					onDllKey(keyCode, keyState == TiproDllApi.KEY_PRESSED);
				}
				return 0;
			};
			telephonyCallbacks.add(callback);
			dll.registerTelephonyCallbacks(i, callback);
		}
	}

	private synchronized void onDllKey(int dllKey, boolean pressed) {
		OptionalInt code = TiproOperationMap.buttonCodeForDllKey(dllKey);
		if (code.isEmpty()) {
			return;
		}
		lastReportMs = System.currentTimeMillis();
		if (pressed) {
			press(code.getAsInt());
		} else {
			release(code.getAsInt());
		}
	}

	// ── hid4java and the Windows readers ────────────────────────────

	/** Serves the first attached TIPRO device until it is lost; false when none is attached. */
	private boolean serveByHid() {
		if (!HidServicesAccess.acquire()) {
			return false;
		}
		try {
			List<HidDevice> candidates = HidServicesAccess.withAttachedDevices(this::tiproDevices, List.of());
			if (candidates.isEmpty()) {
				return false;
			}
			for (HidDevice device : candidates) {
				if (device.open()) {
					logger.warn("TIPRO: device {} opened through hid4java", device.getPath());
					try {
						readHid(device);
					} finally {
						device.close();
					}
					return true;
				}
			}
			// Attached but not to be opened: Windows keeps keyboard-class interfaces to itself.
			logger.warn("TIPRO: {} device interface(s) attached but none can be opened; using the Windows readers",
					candidates.size());
			return serveByWindowsReader();
		} finally {
			HidServicesAccess.release();
		}
	}

	/** The attached interfaces of the device, the telephony interface first. */
	private List<HidDevice> tiproDevices(List<HidDevice> attached) {
		int vendorId = profile.vendorId();
		HidDeviceSelection selection = HidDeviceSelection.from(Globals.AUDIO_VIDEO_SETTING);
		List<HidDevice> found = new ArrayList<>();
		for (HidDevice device : attached) {
			if (device.getVendorId() != vendorId) {
				continue;
			}
			if (isKnownProduct(device.getProductId()) || selection.matches(vendorId, device.getProductId())) {
				found.add(device);
			}
		}
		found.sort(Comparator.comparing(device -> device.getUsagePage() != 0x0B));
		return found;
	}

	private static boolean isKnownProduct(int productId) {
		for (int known : TiproConstants.KNOWN_PRODUCT_IDS) {
			if (known == productId) {
				return true;
			}
		}
		return false;
	}

	private void readHid(HidDevice device) {
		byte[] buffer = new byte[16];
		while (running) {
			int read = device.read(buffer, TiproConstants.POLL_INTERVAL_MS * 5);
			if (read < 0) {
				// The device was unplugged or failed.
				return;
			}
			if (read > 0) {
				onFrame(frameOf(buffer, read));
			}
		}
	}

	/**
	 * Serves the device through the first Windows reader that starts, while the device stays
	 * attached; false when no reader starts.
	 */
	private boolean serveByWindowsReader() {
		int vendorId = profile.vendorId();
		TiproWindowsMessageReader messageReader = new TiproWindowsMessageReader(vendorId);
		if (messageReader.start()) {
			try {
				readWindows(messageReader::read);
			} finally {
				messageReader.stop();
			}
			return true;
		}
		messageReader.stop();
		TiproRawInputReader rawReader = new TiproRawInputReader(vendorId);
		if (rawReader.start()) {
			try {
				readWindows(rawReader::read);
			} finally {
				rawReader.stop();
			}
			return true;
		}
		rawReader.stop();
		return false;
	}

	private interface FrameSource {
		int read(byte[] data, int timeoutMs);
	}

	private void readWindows(FrameSource source) {
		byte[] frame = new byte[TiproConstants.HID_REPORT_SIZE];
		long nextPresenceCheck = System.currentTimeMillis() + TiproConstants.RECONNECT_INTERVAL_MS;
		while (running) {
			int read = source.read(frame, TiproConstants.POLL_INTERVAL_MS * 5);
			if (read < 0) {
				return;
			}
			if (read > 0) {
				onFrame(frame.clone());
			}
			// The readers cannot tell that the device went away, so its presence is checked now
			// and then.
			if (System.currentTimeMillis() >= nextPresenceCheck) {
				nextPresenceCheck = System.currentTimeMillis() + TiproConstants.RECONNECT_INTERVAL_MS;
				if (HidServicesAccess.withAttachedDevices(this::tiproDevices, List.of()).isEmpty()) {
					return;
				}
			}
		}
	}

	/**
	 * A hid4java report as an 8-byte frame: a report id prefix (a report longer than 8 bytes, or
	 * a first byte above 1) is dropped, and only bit 0 of the first byte is kept.
	 */
	static byte[] frameOf(byte[] report, int length) {
		byte[] frame = new byte[TiproConstants.HID_REPORT_SIZE];
		int src = (length > TiproConstants.HID_REPORT_SIZE || (length > 1 && (report[0] & 0xFF) > 1)) ? 1 : 0;
		for (int i = 0; i < frame.length && src + i < length; i++) {
			frame[i] = report[src + i];
		}
		frame[0] = (byte) (frame[0] & 1);
		return frame;
	}

	private synchronized void onFrame(byte[] frame) {
		lastReportMs = System.currentTimeMillis();
		onHook((frame[0] & 1) == TiproConstants.HOOK_OFFHOOK);
		int button = frame[1] & 0xFF;
		if (button != heldButton) {
			releaseHeldButton();
			if (button != TiproConstants.BTN_ALL_RELEASED) {
				press(button);
			}
		}
	}

	// ── Dispatch ────────────────────────────────────────────────────

	private synchronized void onHook(boolean nowOffHook) {
		if (nowOffHook == offHook) {
			return;
		}
		offHook = nowOffHook;
		HookEvent event = nowOffHook ? HookEvent.OFF_HOOK : HookEvent.ON_HOOK;
		List<ClientOperation> bound = TiproOperationMap.forHookEvent(event, Globals.AUDIO_VIDEO_SETTING);
		logger.warn("TIPRO: {} -> {}", event.id(), bound);
		hookDispatch.run(bound, nowOffHook);
	}

	private synchronized void releaseHeldButton() {
		if (heldButton != TiproConstants.BTN_ALL_RELEASED) {
			release(heldButton);
		}
	}

	private void press(int buttonCode) {
		heldButton = buttonCode;
		Optional<ClientOperation> operation = TiproOperationMap.forButton((byte) buttonCode, Globals.AUDIO_VIDEO_SETTING);
		if (operation.isEmpty()) {
			logger.debug("TIPRO: button 0x{} not bound", String.format("%02X", buttonCode));
			return;
		}
		Runnable task = switch (operation.get()) {
			case PTT -> actions::pttPressed;
			case GONG -> actions::gongPressed;
			case TERMINATE_CALL -> actions::terminateCall;
			case ALARM -> actions::raiseAlarm;
			case FIRST_TO_ANSWER -> actions::firstToAnswer;
			default -> () -> OperationExecutor.client().run(operation.get(), true);
		};
		fxHandOver.run(String.format("button 0x%02X %s pressed", buttonCode, operation.get().id()), task);
	}

	private void release(int buttonCode) {
		if (heldButton == buttonCode) {
			heldButton = TiproConstants.BTN_ALL_RELEASED;
		}
		Optional<ClientOperation> operation = TiproOperationMap.forButton((byte) buttonCode, Globals.AUDIO_VIDEO_SETTING);
		if (operation.isEmpty()) {
			return;
		}
		// Only the held operations have a release; PTT and gong pair every start with a stop.
		Runnable task = switch (operation.get()) {
			case PTT -> actions::pttReleased;
			case GONG -> actions::gongReleased;
			case TERMINATE_CALL, ALARM, FIRST_TO_ANSWER -> null;
			default -> () -> OperationExecutor.client().run(operation.get(), false);
		};
		if (task != null) {
			fxHandOver.run(String.format("button 0x%02X %s released", buttonCode, operation.get().id()), task);
		}
	}

	/** Sleeps between polls; false when the thread was asked to stop meanwhile. */
	private boolean pause(long ms) {
		try {
			Thread.sleep(ms);
			return running;
		} catch (InterruptedException e) {
			return false;
		}
	}
}
