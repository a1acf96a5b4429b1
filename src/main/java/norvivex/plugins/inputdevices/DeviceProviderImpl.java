/*
 * Maps a JInput controller to a device object by matching the controller's name exactly against
 * each registered factory's device name, in registration order. The factory list is static and
 * shared, so both the name check and device creation see only factories added by a constructed
 * provider.
 */
package norvivex.plugins.inputdevices;

import java.util.ArrayList;
import java.util.List;

import net.java.games.input.Controller;

import norvivex.plugins.inputdevices.devices.Device;
import norvivex.plugins.inputdevices.devices.DeviceFactory;
import norvivex.plugins.inputdevices.devices.DeviceProvider;
import norvivex.plugins.inputdevices.devices.PtcUsbDeviceFactory;
import norvivex.plugins.inputdevices.devices.PttDeskMicDeviceFactory;
import norvivex.plugins.inputdevices.devices.PttDeskmicAdapterDeviceFactory;
import norvivex.plugins.inputdevices.devices.Uac3556bDeviceFactory;
import norvivex.plugins.inputdevices.devices.imtradex.Airtalk3000XSFlexV2UsbDeviceFactory;
import norvivex.plugins.inputdevices.devices.imtradex.ImtradexAurelisUsbV2DeviceFactory;
import norvivex.plugins.inputdevices.devices.imtradex.Tm2LsUsbV2DeviceFactory;
import norvivex.plugins.inputdevices.devices.lmc.LmcGamePadUsbDeviceFactory;
import norvivex.plugins.inputdevices.devices.ps12usb.Ps12UsbPeiTelDeviceFactory;
import norvivex.plugins.inputdevices.devices.tipro.TiproSpeakerboxDeviceFactory;

class DeviceProviderImpl implements DeviceProvider {
    /**
     * Filled by the constructor, not at class load; until a provider is constructed it is empty
     * and isSupportedDevice returns false for any name.
     */
    private static final List<DeviceFactory> SUPPORTED_DEVICE_FACTORIES = new ArrayList<>();

    /**
     * The order of additions decides which factory wins when two of them report the same device
     * name.
     */
    public DeviceProviderImpl() {
        SUPPORTED_DEVICE_FACTORIES.add(new Uac3556bDeviceFactory());
        SUPPORTED_DEVICE_FACTORIES.add(new PttDeskmicAdapterDeviceFactory());
        SUPPORTED_DEVICE_FACTORIES.add(new PttDeskMicDeviceFactory());
        SUPPORTED_DEVICE_FACTORIES.add(new ImtradexAurelisUsbV2DeviceFactory());
        SUPPORTED_DEVICE_FACTORIES.add(new PttDeskMicDeviceFactory());
        SUPPORTED_DEVICE_FACTORIES.add(new Ps12UsbPeiTelDeviceFactory());
        SUPPORTED_DEVICE_FACTORIES.add(new Tm2LsUsbV2DeviceFactory());
        SUPPORTED_DEVICE_FACTORIES.add(new Airtalk3000XSFlexV2UsbDeviceFactory());
        SUPPORTED_DEVICE_FACTORIES.add(new PtcUsbDeviceFactory());
        SUPPORTED_DEVICE_FACTORIES.add(new LmcGamePadUsbDeviceFactory());
        SUPPORTED_DEVICE_FACTORIES.add(new TiproSpeakerboxDeviceFactory());
    }

    /**
     * Linear scan comparing each factory's device name with the given name by equals; the first
     * match ends the search.
     */
    public static boolean isSupportedDevice(String deviceName) {
        for (DeviceFactory supportedDeviceFactory : SUPPORTED_DEVICE_FACTORIES) {
            if (supportedDeviceFactory.getDeviceName().equals(deviceName))
                return true;
        }
        return false;
    }

    @Override
    public Device createDevice(Controller controller) {
        // Stays null when no factory name equals the controller name, so callers receive null for
        // unsupported controllers.
        Device result = null;
        for (DeviceFactory deviceFactory : SUPPORTED_DEVICE_FACTORIES) {
            if (deviceFactory.getDeviceName().equals(controller.getName())) {
                // Only the first matching factory builds the device; later factories with the same
                // name are never asked.
                result = deviceFactory.createDevice(controller);
                break;
            }
        }

        return result;
    }
}
