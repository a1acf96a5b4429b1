/*
 * Factory that pairs the device's NAME constant, readable here through the shared package, with
 * createDevice, which wraps each given Controller in a new device instance.
 */
package norvivex.plugins.inputdevices.devices.imtradex;

import net.java.games.input.Controller;

import norvivex.plugins.inputdevices.devices.Device;
import norvivex.plugins.inputdevices.devices.DeviceFactory;

public class ImtradexAurelisUsbV2DeviceFactory implements DeviceFactory {

    @Override
    public String getDeviceName() {
        return ImtradexAurelisUsbV2Device.NAME;
    }

    @Override
    public Device createDevice(Controller controller) {
        return new ImtradexAurelisUsbV2Device(controller);
    }
    
}
