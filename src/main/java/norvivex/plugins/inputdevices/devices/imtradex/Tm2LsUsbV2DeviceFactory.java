/*
 * Factory that exposes the device's package-visible NAME constant and, on each createDevice call,
 * wraps the given Controller in a new device instance.
 */
package norvivex.plugins.inputdevices.devices.imtradex;

import net.java.games.input.Controller;

import norvivex.plugins.inputdevices.devices.Device;
import norvivex.plugins.inputdevices.devices.DeviceFactory;

public class Tm2LsUsbV2DeviceFactory implements DeviceFactory {

    @Override
    public String getDeviceName() {
        return Tm2LsUsbV2Device.NAME;
    }

    @Override
    public Device createDevice(Controller controller) {
        return new Tm2LsUsbV2Device(controller);
    }
    
}
