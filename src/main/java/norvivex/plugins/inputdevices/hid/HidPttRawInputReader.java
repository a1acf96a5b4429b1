package norvivex.plugins.inputdevices.hid;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Platform;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.platform.win32.WinDef;
import com.sun.jna.platform.win32.WinUser;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.win32.StdCallLibrary;
import com.sun.jna.win32.W32APIOptions;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads HID reports through the Windows raw input API on its own message-pump thread and hands
 * them to a listener by profile or selection.
 */
public class HidPttRawInputReader {

	private static final Logger logger = LoggerFactory.getLogger(HidPttRawInputReader.class);

	private static final int WM_INPUT = 0x00FF;

	private static final int WM_QUIT = 0x0012;

	private static final int RIDEV_INPUTSINK = 0x00000100;

	private static final int RID_INPUT = 0x10000003;

	private static final int RIM_TYPEHID = 2;

	private static final int RIDI_DEVICENAME = 0x20000007;

	/**
	 * Raw input header: two 4-byte fields then two pointer-sized handles, so 16 bytes on 32-bit
	 * and 24 on 64-bit.
	 */
	private static final int HEADER_SIZE = 8 + Native.POINTER_SIZE * 2;

	/**
	 * hDevice follows the dwType and dwSize fields.
	 */
	private static final int HEADER_HDEVICE_OFFSET = 8;

	public interface Listener {

		void onReport(HidPttDeviceProfile profile, byte[] data, int length);

		/**
		 * Listeners not interested in the device path fall back to the profile-only callback.
		 */
		default void onReport(final String devicePath, final HidPttDeviceProfile profile, final byte[] data,
				      final int length)
		{
			onReport(profile, data, length);
		}

		default void onUnprofiledReport(final String devicePath, final byte[] data, final int length)
		{
		}
	}

	public static class RAWINPUTDEVICE extends Structure {

		public short usUsagePage;

		public short usUsage;

		public int dwFlags;

		public Pointer hwndTarget;

		@Override
		protected List<String> getFieldOrder()
		{
			return Arrays.asList("usUsagePage", "usUsage", "dwFlags", "hwndTarget");
		}
	}

	interface RawInputApi extends StdCallLibrary {

		RawInputApi INSTANCE = Native.load("user32", RawInputApi.class, W32APIOptions.DEFAULT_OPTIONS);

		WinDef.HWND CreateWindowExW(int exStyle, String lpClassName, String lpWindowName, int dwStyle, int x, int y, int
			                                                                                                      nWidth, int nHeight, WinDef.HWND hWndParent, Pointer hMenu, Pointer hInstance, Pointer lpParam);

		boolean DestroyWindow(WinDef.HWND hWnd);

		boolean RegisterRawInputDevices(RAWINPUTDEVICE[] pRawInputDevices, int uiNumDevices, int cbSize);

		boolean GetMessage(WinUser.MSG lpMsg, WinDef.HWND hWnd, int wMsgFilterMin, int wMsgFilterMax);

		boolean DispatchMessage(WinUser.MSG lpMsg);

		boolean PostMessage(WinDef.HWND hWnd, int msg, Pointer wParam, Pointer lParam);

		int GetRawInputData(Pointer hRawInput, int uiCommand, Memory pData, IntByReference pcbSize,
			                   int cbSizeHeader);

		int GetRawInputDeviceInfo(Pointer hDevice, int uiCommand, Memory pData, IntByReference pcbSize);
	}

	private final List<HidPttDeviceProfile> profiles;

	private final HidDeviceSelection selection;

	private final Supplier<List<HidCollection>> selectedCollections;

	private final Listener listener;

	private final AtomicBoolean running = new AtomicBoolean(false);

	private Thread pumpThread;

	private volatile WinDef.HWND msgWindow;

	public HidPttRawInputReader(final List<HidPttDeviceProfile> profiles, final Listener listener)
	{
		this(profiles, HidDeviceSelection.NONE, List::of, listener);
	}

	public HidPttRawInputReader(final List<HidPttDeviceProfile> profiles,
				    final HidDeviceSelection selection,
				    final Supplier<List<HidCollection>> selectedCollections,
				    final Listener listener)
	{
		this.profiles = profiles;
		this.selection = selection == null ? HidDeviceSelection.NONE : selection;
		this.selectedCollections = selectedCollections == null ? List::of : selectedCollections;
		this.listener = listener;
	}

