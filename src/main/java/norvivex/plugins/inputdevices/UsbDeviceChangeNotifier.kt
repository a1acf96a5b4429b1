package norvivex.plugins.inputdevices

import com.sun.jna.platform.win32.DBT
import java.util.concurrent.atomic.AtomicBoolean
import org.slf4j.LoggerFactory

/**
 * Event-driven USB device arrival/removal notifier.
 *
 * Wires a platform [DeviceChangeWatcher] to a [DeviceChangeDebouncer] so a burst
 * of raw device-change events triggers a single run of the change callback.
 *
 * [start] is non-throwing and reports whether event-driven detection is active:
 *
 *  - `start() == true`  → event mode; [stop] releases the watcher and the
 *    debounce resources.
 *  - `start() == false` → the watcher could not be started; the debounce
 *    resources have already been released.
 *
 * Threading: the change callback runs on the debounce scheduler thread, never
 * inline in the watcher callback.
 */
class UsbDeviceChangeNotifier internal constructor(
    private val watcher: DeviceChangeWatcher,
    private val debouncer: DeviceChangeDebouncer,
    private val onClose: Runnable
) {

    /**
     * Guards stop() so the watcher is stopped and resources are closed at most once.
     */
    private val stopped = AtomicBoolean(false)

    /**
     * Starts watching for device-set changes.
     *
     * @return `true` if event-driven detection is active; `false` if the
     *   watcher could not be started.
     */
    fun start(): Boolean {
        // Any throwable from the watcher is reported as false so start() never throws to the
        // caller.
        val ok = try {
            watcher.start { wParam -> onRawEvent(wParam) }
        } catch (throwable: Throwable) {
            logger.warn("USB device-change watcher failed to start: {}", throwable.toString())
            false
        }
        // After a failed start, stop() is still allowed; it would run watcher.stop() and
        // closeResources() again.
        if (!ok) {
            // Nothing was registered — release the debounce scheduler so a
            // failed start doesn't leak an idle thread.
            closeResources()
        }
        return ok
    }

    /** Entry point for raw watcher events: coalesce and re-schedule a fire. */
    internal fun onRawEvent(wParam: Int) {
        // Only arrival, final removal and node-tree changes count; a single plug-in usually raises
        // several of these, which the debouncer coalesces into one callback.
        if (isDeviceSetChange(wParam)) {
            debouncer.trigger()
        }
    }

    /** Stops watching and releases resources. Only the first call has effect. */
    fun stop() {
        if (!stopped.compareAndSet(false, true)) return
        try {
            watcher.stop()
        } finally {
            closeResources()
        }
    }

    private fun closeResources() {
        // Shut the debouncer down before closing the scheduler so no trigger tries to schedule on
        // a closed executor.
        debouncer.shutdown()
        try {
            onClose.run()
        } catch (throwable: Throwable) {
            logger.warn("USB device-change notifier close hook failed: {}", throwable.toString())
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(UsbDeviceChangeNotifier::class.java)

        /** Default trailing-edge coalescing window. */
        const val DEFAULT_DEBOUNCE_MILLIS = 500L

        /**
         * Classifies a `WM_DEVICECHANGE` `wParam` as a real change of the USB
         * device set:
         *  - `DBT_DEVICEARRIVAL`        (0x8000): device arrived.
         *  - `DBT_DEVICEREMOVECOMPLETE` (0x8004): final removal notification.
         *  - `DBT_DEVNODES_CHANGED`     (0x0007): PnP tree changed.
         *
         * All other codes are ignored; the debounce coalesces the resulting
         * burst.
         */
        @JvmStatic
        fun isDeviceSetChange(wParam: Int): Boolean =
            wParam == DBT.DBT_DEVICEREMOVECOMPLETE || wParam == DBT.DBT_DEVICEARRIVAL ||
                wParam == DBT.DBT_DEVNODES_CHANGED

        /**
         * Creates a notifier backed by the Windows watcher and a dedicated
         * debounce worker. The returned notifier owns that worker; call
         * [stop] on shutdown.
         */
        @JvmStatic
        @JvmOverloads
        fun create(onChange: Runnable, debounceMillis: Long = DEFAULT_DEBOUNCE_MILLIS): UsbDeviceChangeNotifier {
            // Each notifier gets its own worker thread; the onClose hook below is the only place
            // it is closed.
            val scheduler = ExecutorDebounceScheduler("usb-devchange-debounce")
            val debouncer = DeviceChangeDebouncer(debounceMillis, scheduler, onChange)
            return UsbDeviceChangeNotifier(
                WindowsDeviceChangeWatcher(),
                debouncer,
                Runnable { scheduler.close() }
            )
        }
    }
}
