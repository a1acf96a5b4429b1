package norvivex.dc.core;

import java.lang.reflect.Proxy;

import com.sun.jna.Native;
import com.sun.jna.Platform;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.platform.win32.BaseTSD;
import com.sun.jna.platform.win32.WinDef;
import com.sun.jna.win32.StdCallLibrary;
import com.sun.jna.win32.W32APIOptions;

/**
 * The user32 calls (window position, style, capture, messages) and structures that the window
 * code needs beyond JNA's own User32 mapping. Windows only: on other systems INSTANCE does
 * nothing and returns false, 0 or null, so the callers, which do not check the platform, run
 * without effect there.
 */
public interface User32Ex extends StdCallLibrary {

    User32Ex INSTANCE = load();

    int SetWindowLong(WinDef.HWND hWnd, int nIndex, int dwNewLong);

    BaseTSD.LONG_PTR SetWindowLongPtr(WinDef.HWND hWnd, int nIndex, BaseTSD.LONG_PTR dwNewLong);

    boolean GetWindowRect(WinDef.HWND hWnd, WinDef.RECT rect);

    boolean MoveWindow(WinDef.HWND hWnd, int x, int y, int width, int height, boolean repaint);

    boolean SetWindowPos(WinDef.HWND hWnd, WinDef.HWND hWndInsertAfter, int x, int y, int cx, int cy, int flags);

    boolean ScreenToClient(WinDef.HWND hWnd, WinDef.POINT point);

    boolean ReleaseCapture();

    Pointer SetCapture(Pointer hWnd);

    Pointer SetFocus(Pointer hWnd);

    WinDef.LRESULT SendMessage(WinDef.HWND hWnd, int msg, WinDef.WPARAM wParam, WinDef.LPARAM lParam);

    /**
     * Sends the message and returns at once; the callback runs once the window has handled it.
     */
    boolean SendMessageCallbackA(Pointer hWnd, int msg, Pointer wParam, Pointer lParam,
                                 SendAsyncProc callback, long data);

    /** SENDASYNCPROC: window, message, the caller's data, the result of the message. */
    interface SendAsyncProc extends StdCallCallback {
        void callback(Pointer hWnd, int msg, Pointer data, Pointer result);
    }

    /** Sizes and positions for a maximized or resized window (WM_GETMINMAXINFO). */
    @Structure.FieldOrder({"ptReserved", "ptMaxSize", "ptMaxPosition", "ptMinTrackSize", "ptMaxTrackSize"})
    class MINMAXINFO extends Structure {
        public WinDef.POINT ptReserved = new WinDef.POINT();
        public WinDef.POINT ptMaxSize = new WinDef.POINT();
        public WinDef.POINT ptMaxPosition = new WinDef.POINT();
        public WinDef.POINT ptMinTrackSize = new WinDef.POINT();
        public WinDef.POINT ptMaxTrackSize = new WinDef.POINT();

        public MINMAXINFO(Pointer pointer) {
            super(pointer);
        }
    }

    /** The window rectangles of WM_NCCALCSIZE; rgrc[0] becomes the client area. */
    @Structure.FieldOrder({"rgrc", "lppos"})
    class NCCALCSIZE_PARAMS extends Structure {
        public WinDef.RECT[] rgrc = new WinDef.RECT[3];
        public Pointer lppos;

        public NCCALCSIZE_PARAMS(Pointer pointer) {
            super(pointer);
        }
    }

    private static User32Ex load() {
        if (Platform.isWindows()) {
            return Native.load("user32", User32Ex.class, W32APIOptions.DEFAULT_OPTIONS);
        }
        return (User32Ex) Proxy.newProxyInstance(User32Ex.class.getClassLoader(), new Class<?>[]{User32Ex.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return false;
                    }
                    if (type == int.class) {
                        return 0;
                    }
                    return null;
                });
    }
}
