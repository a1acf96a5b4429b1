/*
 * Watches raw HID input from one vendor's devices on Windows and hands each report to callers as
 * an 8-byte frame. start() launches a daemon pump thread that creates a message-only window,
 * registers it for raw input, reports the outcome through a latch, then loops on GetMessage. Each
 * WM_INPUT goes through processRawInput, which filters by isTargetVid, normalizes the report and
 * offers it to a bounded queue. read() polls that queue from any thread, and stop() clears the
 * running flag and posts WM_QUIT so the pump ends and destroys its window.
 */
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
 * Passive TIPRO HID input observer built on the Windows raw-input
 * message-pump path.
 *
 * <ul>
 *   <li>registers for the <i>Telephony + Generic Desktop</i> pages with
 *       {@code RIDEV_INPUTSINK} (background delivery), falling back to a
 *       keyboard-only registration,</li>
 *   <li>receives each {@code WM_INPUT} on a dedicated message-only
 *       window's own pump thread,</li>
 *   <li>filters by the target VID via the submitting device's path,</li>
 *   <li>normalizes each report to 8 bytes, stripping a report-ID prefix
 *       when the report is longer than 8 bytes or its leading byte is
 *       greater than 1.</li>
 * </ul>
 *
 * <p>Every raw HID report of the target device is also logged at WARN.</p>
 */
public class TiproWindowsMessageReader {

    private static final Logger logger = LoggerFactory.getLogger(TiproWindowsMessageReader.class);

    /**
     * Win32 message ids, raw-input registration flags and GetRawInputData/GetRawInputDeviceInfo
     * commands, passed to user32 unchanged.
     */
    private static final int WM_INPUT = 0x00FF;
    private static final int WM_QUIT = 0x0012;
    private static final int RIDEV_INPUTSINK = 0x00000100;
    private static final int RIDEV_PAGE_ONLY = 0x00000020;
    private static final int RID_INPUT = 0x10000003;
    private static final int RIM_TYPEHID = 2;
    private static final int RIDI_DEVICENAME = 0x20000007;

    /** RAWINPUTHEADER size = DWORD dwType + DWORD dwSize + HANDLE hDevice + WPARAM wParam. */
    private static final int HEADER_SIZE = 8 + Native.POINTER_SIZE * 2;
    /**
     * hDevice follows the two DWORDs on both 32- and 64-bit builds, so it starts at byte 8.
     * HEADER_SIZE is 24 on 64-bit (8 + 2 × 8) and 16 on 32-bit.
     */
    private static final int HEADER_HDEVICE_OFFSET = 8;

    private static final short UP_TELEPHONY = 0x000B;
    private static final short UP_GENERIC_DESKTOP = 0x0001;

    private final int targetVendorId;
    /**
     * Capped at 64 reports; offer drops new reports when full instead of blocking the pump thread.
     */
    private final LinkedBlockingQueue<byte[]> reportQueue = new LinkedBlockingQueue<>(64);
    private final AtomicBoolean running = new AtomicBoolean(false);
    private Thread pumpThread;
    /**
     * Volatile because the pump thread assigns it and stop() reads it from the caller's thread.
     */
    private volatile WinDef.HWND msgWindow;

    public TiproWindowsMessageReader(int targetVendorId) {
        this.targetVendorId = targetVendorId;
    }