	public boolean start()
	{
		if (!Platform.isWindows()) {
			logger.warn("HidPttRawInputReader: skipped — not running on Windows");
			return false;
		}
		// Without profiles or a selected device there is nothing to register for.
		if (profiles.isEmpty() && !selection.isPresent()) {
			logger.warn("HidPttRawInputReader: no profiles and no selected device, not starting");
			return false;
		}
		running.set(true);
		final CountDownLatch ready = new CountDownLatch(1);
		final AtomicBoolean success = new AtomicBoolean(false);
		pumpThread = new Thread(() -> runPump(ready, success), "HidPttRawInput");
		// Daemon, so a blocked pump never keeps the JVM alive.
		pumpThread.setDaemon(true);
		pumpThread.start();
		try {
			// Waits at most three seconds for registration; if it has not finished by then, start
			// reports failure even though the pump may still come up.
			ready.await(3, TimeUnit.SECONDS);
		}
		catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return success.get();
	}

	public void stop()
	{
		running.set(false);
		final WinDef.HWND window = msgWindow;
		if (window != null) {
			// Posting WM_QUIT makes GetMessage return false, ending the pump loop so the window is
			// destroyed on its own thread.
			RawInputApi.INSTANCE.PostMessage(window, WM_QUIT, null, null);
		}
		if (pumpThread != null) {
			try {
				pumpThread.join(2000);
			}
			catch (final InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private void runPump(final CountDownLatch ready, final AtomicBoolean success)
	{
		// HWND_MESSAGE (-3): parent for a message-only window
		final WinDef.HWND hwndMessage = new WinDef.HWND(Pointer.createConstant(-3L));

		// The window must be created on the pump thread, since raw input messages are delivered to
		// the thread owning the target window.
		msgWindow = RawInputApi.INSTANCE.CreateWindowExW(
			0, "STATIC", "HidPttRawInput",
			0, 0, 0, 0, 0,
			hwndMessage, null, null, null);

		if (msgWindow == null) {
			logger.warn("HidPttRawInputReader: CreateWindowEx failed");
			ready.countDown();
			return;
		}

		final RAWINPUTDEVICE[] devices = buildRegistrationArray();
		if (devices.length == 0) {
			logger.warn("HidPttRawInputReader: no usable (UsagePage, Usage) entries");
			RawInputApi.INSTANCE.DestroyWindow(msgWindow);
			ready.countDown();
			return;
		}

		if (!RawInputApi.INSTANCE.RegisterRawInputDevices(devices, devices.length, devices[0].size())) {
			logger.warn("HidPttRawInputReader: RegisterRawInputDevices failed");
			RawInputApi.INSTANCE.DestroyWindow(msgWindow);
			ready.countDown();
			return;
		}

		success.set(true);
		ready.countDown();

		logger.warn("HidPttRawInputReader: started, listening on {} usage-page/usage combination(s)", devices.length);

		final WinUser.MSG msg = new WinUser.MSG();
		// GetMessage returns false on WM_QUIT; the running flag stops the loop at the next message
		// otherwise.
		while (running.get() && RawInputApi.INSTANCE.GetMessage(msg, msgWindow, 0, 0)) {
			if (msg.message == WM_INPUT) {
				try {
					processRawInput(msg.lParam);
				}
				catch (final Exception e) {
					logger.warn("HidPttRawInputReader: error processing WM_INPUT: {}", e.getMessage());
				}
			}
			RawInputApi.INSTANCE.DispatchMessage(msg);
		}

		RawInputApi.INSTANCE.DestroyWindow(msgWindow);
		logger.warn("HidPttRawInputReader: stopped");
	}

	private RAWINPUTDEVICE[] buildRegistrationArray()
	{
		List<HidCollection> selected;
		try {
			selected = selectedCollections.get();
		}
		catch (final Exception e) {
			logger.warn("HidPttRawInputReader: could not read the selected device's collections: {}", e.getMessage());
			selected = List.of();
		}
		// Merges the profiles' collections with the selected device's collections into one
		// registration list.
		final List<HidCollection> collections = HidCollections.toRegister(profiles, selected);
		if (collections.isEmpty()) {
			return new RAWINPUTDEVICE[0];
		}

		final RAWINPUTDEVICE[] arr = (RAWINPUTDEVICE[]) new RAWINPUTDEVICE().toArray(collections.size());
		for (int i = 0; i < collections.size(); i++) {
			arr[i].usUsagePage = (short) collections.get(i).usagePage();
			arr[i].usUsage = (short) collections.get(i).usage();
			// INPUTSINK keeps reports coming while the application is not in the foreground.
			arr[i].dwFlags = RIDEV_INPUTSINK;
			arr[i].hwndTarget = msgWindow.getPointer();
		}

		logger.warn("HidPttRawInputReader: subscribing to collection(s) {}", collections);
		return arr;
	}

	private void processRawInput(final WinDef.LPARAM lParam)
	{

		final Pointer hRawInput = Pointer.createConstant(lParam.longValue());

		final IntByReference cbSize = new IntByReference(0);
		// First call only asks for the needed size; reports over 4096 bytes are skipped.
		RawInputApi.INSTANCE.GetRawInputData(hRawInput, RID_INPUT, null, cbSize, HEADER_SIZE);
		final int dataSize = cbSize.getValue();
		if (dataSize <= 0 || dataSize > 4096) {
			return;
		}

		final Memory buf = new Memory(dataSize);
		cbSize.setValue(dataSize);
		final int bytesRead = RawInputApi.INSTANCE.GetRawInputData(hRawInput, RID_INPUT, buf, cbSize, HEADER_SIZE);
		if (bytesRead <= 0) {
			return;
		}

		final int dwType = buf.getInt(0);
		if (dwType != RIM_TYPEHID) {
			return;
		}

		final long hDevNative;
		// hDevice is read at its native width; on 32-bit the int is widened unsigned.
		if (Native.POINTER_SIZE == 8) {
			hDevNative = buf.getLong(HEADER_HDEVICE_OFFSET);
		}
		else {
			hDevNative = buf.getInt(HEADER_HDEVICE_OFFSET) & 0xFFFFFFFFL;
		}

		final String devicePath = devicePathOf(Pointer.createConstant(hDevNative));
		if (devicePath == null) {
			return;
		}

		final HidPttDeviceProfile profile = matchProfile(devicePath);
		// A device with no profile is still reported when it is the selected one.
		final boolean unprofiledButSelected = profile == null && selection.matchesPath(devicePath);
		if (profile == null && !unprofiledButSelected) {
			return;
		}

		// The HID part follows the header: dwSizeHid then dwCount, with report bytes starting 8
		// bytes further on.
		final int dwSizeHid = buf.getInt(HEADER_SIZE);
		final int dwCount = buf.getInt(HEADER_SIZE + 4);

		// Bounds keep the loop within sane sizes: at most 16 reports per message.
		if (dwSizeHid < 1 || dwCount <= 0 || dwCount > 16) {
			return;
		}

		for (int i = 0; i < dwCount; i++) {
			final int offset = HEADER_SIZE + 8 + (i * dwSizeHid);
			// Each report is cut to 32 bytes; longer reports lose their tail.
			final int readLen = Math.min(dwSizeHid, 32);
			final byte[] data = new byte[readLen];
			buf.read(offset, data, 0, readLen);
			if (profile != null) {
				listener.onReport(devicePath, profile, data, readLen);
			}
			else {
				listener.onUnprofiledReport(devicePath, data, readLen);
			}
		}
	}

	private String devicePathOf(final Pointer hDevice)
	{
		final IntByReference size = new IntByReference(0);
		// The size comes back in characters, hence two bytes each for the wide string.
		RawInputApi.INSTANCE.GetRawInputDeviceInfo(hDevice, RIDI_DEVICENAME, null, size);
		final int chars = size.getValue();
		if (chars <= 0 || chars > 512) {
			return null;
		}
		final Memory nameBuf = new Memory(chars * 2L);
		final IntByReference size2 = new IntByReference(chars);
		if (RawInputApi.INSTANCE.GetRawInputDeviceInfo(hDevice, RIDI_DEVICENAME, nameBuf, size2) <= 0) {
			return null;
		}
		return nameBuf.getWideString(0);
	}

	private HidPttDeviceProfile matchProfile(final String devicePath)
	{
		// Paths are matched case-insensitively against lowercase vid_xxxx/pid_xxxx tags; a
		// productId of -1 matches any product of the vendor, and the first matching profile wins.
		final String path = devicePath.toLowerCase(Locale.ROOT);
		for (final HidPttDeviceProfile p : profiles) {
			final String vidTag = String.format("vid_%04x", p.vendorId());
			if (!path.contains(vidTag)) {
				continue;
			}
			if (p.productId() != -1) {
				final String pidTag = String.format("pid_%04x", p.productId());
				if (!path.contains(pidTag)) {
					continue;
				}
			}
			return p;
		}
		return null;
	}
}
