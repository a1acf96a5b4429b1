/*
 * Factory that pairs the device's NAME constant, readable here because both classes share a
 * package, with createDevice, which wraps each given Controller in a new device instance.
 */
package norvivex.plugins.inputdevices.devices.imtradex;

import net.java.games.input.Controller;

import norvivex.plugins.inputdevices.devices.Device;
import norvivex.plugins.inputdevices.devices.DeviceFactory;

public class Airtalk3000XSFlexV2UsbDeviceFactory implements DeviceFactory {

    @Override
    public String getDeviceName() {
        return Airtalk3000XSFlexV2UsbDevice.NAME;
    }

    @Override
    public Device createDevice(Controller controller) {
        return new Airtalk3000XSFlexV2UsbDevice(controller);
    }
    
}
