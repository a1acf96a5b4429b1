/*
 * Turns raw HID reports from a HidPttRawInputReader into client operations, keeping per-profile
 * state of the last button byte so that only changes reach each profile's button tracker. start()
 * builds one ProfileState per supplied profile, then starts a reader that calls back into this
 * engine. When a capture is set, reports from its device are copied to the capture sink instead.
 * shutdown() stops the reader and dispatches release events for anything still held. start,
 * shutdown and isRunning synchronize on the engine.
 */
package norvivex.plugins.inputdevices.hid;

import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.operations.ClientOperation;
import norvivex.dc.common.operations.OperationExecutor;
import norvivex.modules.multimedia.data.AudioSettings;
import norvivex.plugins.inputdevices.DeviceKeystrokeGuard;
import norvivex.plugins.inputdevices.profile.WorkplaceProfiles;

public final class HidPttEngine implements HidPttRawInputReader.Listener {

	private static final Logger logger = LoggerFactory.getLogger(HidPttEngine.class);

	private static final int RAW_FRAME_DIAGNOSTIC_LIMIT = 3;

	private static final int UNBOUND_FRAME_LOG_LIMIT = 4;

	private static final int UNPROFILED_FRAME_LOG_LIMIT = 5;

	/**
	 * Keyed by instance identity, so onReport only finds the exact profile objects handed to the
	 * reader in start; an equal but distinct profile would be ignored.
	 */
	private final Map<HidPttDeviceProfile, ProfileState> states = new IdentityHashMap<>();

	/**
	 * Counts unprofiled reports per device path, to cap their logging.
	 */
	private final Map<String, Integer> unprofiledFramesLogged = new HashMap<>();

	private final Supplier<List<HidPttDeviceProfile>> profileSource;

	private final HidReportCapture capture;

	private final BiConsumer<ClientOperation, Boolean> dispatcher;

	private HidPttRawInputReader reader;

	public HidPttEngine()
	{
		this(HidPttEngine::profilesInForce);
	}

	public HidPttEngine(final Supplier<List<HidPttDeviceProfile>> profileSource)
	{
		this(profileSource, null, null);
	}

	HidPttEngine(final Supplier<List<HidPttDeviceProfile>> profileSource,
			     final HidReportCapture capture,
			     final BiConsumer<ClientOperation, Boolean> dispatcher)
	{
		this.profileSource = profileSource;
		this.capture = capture;
		// With no dispatcher given, each operation and its pressed flag go to the client operation
		// executor.
		this.dispatcher = dispatcher != null ? dispatcher : OperationExecutor.client()::run;
	}

	public static HidPttEngine capturing(final HidReportCapture capture)
	{
		return new HidPttEngine(HidPttEngine::profilesInForce, capture, null);
	}

	private static List<HidPttDeviceProfile> profilesInForce()
	{
		return workplaceProfiles().readerProfiles();
	}

	public static WorkplaceProfiles workplaceProfiles()
	{
		return WorkplaceProfiles.ofWorkingDirectory();
	}

	static HidDeviceSelection listenedTo(final AudioSettings settings)
	{
		final HidDeviceSelection selected = HidDeviceSelection.from(settings);
		// A device read by the vendor branch is not listened to here, so NONE is returned for it.
		return selected.isReadByTheVendorBranch() ? HidDeviceSelection.NONE : selected;
	}

	public synchronized void start()
	{
		// Calling start again while running does nothing.
		if (reader != null) {
			return;
		}

		// States are rebuilt from a fresh supplier call, so a restart picks up changed profiles
		// and drops old counters.
		states.clear();
		final List<HidPttDeviceProfile> profiles = profileSource.get();
		for (final HidPttDeviceProfile p : profiles) {
			states.put(p, new ProfileState(p));
		}
		// A capture may run with no profiles, because its reports go to the sink rather than to
		// trackers.
		if (states.isEmpty() && capture == null) {
			logger.warn("HidPttEngine: no profiles registered, not starting");
			return;
		}

		final HidDeviceSelection selection = capture != null ? capture.device()
				: listenedTo(Globals.AUDIO_VIDEO_SETTING);
		reader = new HidPttRawInputReader(profiles, selection,
			                                 () -> HidCollections.of(selection), this);
		if (!reader.start()) {
			logger.warn("HidPttEngine: reader did not start (non-Windows or registration failure)");
			// Clearing the reader keeps isRunning false and lets a later start retry.
			reader = null;
			return;
		}
		logger.warn("HidPttEngine started, {} profile(s) registered", states.size());

		if (capture != null) {
			logger.warn("HidPttEngine: capturing {} for the mapping editor; its buttons run nothing until it closes",
				    capture.device());
		}
	}

	public boolean isCapturing()
	{
		return capture != null;
	}

	public synchronized boolean isRunning()
	{
		return reader != null;
	}

	public synchronized void shutdown()
	{
		if (reader == null) {
			return;
		}
		reader.stop();
		reader = null;

		// Releasing every tracked button keeps operations from staying pressed after the reader
		// stops.
		for (final ProfileState s : states.values()) {
			for (final HidButtonTracker.ButtonEvent event : s.tracker.releaseAll()) {
				dispatcher.accept(event.operation(), event.pressed());
			}

			s.previousValue = s.profile.releaseValue();
		}
		logger.warn("HidPttEngine stopped");
	}