    /**
     * Registers the raw input devices and starts the message-pump thread.
     * Returns whether registration succeeded (false = no TIPRO button
     * events can be observed in this process context).
     */
    public boolean start() {
        if (!Platform.isWindows()) {
            return false;
        }
        // Set before the thread starts so the pump loop's first running check passes.
        running.set(true);
        CountDownLatch ready = new CountDownLatch(1);
        AtomicBoolean success = new AtomicBoolean(false);

        pumpThread = new Thread(() -> {
            WinDef.HWND hwndMsg = new WinDef.HWND(Pointer.createConstant(-3L)); // HWND_MESSAGE
            // Created on the pump thread because GetMessage only retrieves messages for windows
            // owned by the calling thread.
            msgWindow = RawApi.INSTANCE.CreateWindowExW(
                    0, "STATIC", "TiproWinMsg", 0, 0, 0, 0, 0, hwndMsg, null, null, null);
            if (msgWindow == null) {
                logger.warn("TiproWindowsMessageReader: CreateWindowEx failed");
                ready.countDown();
                return;
            }

            // Register whole Telephony and Generic Desktop pages.
            RAWINPUTDEVICE[] rids = (RAWINPUTDEVICE[]) new RAWINPUTDEVICE().toArray(2);
            rids[0].usUsagePage = UP_TELEPHONY;
            rids[0].usUsage = 0; // whole Telephony page
            // RIDEV_PAGE_ONLY with usage 0 covers every usage on the page; RIDEV_INPUTSINK
            // delivers input even when the window is not in the foreground.
            rids[0].dwFlags = RIDEV_INPUTSINK | RIDEV_PAGE_ONLY;
            rids[0].hwndTarget = msgWindow.getPointer();
            rids[1].usUsagePage = UP_GENERIC_DESKTOP;
            rids[1].usUsage = 0; // whole Generic Desktop page
            rids[1].dwFlags = RIDEV_INPUTSINK | RIDEV_PAGE_ONLY;
            rids[1].hwndTarget = msgWindow.getPointer();
            boolean registered = RawApi.INSTANCE.RegisterRawInputDevices(
                    rids, 2, rids[0].size());
            if (!registered) {
                // Fall back to a keyboard-only registration.
                RAWINPUTDEVICE[] fallback = (RAWINPUTDEVICE[]) new RAWINPUTDEVICE().toArray(1);
                fallback[0].usUsagePage = UP_GENERIC_DESKTOP;
                fallback[0].usUsage = 0x0006;
                fallback[0].dwFlags = RIDEV_INPUTSINK;
                fallback[0].hwndTarget = msgWindow.getPointer();
                registered = RawApi.INSTANCE.RegisterRawInputDevices(
                        fallback, 1, fallback[0].size());
                if (!registered) {
                    logger.warn("TiproWindowsMessageReader: RegisterRawInputDevices failed");
                    RawApi.INSTANCE.DestroyWindow(msgWindow);
                    ready.countDown();
                    return;
                }
                logger.warn("TiproWindowsMessageReader: registered for Keyboard page only (narrow fallback)");
            } else {
                logger.warn("TiproWindowsMessageReader: registered for "
                        + "Telephony + Generic Desktop pages (VID=0x{})",
                        String.format("%04X", targetVendorId));
            }
            // Set before countDown so the caller waiting on the latch sees true.
            success.set(true);
            ready.countDown();

            WinUser.MSG msg = new WinUser.MSG();
            // Ends when GetMessage returns false on the WM_QUIT that stop() posts, or when running
            // is already false at the next message.
            while (running.get() && RawApi.INSTANCE.GetMessage(msg, msgWindow, 0, 0)) {
                if (msg.message == WM_INPUT) {
                    processRawInput(msg.lParam);
                }
                RawApi.INSTANCE.DispatchMessage(msg);
            }
            // Destroyed on this thread because the window belongs to it.
            RawApi.INSTANCE.DestroyWindow(msgWindow);
            logger.warn("TiproWindowsMessageReader: message pump stopped");
        }, "TiproWinMsgPump");
        pumpThread.setDaemon(true);
        pumpThread.start();

        try {
            // The await result is ignored: if the pump has not reached countDown within 3 seconds,
            // start returns false even though the thread keeps running.
            ready.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return success.get();
    }

    /**
     * Polls one queued 8-byte report into {@code data}. Returns the number
     * of bytes copied, 0 on timeout, or -1 when stopped or interrupted.
     */
    public int read(byte[] data, int timeoutMs) {
        // After stop() this returns -1 at once, even if reports are still queued.
        if (!running.get()) {
            return -1;
        }
        try {
            byte[] report = reportQueue.poll(timeoutMs, TimeUnit.MILLISECONDS);
            if (report == null) {
                return 0;
            }
            // A smaller data array receives a truncated frame; a larger one keeps its bytes beyond
            // the copied length.
            int len = Math.min(report.length, data.length);
            System.arraycopy(report, 0, data, 0, len);
            return len;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    public void stop() {
        // Clearing the flag before posting WM_QUIT ensures the loop does not continue after the
        // quit message wakes GetMessage.
        running.set(false);
        WinDef.HWND w = msgWindow;
        if (w != null) {
            RawApi.INSTANCE.PostMessage(w, WM_QUIT, null, null);
        }
        if (pumpThread != null) {
            try {
                // Waits at most 2 seconds; the thread is a daemon, so a stuck pump does not keep
                // the JVM alive.
                pumpThread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // -------------------------------------------------------------------------
    // Message processing
    // -------------------------------------------------------------------------

    private void processRawInput(WinDef.LPARAM lParam) {
        // For WM_INPUT, lParam is the HRAWINPUT handle.
        Pointer hRawInput = Pointer.createConstant(lParam.longValue());
        IntByReference cbSize = new IntByReference(0);
        // With a null buffer this call only writes the required byte count into cbSize.
        RawApi.INSTANCE.GetRawInputData(hRawInput, RID_INPUT, null, cbSize, HEADER_SIZE);
        int dataSize = cbSize.getValue();
        if (dataSize <= 0 || dataSize > 4096) {
            return;
        }
        Memory buf = new Memory(dataSize);
        cbSize.setValue(dataSize);
        int bytesRead = RawApi.INSTANCE.GetRawInputData(hRawInput, RID_INPUT, buf, cbSize, HEADER_SIZE);
        if (bytesRead <= 0) {
            return;
        }

        // RAWINPUTHEADER
        int dwType = buf.getInt(0);
        // hDevice is pointer-sized; on 32-bit it is read as an int and masked to an unsigned
        // value.
        long hDevNative = Native.POINTER_SIZE == 8
                ? buf.getLong(HEADER_HDEVICE_OFFSET)
                : (buf.getInt(HEADER_HDEVICE_OFFSET) & 0xFFFFFFFFL);
        Pointer hDevice = Pointer.createConstant(hDevNative);
        // Devices of other vendors return here silently; only the target device's non-HID events
        // are logged below.
        if (!isTargetVid(hDevice)) {
            return;
        }

        // RAWHID at offset HEADER_SIZE
        if (dwType != RIM_TYPEHID) {
            logger.warn("TIPRO WinMsg: non-HID event from TIPRO device "
                    + "dwType={} (skipped)", dwType);
            return;
        }
        // RAWHID starts right after the header: dwSizeHid, then dwCount, then dwCount reports of
        // dwSizeHid bytes each.
        int dwSizeHid = buf.getInt(HEADER_SIZE);
        int dwCount = buf.getInt(HEADER_SIZE + 4);
        // Reports under 2 bytes and counts outside 1..16 are dropped.
        if (dwSizeHid < 2 || dwCount <= 0 || dwCount > 16) {
            return;
        }
        for (int i = 0; i < dwCount; i++) {
            // For example, on 64-bit with dwSizeHid 9, report 1 starts at 24 + 8 + 9 = 41.
            int offset = HEADER_SIZE + 8 + i * dwSizeHid;
            // At most 16 bytes are copied per report, but normalize still receives the true
            // dwSizeHid.
            byte[] rawBytes = new byte[Math.min(dwSizeHid, 16)];
            buf.read(offset, rawBytes, 0, rawBytes.length);
            logger.warn("TIPRO WinMsg: raw HID szHid={} [{}]",
                    dwSizeHid, toHex(rawBytes));
            // If the queue is full, offer returns false and the report is lost.
            reportQueue.offer(normalize(rawBytes, dwSizeHid));
        }
    }

    private static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte v : b) {
            sb.append(String.format("%02X ", v & 0xFF));
        }
        // trim removes the separator after the last byte, giving "01 00" rather than "01 00 ".
        return sb.toString().trim();
    }

    /**
     * Normalizes a raw report to an 8-byte frame: a report longer than 8
     * bytes or with a leading byte greater than 1 is treated as report-ID
     * prefixed and the prefix is stripped. Only bit 0 of the first byte is
     * kept.
     */
    private static byte[] normalize(byte[] raw, int dwSizeHid) {
        byte[] out = new byte[8];
        int src = 0;
        // Examples: a 9-byte report [02, 01, …] has its first byte skipped; an 8-byte [01, 05, …]
        // keeps it; an 8-byte [03, …] is also skipped because 3 > 1. A single-byte report is never
        // treated as prefixed unless dwSizeHid exceeds 8.
        boolean hasReportId = dwSizeHid > 8 || (raw.length > 1 && (raw[0] & 0xFF) > 1);
        if (hasReportId) {
            src = 1;
        }
        // Bytes beyond a short source stay zero.
        for (int i = 0; i < out.length && (src + i) < raw.length; i++) {
            out[i] = raw[src + i];
        }
        // For example, a leading 0x03 becomes 0x01.
        out[0] = (byte) (out[0] & 1); // keep only bit 0
        return out;
    }

    /**
     * Whether the device's raw-input name contains the target vendor id
     * ({@code vid_xxxx}).
     */
    private boolean isTargetVid(Pointer hDevice) {
        IntByReference size = new IntByReference(0);
        // With a null buffer this stores the name length, in characters, in size.
        RawApi.INSTANCE.GetRawInputDeviceInfo(hDevice, RIDI_DEVICENAME, null, size);
        int chars = size.getValue();
        if (chars <= 0 || chars > 512) {
            return false;
        }
        // Two bytes per character, because W32APIOptions.DEFAULT_OPTIONS binds the wide-character
        // variant of the call.
        Memory nameBuf = new Memory(chars * 2L);
        IntByReference size2 = new IntByReference(chars);
        RawApi.INSTANCE.GetRawInputDeviceInfo(hDevice, RIDI_DEVICENAME, nameBuf, size2);
        String path = nameBuf.getWideString(0).toLowerCase(Locale.ROOT);
        // For example, target 0x0ABC matches a lower-cased path that contains "vid_0abc".
        return path.contains(String.format("vid_%04x", targetVendorId));
    }

    // -------------------------------------------------------------------------
    // JNA bindings
    // -------------------------------------------------------------------------

    interface RawApi extends StdCallLibrary {
        /**
         * DEFAULT_OPTIONS also maps names such as GetMessage to their wide-character exports.
         */
        RawApi INSTANCE = Native.load("user32", RawApi.class, W32APIOptions.DEFAULT_OPTIONS);

        WinDef.HWND CreateWindowExW(int dwExStyle, String lpClassName, String lpWindowName,
                                    int dwStyle, int x, int y, int nWidth, int nHeight,
                                    WinDef.HWND hWndParent, Pointer hMenu, Pointer hInstance, Pointer lpParam);

        boolean DestroyWindow(WinDef.HWND hWnd);

        boolean RegisterRawInputDevices(RAWINPUTDEVICE[] pRawInputDevices, int uiNumDevices, int cbSize);

        boolean GetMessage(WinUser.MSG lpMsg, WinDef.HWND hWnd, int wMsgFilterMin, int wMsgFilterMax);

        boolean DispatchMessage(WinUser.MSG lpMsg);

        boolean PostMessage(WinDef.HWND hWnd, int message, Pointer wParam, Pointer lParam);

        int GetRawInputData(Pointer hRawInput, int uiCommand, Memory pData, IntByReference pcbSize, int cbSizeHeader);

        int GetRawInputDeviceInfo(Pointer hDevice, int uiCommand, Memory pData, IntByReference pcbSize);
    }

    /**
     * Java view of the native RAWINPUTDEVICE passed to RegisterRawInputDevices.
     */
    public static class RAWINPUTDEVICE extends Structure {
        public short usUsagePage;
        public short usUsage;
        public int dwFlags;
        public Pointer hwndTarget;

        @Override
        protected List<String> getFieldOrder() {
            // JNA lays out fields in this order, so it must match the native structure.
            return Arrays.asList("usUsagePage", "usUsage", "dwFlags", "hwndTarget");
        }
    }
}
