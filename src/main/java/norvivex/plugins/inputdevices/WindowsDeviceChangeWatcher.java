package norvivex.plugins.inputdevices;

import com.sun.jna.Native;
import com.sun.jna.Platform;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.platform.win32.Kernel32;
import com.sun.jna.platform.win32.User32;
import com.sun.jna.platform.win32.WinDef;
import com.sun.jna.platform.win32.WinUser;
import com.sun.jna.win32.StdCallLibrary;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runtime detection of "the set of HID/USB devices changed" on Windows, via a
 * dedicated pump thread owning a hidden message-only window and a
 * DEVICE_NOTIFY_ALL_INTERFACE_CLASSES registration.
 *
 * <p>Every WM_DEVICECHANGE received by the window is forwarded to the sink
 * passed to {@link #start(IntConsumer)} with the event type (wParam).
 */
public final class WindowsDeviceChangeWatcher implements DeviceChangeWatcher
{
    private static final Logger logger = LoggerFactory.getLogger(
            WindowsDeviceChangeWatcher.class);
    // DEVICE_NOTIFY_ALL_INTERFACE_CLASSES fires for every device interface
    // arrival/removal across every class, so the class GUID of the filter
    // is ignored.
    private static final int DEVICE_NOTIFY_WINDOW_HANDLE = 0x0000_0000;
    private static final int DEVICE_NOTIFY_ALL_INTERFACE_CLASSES = 0x0000_0004;
    private static final int DBT_DEVTYP_DEVICEINTERFACE = 0x0000_0005;

    private static final AtomicInteger CLASS_SEQ = new AtomicInteger();

    private final AtomicBoolean running = new AtomicBoolean(false);
    // Native handles are created and released on the pump thread; they are
    // volatile so stop() on the caller thread reads a consistent view.
    private volatile Thread pumpThread;
    private volatile WinDef.HWND msgWindow;
    private volatile WinUser.HDEVNOTIFY deviceNotify;
    private volatile WinDef.HINSTANCE hInstance;
    private volatile String className;
    private volatile boolean classRegistered;
    // HWND_MESSAGE (-3): parent for a message-only window, which is hidden
    // and gets no broadcasts, but still receives the device notifications
    // registered for it.
    private static final WinDef.HWND HWND_MESSAGE =
            new WinDef.HWND(Pointer.createConstant(-3L));
    // Held as a strong reference so the JNA stub doesn't GC the callback
    // while Windows still has it registered as WndProc.
    private WndProc wndProc;
    private volatile IntConsumer sink;

    /**
     * Window procedure callback.
     */
    public interface WndProc extends StdCallLibrary.StdCallCallback
    {
        /**
         * @param hwnd handle of the window the message is being delivered to
         * @param uMsg message identifier
         * @param wParam additional message-specific information
         * @param lParam additional message-specific information
         * @return result of message processing; depends on the message sent
         */
        WinDef.LRESULT callback(WinDef.HWND hwnd, int uMsg, WinDef.WPARAM wParam, WinDef.LPARAM lParam);
    }

    // DEV_BROADCAST_DEVICEINTERFACE layout: size, device type, reserved,
    // 16-byte class GUID and the first 4 bytes of the device name.
    public static final class DevBroadcastDeviceInterface extends Structure
    {
        public int dbcc_size;
        public int dbcc_devicetype;
        public int dbcc_reserved;
        public byte[] dbcc_classguid = new byte[16];
        public byte[] dbcc_name = new byte[4];

        @Override
        protected List<String> getFieldOrder()
        {
            return Arrays.asList("dbcc_size", "dbcc_devicetype", "dbcc_reserved",
                    "dbcc_classguid", "dbcc_name");
        }
    }

    /**
     * Returns false off Windows or when setup fails or does not finish within 5 seconds; returns
     * true only after the pump thread has registered for device notifications.
     */
    @Override
    public boolean start(IntConsumer sink)
    {
        if (!Platform.isWindows())
        {
            return false;
        }
        this.sink = sink;
        // Set before the thread starts, so that pumpMessages does not see running as false and
        // exit at once.
        running.set(true);
        CountDownLatch ready = new CountDownLatch(1);
        AtomicBoolean success = new AtomicBoolean(false);
        Thread t = new Thread(() -> runPump(ready, success), "UsbDeviceChangeWatcher");
        // Daemon, so the pump thread never keeps the JVM alive.
        t.setDaemon(true);
        this.pumpThread = t;
        t.start();
        try
        {
            // If the wait times out, success stays false and start reports failure while the pump
            // thread may still be setting up.
            ready.await(5, TimeUnit.SECONDS);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        if (!success.get())
        {
            // Setup failed or timed out: report failure instead of throwing.
            running.set(false);
            return false;
        }
        return true;
    }

    /**
     * Runs on the pump thread for the whole life of the window: setup, message loop, then cleanup.
     * Native handles are created and released here.
     */
    private void runPump(CountDownLatch ready, AtomicBoolean success)
    {
        try
        {
            hInstance = Kernel32.INSTANCE.GetModuleHandle(null);
            // Class names are process-global on Windows; an incrementing
            // counter keeps the name of every watcher instance unique.
            className = "NorvivexUsbDeviceChangeWnd_" + CLASS_SEQ.incrementAndGet();
            // The method reference is stored in a field before registration so it stays reachable
            // while the class is registered.
            wndProc = this::onMessage;
            WinUser.WNDCLASSEX wc = new WinUser.WNDCLASSEX();
            // WNDCLASSEX requires cbSize to hold its own size, otherwise RegisterClassEx fails.
            wc.cbSize = wc.size();
            wc.lpfnWndProc = wndProc;
            wc.hInstance = hInstance;
            wc.lpszClassName = className;
            WinDef.ATOM atom = User32.INSTANCE.RegisterClassEx(wc);
            if (atom == null || atom.intValue() == 0)
            {
                logger.warn("RegisterClassEx failed (err={})", Native.getLastError());
                return;
            }
            // Set only after RegisterClassEx succeeds, so that cleanup unregisters only a class
            // that exists.
            classRegistered = true;
            msgWindow = User32.INSTANCE.CreateWindowEx(
                    0, className, "NorvivexUsbDeviceChange",
                    0, 0, 0, 0, 0, HWND_MESSAGE, null, hInstance, null);
            if (msgWindow == null)
            {
                logger.warn("CreateWindowEx failed (err={})", Native.getLastError());
                return;
            }
            deviceNotify = registerDeviceNotification(msgWindow);
            if (deviceNotify == null)
            {
                logger.warn("RegisterDeviceNotification failed (err={}); no device events would arrive",
                        Native.getLastError());
                return;
            }
            success.set(true);
            // Release the caller only after success is set; the finally block counts down again to
            // release it on failure paths.
            ready.countDown();
            logger.warn("USB device-change watcher started (message-only window, all interface classes)");
            pumpMessages();
        }
        catch (Throwable t)
        {
            logger.warn("USB device-change watcher crashed during setup: {}", t.toString());
        }
        finally
        {
            // Counting down an already released latch does nothing, so this is harmless on the
            // success path.
            ready.countDown();
            // Runs on every exit path, including partial setup, so handles are released in reverse
            // order of creation.
            cleanup();
        }
    }

    private WinUser.HDEVNOTIFY registerDeviceNotification(WinDef.HWND hwnd)
    {
        DevBroadcastDeviceInterface filter = new DevBroadcastDeviceInterface();
        // dbcc_size must be the struct size (here 16 + 4 bytes of name after three ints, so 32).
        filter.dbcc_devicetype = DBT_DEVTYP_DEVICEINTERFACE;
        filter.dbcc_size = filter.size();
        return User32.INSTANCE.RegisterDeviceNotification(hwnd, filter,
                DEVICE_NOTIFY_ALL_INTERFACE_CLASSES);
    }

    /**
     * Blocks in GetMessage, so the running flag is only rechecked after a message arrives; stop()
     * posts WM_CLOSE to wake the loop.
     */
    private void pumpMessages()
    {
        WinUser.MSG msg = new WinUser.MSG();
        while (running.get())
        {
            int ret = User32.INSTANCE.GetMessage(msg, null, 0, 0);
            if (ret == -1)
            {
                // Native failure: logger.warn so it's grep-able; then exit the pump.
                logger.warn("GetMessage error (err={}); stopping pump", Native.getLastError());
                return;
            }
            if (ret == 0)
            {
                return;  // WM_QUIT
            }
            User32.INSTANCE.DispatchMessage(msg);
        }
    }

    private static final int WM_DEVICECHANGE = 0x0219;
    private static final int WM_CLOSE_LITERAL = 0x0010;
    private static final int WM_DESTROY_LITERAL = 0x0002;

    private WinDef.LRESULT onMessage(WinDef.HWND hwnd, int uMsg,
                                     WinDef.WPARAM wParam, WinDef.LPARAM lParam)
    {
        try
        {
            if (uMsg == WM_DEVICECHANGE)
            {
                IntConsumer s = this.sink;
                if (s != null)
                {
                    // Runs on the pump thread; a slow sink delays all later window messages.
                    s.accept(wParam.intValue());
                }
                // TRUE grants any query-remove request instead of passing it to DefWindowProc.
                return new WinDef.LRESULT(1);  // TRUE
            }
            if (uMsg == WM_DESTROY_LITERAL)
            {
                User32.INSTANCE.PostQuitMessage(0);
                return new WinDef.LRESULT(0);
            }
        }
        catch (Throwable t)
        {
            // Never let an exception escape the WndProc: Windows delivers
            // this on the pump thread and a thrown Throwable here would
            // unwind the native frame and corrupt the loop.
            logger.warn("device-change WndProc error: {}", t.toString());
        }
        return User32.INSTANCE.DefWindowProc(hwnd, uMsg, wParam, lParam);
    }

    @Override
    public void stop()
    {
        // Cleared first, so the loop exits after the WM_CLOSE is dispatched even if WM_QUIT is
        // never reached.
        running.set(false);
        WinDef.HWND w = msgWindow;
        if (w != null)
        {
            // DefWindowProc destroys the window on WM_CLOSE; the resulting
            // WM_DESTROY posts WM_QUIT so the pump's GetMessage loop exits.
            User32.INSTANCE.PostMessage(w, WM_CLOSE_LITERAL,
                    new WinDef.WPARAM(0), new WinDef.LPARAM(0));
        }
        Thread t = pumpThread;
        // Skips the join when called from the pump thread itself, for example from the sink, which
        // would otherwise wait on its own thread.
        if (t != null && t != Thread.currentThread())
        {
            try
            {
                // The join is bounded, so stop() may return before cleanup has finished.
                t.join(5000);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** For tests: peek the hidden window handle. */
    WinDef.HWND testWindowHandle()
    {
        return msgWindow;
    }

    private void cleanup()
    {
        WinUser.HDEVNOTIFY dn = deviceNotify;
        // Each handle is cleared before release, so a second cleanup call does not release it
        // twice.
        deviceNotify = null;
        if (dn != null)
        {
            try
            {
                User32.INSTANCE.UnregisterDeviceNotification(dn);
            }
            catch (Throwable t)
            {
                logger.warn("UnregisterDeviceNotification failed: {}", t.toString());
            }
        }
        WinDef.HWND w = msgWindow;
        msgWindow = null;
        if (w != null)
        {
            try
            {
                User32.INSTANCE.DestroyWindow(w);
            }
            catch (Throwable _ignored)
            {
                // The window may already be destroyed via WM_CLOSE.
            }
        }
        if (classRegistered)
        {
            classRegistered = false;
            try
            {
                User32.INSTANCE.UnregisterClass(className, hInstance);
            }
            catch (Throwable _ignored)
            {
                // Best effort; failures are ignored.
            }
        }
        // Dropped only after the window is destroyed and the class unregistered, so Windows no
        // longer calls it.
        wndProc = null;
        running.set(false);
    }
}
