package norvivex.plugins.inputdevices;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Correlates input device traffic with OS keyboard events.
 *
 * <p>Records the time of the last device report so that a keyboard event arriving shortly after it
 * can be recognized as caused by the device and suppressed.
 */
public final class DeviceKeystrokeGuard {

    /** Default suppression window in milliseconds. */
    public static final long DEFAULT_WINDOW_MS = 150;

    /**
     * A quarter of the minimum keeps nowMs minus this value from overflowing while still lying far
     * outside any window.
     */
    private static final long NEVER = Long.MIN_VALUE / 4; // far enough in the past for any window
    private static final AtomicLong lastReportMs = new AtomicLong(NEVER);

    /**
     * Upper bound on the number of device paths whose last report is remembered; the map is cleared
     * when a new device would exceed it.
     */
    static final int MAX_REMEMBERED_DEVICES = 16;

    /** Remembered last input report per unprofiled device path. */
    private static final Map<String, byte[]> lastReportOf = new ConcurrentHashMap<>();

    private DeviceKeystrokeGuard() {}

    /** Marks a device report as the (likely) cause of a subsequent OS key event. */
    public static void deviceSpoke() {
        deviceSpoke(System.currentTimeMillis());
    }

    /** Marks a device report at the given time. */
    public static void deviceSpoke(long nowMs) {
        lastReportMs.set(nowMs);
    }

    /**
     * Call for every report of a device without profile. Only reports that differ from the device's
     * previous one count as activity - identical repeated reports are ignored. Returns {@code true}
     * when the report is activity.
     */
    public static boolean unprofiledReport(String devicePath, byte[] report, int length, long nowMs) {
        // Null inputs or a non-positive length never count as activity.
        if (devicePath == null || report == null || length <= 0) {
            return false;
        }
        // The copy is stored, so later reuse of the caller's buffer cannot change the remembered
        // report; length is capped at the array size.
        byte[] current = Arrays.copyOf(report, Math.min(length, report.length));
        // Bounds memory: a seventeenth device path wipes all entries, so each device's next report
        // then counts as activity once.
        if (lastReportOf.size() >= MAX_REMEMBERED_DEVICES && !lastReportOf.containsKey(devicePath)) {
            lastReportOf.clear();
        }
        byte[] previous = lastReportOf.put(devicePath, current);
        if (previous != null && Arrays.equals(previous, current)) {
            return false;
        }
        deviceSpoke(nowMs);
        return true;
    }

    /** @return true if {@code nowMs} lies within {@code windowMs} after the last device report. */
    public static boolean shouldSuppress(long nowMs, long windowMs) {
        long sinceReport = nowMs - lastReportMs.get();
        // A report time after nowMs gives a negative gap and is not suppressed; with a window of
        // 150, gaps 0 to 149 suppress.
        return sinceReport >= 0 && sinceReport < windowMs;
    }

    /** Convenience overload using the current time and {@link #DEFAULT_WINDOW_MS}. */
    public static boolean shouldSuppress() {
        return shouldSuppress(System.currentTimeMillis(), DEFAULT_WINDOW_MS);
    }

    /** Resets guard state. */
    public static void reset() {
        lastReportMs.set(NEVER);
        lastReportOf.clear();
    }
}