	@Override
	public void onReport(final String devicePath, final HidPttDeviceProfile profile, final byte[] data, final int length)
	{
		// Capture takes priority, so reports from the captured device never reach a tracker.
		if (offerToCapture(devicePath, data, length)) {
			return;
		}
		onReport(profile, data, length);
	}

	@Override
	public void onReport(final HidPttDeviceProfile profile, final byte[] data, final int length)
	{
		// Profiles not registered in start are ignored.
		final ProfileState state = states.get(profile);
		if (state == null) {
			return;
		}

		logRawFrameIfDiagnostic(state, data, length);

		// Skips reports too short for the profile's byte, e.g. index 3 in a 2-byte report.
		if (profile.buttonByteIndex() < 0 || profile.buttonByteIndex() >= length) {
			return;
		}

		// Masking gives 0 to 255, so a byte 0xFF compares as 255, not -1.
		final int currentValue = data[profile.buttonByteIndex()] & 0xFF;
		// Only changes count; a repeated identical report produces nothing.
		if (currentValue == state.previousValue) {
			return;
		}
		// Stored before the tracker runs, so an unbound value still becomes the baseline.
		state.previousValue = currentValue;

		final List<HidButtonTracker.ButtonEvent> events = state.tracker.onFrame(currentValue);
		// A non-release value that yields no event while the tracker is idle maps to no button:
		// with release value 0x00, an unmapped 0x40 is logged and dropped.
		if (events.isEmpty() && state.tracker.isIdle() && currentValue != profile.releaseValue()) {
			logUnboundFrame(state, currentValue);
			return;
		}
		for (final HidButtonTracker.ButtonEvent event : events) {

			// The guard is told before each event is dispatched.
			DeviceKeystrokeGuard.deviceSpoke();
			dispatcher.accept(event.operation(), event.pressed());
		}
	}

	@Override
	public void onUnprofiledReport(final String devicePath, final byte[] data, final int length)
	{
		if (offerToCapture(devicePath, data, length)) {
			return;
		}

		// The guard sees every unprofiled report, even after logging stops.
		DeviceKeystrokeGuard.unprofiledReport(devicePath, data, length, System.currentTimeMillis());
		// The count rises before the check, so reports one to five per path are logged and the
		// sixth onward is not.
		final int logged = unprofiledFramesLogged.merge(devicePath, 1, Integer::sum);
		if (logged > UNPROFILED_FRAME_LOG_LIMIT) {
			return;
		}
		final StringBuilder hex = new StringBuilder();
		for (int i = 0, len = Math.min(length, 16); i < len; i++) {
			if (i > 0) {
				hex.append(' ');
			}
			hex.append(String.format("%02X", data[i] & 0xFF));
		}
		logger.warn("HidPttEngine: selected device with no profile [{}]: raw report ({} bytes): {}",
			    devicePath, length, hex);
	}

	private boolean offerToCapture(final String devicePath, final byte[] data, final int length)
	{
		if (capture == null || !capture.captures(devicePath)) {
			return false;
		}

		DeviceKeystrokeGuard.unprofiledReport(devicePath, data, length, System.currentTimeMillis());
		// Clamps to the range 0 to the array size: a negative length gives an empty frame, and
		// length 20 with an 8-byte array copies 8.
		final int valid = Math.max(0, Math.min(length, data == null ? 0 : data.length));
		try {
			capture.sink()
			.onFrame(devicePath, Arrays.copyOf(data == null ? new byte[0] : data, valid));
		}
		catch (final RuntimeException e) {

			// A failing sink is only logged; the report still counts as taken.
			logger.warn("HidPttEngine: the mapping editor could not take a report: {}", e.getMessage());
		}
		return true;
	}

	private void logUnboundFrame(final ProfileState state, final int value)
	{
		if (state.unboundFramesLogged >= UNBOUND_FRAME_LOG_LIMIT) {
			return;
		}
		logger.warn("HidPttEngine [{}]: byte 0x{} matches no button of this profile, ignored",
		            state.profile.name(), String.format("%02X", value));
		state.unboundFramesLogged++;
	}

	private void logRawFrameIfDiagnostic(final ProfileState state, final byte[] buffer, final int length)
	{
		// Logs the first three reports per profile state, as at most 16 hex bytes.
		if (state.diagnosticFramesLogged >= RAW_FRAME_DIAGNOSTIC_LIMIT) {
			return;
		}
		final StringBuilder hex = new StringBuilder();
		for (int i = 0, len = Math.min(length, 16); i < len; i++) {
			if (i > 0) {
				hex.append(' ');
			}
			hex.append(String.format("%02X", buffer[i] & 0xFF));
		}
		logger.warn("HidPttEngine [{}]: raw report ({} bytes): {}",
			    state.profile.name(), length, hex);
		state.diagnosticFramesLogged++;
	}

	private static final class ProfileState {

		final HidPttDeviceProfile profile;

		final HidButtonTracker tracker;

		int previousValue;

		int diagnosticFramesLogged;

		int unboundFramesLogged;

		ProfileState(final HidPttDeviceProfile profile)
		{
			this.profile = profile;
			this.tracker = new HidButtonTracker(profile);
			// Starting at the release value means a first frame equal to it produces nothing.
			this.previousValue = profile.releaseValue();
		}
	}
}
