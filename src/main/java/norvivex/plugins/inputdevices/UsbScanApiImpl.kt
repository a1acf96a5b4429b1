/*
 * Implements the libusb enumeration calls by casting each opaque handle back to its usb4java type,
 * so callers may pass only the DeviceList and Device objects this class hands out. A scan
 * allocates a list, fills it through the shared Context, copies out its devices, derives topology
 * keys or vendor/product ids, then frees the list.
 */
package norvivex.plugins.inputdevices

import java.nio.ByteBuffer
import org.usb4java.Context
import org.usb4java.Device
import org.usb4java.DeviceDescriptor
import org.usb4java.DeviceList
import org.usb4java.LibUsb

/**
 * Production [UsbScanApi] backed by a usb4java [Context].
 */
class UsbScanApiImpl(private val context: Context) : UsbScanApi {

    override fun newDeviceList(): Any = DeviceList()

    override fun getDeviceList(list: Any): Int =
        LibUsb.getDeviceList(context, list as DeviceList)

    override fun devices(list: Any): List<Any> {
        val deviceList = list as DeviceList
        val out = ArrayList<Any>()
        // Copies the native list's devices into an ordinary List, so callers iterate without
        // touching DeviceList.
        for (device: Device in deviceList) {
            out.add(device)
        }
        return out
    }

    override fun deviceTopologyKey(device: Any): String {
        val d = device as Device
        val bus = LibUsb.getBusNumber(d)
        val buf = ByteBuffer.allocateDirect(8)
        // The count written is at most the buffer capacity; zero or a negative error code selects
        // the address fallback below.
        val written = LibUsb.getPortNumbers(d, buf)
        return if (written > 0) {
            val path = StringBuilder()
            for (i in 0 until written) {
                if (i > 0) {
                    path.append('.')
                }
                // Java bytes are signed, so the mask turns port 200 from -56 back into 200; ports
                // 1 and 4 on bus 3 give "3/1.4".
                path.append(buf.get(i).toInt() and 0xFF)
            }
            "$bus/$path"
        } else {
            // No port numbers available: fall back to bus + device address,
            // which is not unique over time.
            "$bus@${LibUsb.getDeviceAddress(d)}"
        }
    }

    override fun readVidPid(device: Any): IntArray {
        val descriptor = DeviceDescriptor()
        val result = LibUsb.getDeviceDescriptor(device as Device, descriptor)
        // A failed read puts the error code in slot 0 and zeros in both id slots.
        return if (result != LibUsb.SUCCESS) {
            intArrayOf(result, 0, 0)
        } else {
            // idVendor/idProduct are unsigned 16-bit values; masking keeps values above
            // 0x7FFF from coming out negative.
            intArrayOf(0, descriptor.idVendor().toInt() and 0xFFFF, descriptor.idProduct().toInt() and 0xFFFF)
        }
    }

    override fun freeDeviceList(list: Any, unrefDevices: Boolean) {
        LibUsb.freeDeviceList(list as DeviceList, unrefDevices)
    }
}
