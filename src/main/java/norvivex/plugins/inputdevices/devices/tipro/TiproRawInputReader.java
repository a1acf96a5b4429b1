package norvivex.plugins.inputdevices.devices.tipro;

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
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads HID input reports through Windows Raw Input, keeping only reports of
 * devices whose device path contains the given vendor id.
 */
public class TiproRawInputReader {

    private static final Logger logger = LoggerFactory.getLogger(TiproRawInputReader.class);

    private static final int WM_INPUT = 0x00FF;
    private static final int WM_QUIT = 0x0012;
    private static final int RIDEV_INPUTSINK = 0x00000100;
    private static final int RIDEV_PAGE_ONLY = 0x00000020;
    private static final int RID_INPUT = 0x10000003;
    private static final int RIM_TYPEHID = 2;
    private static final int RIDI_DEVICENAME = 0x20000007;
    /**
     * This is the header size: dwType and dwSize (4 bytes each) plus the hDevice and wParam
     * handles. That gives 24 bytes on 64-bit and 16 bytes on 32-bit.
     */
    private static final int HEADER_SIZE = 8 + (2 * Native.POINTER_SIZE);
    /**
     * Offset of the {@code hDevice} field in the Raw Input header, after the
     * two DWORDs {@code dwType} and {@code dwSize}.
     */
    private static final int HEADER_HDEVICE_OFFSET = 8;

