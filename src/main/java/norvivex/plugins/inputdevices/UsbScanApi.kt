package norvivex.plugins.inputdevices

/**
 * Narrow seam over the libusb enumeration calls needed to fingerprint the
 * device set; [UsbScanApiImpl] is the usb4java-backed implementation.
 *
 * Device handles are opaque [Any] values owned by the implementation: production
 * passes [org.usb4java.Device] instances. Return codes are passed through
 * unchanged.
 */
interface UsbScanApi {

    /** Allocates a new, empty device-list handle. */
    fun newDeviceList(): Any

    /**
     * Fills [list] with the currently attached devices.
     *
     * @return negative on failure (matching the libusb contract), non-negative
     *   on success
     */
    fun getDeviceList(list: Any): Int

    /** The devices held by [list] as an opaque snapshot list. */
    fun devices(list: Any): List<Any>

    /**
     * Topology-derived identity for one attached [device].
     *
     * Format: `<busNumber>/<port>[.<port>...]` when port numbers are known (the
     * ordered hub ports leading to the device),
     * or `<busNumber>@<deviceAddress>` when no port numbers are available.
     */
    fun deviceTopologyKey(device: Any): String

    /**
     * Reads the USB `idVendor`/`idProduct` of [device] from its device
     * descriptor.
     *
     * @return an `IntArray` of size 3: `[errorCode, idVendor, idProduct]`. A
     *   non-zero errorCode means the descriptor could not be read and the
     *   vid/pid fields are `0`.
     */
    fun readVidPid(device: Any): IntArray

    /**
     * Frees the native device-list allocation.
     *
     * @param unrefDevices the `unref_devices` flag passed to libusb; the
     *   scanner always passes `true`
     */
    fun freeDeviceList(list: Any, unrefDevices: Boolean)
}
