package norvivex.plugins.inputdevices

/**
 * USB topology scanning/fingerprinting.
 *
 * All libusb access goes through [UsbScanApi].
 */
object UsbDeviceScanner {

    /**
     * Returns a content-based fingerprint of the USB device set: the topology
     * keys of all attached devices, sorted and joined with `,` (order-independent,
     * not hashed).
     *
     * Frees the device list and its enumerated device references.
     *
     * @throws RuntimeException if the device list cannot be obtained.
     */
    @JvmStatic
    fun deviceListKey(api: UsbScanApi): String {
        val list = api.newDeviceList()
        val result = api.getDeviceList(list)
        // Checked before the try, so the list is not freed when the fill fails.
        if (result < 0) {
            throw RuntimeException("Unable to get USB device list: $result")
        }
        try {
            val ids = ArrayList<String>()
            for (device in api.devices(list)) {
                ids.add(api.deviceTopologyKey(device))
            }
            // Sorting makes the key independent of enumeration order, e.g. devices "2/1" and "1/3"
            // always give "1/3,2/1".
            ids.sort()
            return ids.joinToString(",")
        } finally {
            // true also drops the device references taken by the enumeration, so device objects
            // must not be used after this returns.
            api.freeDeviceList(list, true)
        }
    }
}
