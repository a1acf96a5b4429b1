/*
 * Factory that exposes the gamepad device's package-visible NAME constant and, on each
 * createDevice call, wraps the given Controller in a new device instance.
 */
package norvivex.plugins.inputdevices.devices.lmc;

import net.java.games.input.Controller;

import norvivex.plugins.inputdevices.devices.Device;
import norvivex.plugins.inputdevices.devices.DeviceFactory;

public class LmcGamePadUsbDeviceFactory implements DeviceFactory {

    @Override
    public String getDeviceName() {
        return LmcGamePadUsbDevice.NAME;
    }

    @Override
    public Device createDevice(Controller controller) {
        return new LmcGamePadUsbDevice(controller);
    }

}
