package norvivex.plugins.inputdevices

import java.util.function.IntConsumer

/**
 * Abstraction over a platform facility that detects USB device arrival/removal.
 */
interface DeviceChangeWatcher {

    /**
     * Starts watching. Each raw change event is reported through [sink] with
     * the platform event code (opaque; the notifier decides what counts as a
     * relevant change).
     *
     * @return `true` if the watcher is (or will be) delivering events; `false`
     *         if it is not.
     */
    fun start(sink: IntConsumer): Boolean

    /** Stops watching and releases any native resources. */
    fun stop()
}