    public static class RAWINPUTDEVICE extends Structure {
        public short usUsagePage;
        public short usUsage;
        public int dwFlags;
        public Pointer hwndTarget;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("usUsagePage", "usUsage", "dwFlags", "hwndTarget");
        }
    }

    interface RawInputApi extends StdCallLibrary {
        RawInputApi INSTANCE = Native.load("user32", RawInputApi.class, W32APIOptions.DEFAULT_OPTIONS);

        WinDef.HWND CreateWindowExW(int exStyle, String className, String windowName, int style,
                int x, int y, int width, int height,
                WinDef.HWND parent, Pointer menu, Pointer instance, Pointer param);

        boolean DestroyWindow(WinDef.HWND hWnd);

        boolean RegisterRawInputDevices(RAWINPUTDEVICE[] pRawInputDevices, int uiNumDevices, int cbSize);

        boolean GetMessage(WinUser.MSG lpMsg, WinDef.HWND hWnd, int wMsgFilterMin, int wMsgFilterMax);

        boolean DispatchMessage(WinUser.MSG lpMsg);

        boolean PostMessage(WinDef.HWND hWnd, int Msg, Pointer wParam, Pointer lParam);

        int GetRawInputData(Pointer hRawInput, int uiCommand, Memory pData,
                IntByReference pcbSize, int cbSizeHeader);

        int GetRawInputDeviceInfo(Pointer hDevice, int uiCommand, Memory pData,
                IntByReference pcbSize);
    }

    private final int targetVendorId;

    /**
     * The queue is bounded at 64. When it is full, offer drops new reports instead of blocking the
     * message pump.
     */
    private final LinkedBlockingQueue<byte[]> reportQueue = new LinkedBlockingQueue<>(64);

    private final AtomicBoolean running = new AtomicBoolean(false);
    private Thread pumpThread;
    private volatile WinDef.HWND msgWindow;

    /**
     * Only the first received report is logged, as hex bytes.
     */
    private boolean firstReport = true;

    public TiproRawInputReader(int targetVendorId) {
        this.targetVendorId = targetVendorId;
    }

    /**
     * Starts the reader. Waits up to three seconds until the window is created
     * and the device registered.
     *
     * @return {@code true} if the reader is running
     */
    public boolean start() {
        if (!Platform.isWindows()) {
            return false;
        }

        // running is set before the thread starts, so the loop condition already holds on its
        // first check.
        running.set(true);
        CountDownLatch ready = new CountDownLatch(1);
        AtomicBoolean success = new AtomicBoolean(false);

        // The window has to be created, registered and pumped on this same thread. Windows
        // delivers a window's messages only to the thread that created it.
        pumpThread = new Thread(() -> {
            // Message-only window (HWND_MESSAGE) - invisible, only receives messages.
            WinDef.HWND hwndMessage = new WinDef.HWND(Pointer.createConstant(-3));
            msgWindow = RawInputApi.INSTANCE.CreateWindowExW(
                    0, "STATIC", "TiproRawInput", 0, 0, 0, 0, 0, hwndMessage, null, null, null);
            if (msgWindow == null) {
                logger.warn("TiproRawInputReader: CreateWindowEx failed");
                ready.countDown();
                return;
            }

            // The Telephony page, not the keyboard: a keyboard collection arrives as keyboard
            // records, which carry no HID report and are skipped below.
            RAWINPUTDEVICE[] rid = (RAWINPUTDEVICE[]) new RAWINPUTDEVICE().toArray(1);
            rid[0].usUsagePage = 0x0B; // Telephony
            rid[0].usUsage = 0x00;     // whole page
            // INPUTSINK delivers input even when the window is not in the foreground; PAGE_ONLY
            // with usage 0 takes every usage on the page.
            rid[0].dwFlags = RIDEV_INPUTSINK | RIDEV_PAGE_ONLY;
            rid[0].hwndTarget = msgWindow.getPointer();
            if (!RawInputApi.INSTANCE.RegisterRawInputDevices(rid, 1, rid[0].size())) {
                logger.warn("TiproRawInputReader: RegisterRawInputDevices failed");
                RawInputApi.INSTANCE.DestroyWindow(msgWindow);
                ready.countDown();
                return;
            }

            success.set(true);
            ready.countDown();
            logger.warn("TIPRO: Raw Input reader started (VID=0x{} filter)",
                    String.format("%04X", targetVendorId));

            WinUser.MSG msg = new WinUser.MSG();
            while (running.get() && RawInputApi.INSTANCE.GetMessage(msg, msgWindow, 0, 0)) {
                if (msg.message == WM_INPUT) {
                    processRawInput(msg.lParam);
                }
                RawInputApi.INSTANCE.DispatchMessage(msg);
            }

            RawInputApi.INSTANCE.DestroyWindow(msgWindow);
            logger.warn("TIPRO: Raw Input reader stopped");
        }, "TiproRawInput");
        pumpThread.setDaemon(true);
        pumpThread.start();

        try {
            // If the wait times out, the result is false, but the thread may still finish its
            // setup and keep running.
            ready.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // On failure running stays true, so read() keeps returning 0 rather than -1.
        return success.get();
    }

    /**
     * Waits up to {@code timeoutMs} for the next report and copies it into {@code data}.
     *
     * @return number of copied bytes; 0 = timeout; -1 = reader stopped or interrupted.
     */
    public int read(byte[] data, int timeoutMs) {
        // This is -1 only after stop(). A reader whose start failed still returns 0 on timeout.
        if (!running.get()) {
            return -1;
        }
        try {
            byte[] report = reportQueue.poll(timeoutMs, TimeUnit.MILLISECONDS);
            if (report == null) {
                return 0;
            }
            // Only the first data.length bytes are copied. Reports are 8 bytes long.
            int len = Math.min(report.length, data.length);
            System.arraycopy(report, 0, data, 0, len);
            return len;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    /**
     * Stops the reader and its message loop.
     */
    public void stop() {
        // running is cleared first so the loop exits. Posting WM_QUIT is what wakes the blocked
        // GetMessage call.
        running.set(false);
        WinDef.HWND w = msgWindow;
        if (w != null) {
            RawInputApi.INSTANCE.PostMessage(w, WM_QUIT, null, null);
        }
        if (pumpThread != null) {
            try {
                pumpThread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void processRawInput(WinDef.LPARAM lParam) {
        Pointer hRawInput = Pointer.createConstant(lParam.longValue());

        IntByReference cbSize = new IntByReference(0);
        // The first call with a null buffer only asks for the required size.
        RawInputApi.INSTANCE.GetRawInputData(hRawInput, RID_INPUT, null, cbSize, HEADER_SIZE);
        int dataSize = cbSize.getValue();
        // The 4096 cap bounds the allocation for bogus sizes.
        if (dataSize <= 0 || dataSize > 4096) {
            return;
        }

        Memory buf = new Memory(dataSize);
        cbSize.setValue(dataSize);
        int bytesRead = RawInputApi.INSTANCE.GetRawInputData(hRawInput, RID_INPUT, buf, cbSize, HEADER_SIZE);
        if (bytesRead <= 0) {
            return;
        }

        int dwType = buf.getInt(0);
        if (dwType != RIM_TYPEHID) {
            return;
        }

        // hDevice of this report - to be able to filter by VID.
        // A 64-bit handle on x64, a 32-bit one on x86.
        long hDevNative = (Native.POINTER_SIZE == 8) ? buf.getLong(HEADER_HDEVICE_OFFSET)
                : (buf.getInt(HEADER_HDEVICE_OFFSET) & 0xFFFFFFFFL);
        if (!isTargetVid(Pointer.createConstant(hDevNative))) {
            return;
        }

        int dwSizeHid = buf.getInt(HEADER_SIZE);      // size of a single HID blob in bytes
        int dwCount = buf.getInt(HEADER_SIZE + 4);    // number of concatenated HID blobs
        // dwCount is capped at 16, and blobs must be at least 2 bytes to hold more than one byte
        // of data.
        if (dwSizeHid < 2 || dwCount <= 0 || dwCount > 16) {
            return;
        }

        for (int i = 0; i < dwCount; i++) {
            int offset = HEADER_SIZE + 8 + (i * dwSizeHid);
            // Only the first 16 bytes of each blob are read, which is enough for the 8 byte report
            // plus a report id.
            int readLen = Math.min(dwSizeHid, 16);
            byte[] rawBytes = new byte[readLen];
            buf.read(offset, rawBytes, 0, readLen);

            if (firstReport) {
                firstReport = false;
                StringBuilder hex = new StringBuilder();
                for (byte b : rawBytes) {
                    hex.append(String.format("%02X ", b));
                }
                logger.warn("TIPRO: first Raw Input report ({} bytes): [{}]", dwSizeHid, hex.toString().trim());
            }

            // Queued as an 8 byte report without the report id prefix (see normalize).
            byte[] report = normalize(rawBytes, dwSizeHid);
            reportQueue.offer(report);
        }
    }

    /**
     * Converts a Raw Input blob to an 8 byte report <b>without</b> the report
     * id prefix.
     * <p>
     * A report id is assumed when {@code dwSizeHid > 8} or the first byte is
     * greater than 1; it is then skipped. Missing bytes stay 0.
     */
    private static byte[] normalize(byte[] raw, int dwSizeHid) {
        byte[] out = new byte[8];
        int src = 0;
        // A first byte of 0 or 1 counts as data, so a device that uses report id 1 in an 8 byte
        // blob keeps that byte.
        boolean hasReportId = (dwSizeHid > 8) || (raw.length > 1 && (raw[0] & 0xFF) > 1);
        if (hasReportId) {
            src = 1;
        }
        for (int i = 0; i < out.length && (src + i) < raw.length; i++) {
            out[i] = raw[src + i];
        }
        return out;
    }

    private boolean isTargetVid(Pointer hDevice) {
        IntByReference size = new IntByReference(0);
        // This size is a count of UTF-16 characters, not bytes, so the buffer below is twice as
        // large.
        RawInputApi.INSTANCE.GetRawInputDeviceInfo(hDevice, RIDI_DEVICENAME, null, size);
        int chars = size.getValue();
        if (chars <= 0 || chars > 512) {
            return false;
        }
        Memory nameBuf = new Memory((long) chars * 2);
        IntByReference size2 = new IntByReference(chars);
        RawInputApi.INSTANCE.GetRawInputDeviceInfo(hDevice, RIDI_DEVICENAME, nameBuf, size2);
        String path = nameBuf.getWideString(0).toLowerCase(Locale.ROOT);
        // Device paths contain the vendor id as lowercase hex after lowercasing. For example,
        // vendor id 0x1234 matches "vid_1234".
        return path.contains(String.format("vid_%04x", targetVendorId));
    }
}
