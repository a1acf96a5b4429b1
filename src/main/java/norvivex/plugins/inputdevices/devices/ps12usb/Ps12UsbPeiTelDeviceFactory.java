/*
 * Factory that exposes the PTC USB device name and, on each createDevice call, wraps the given
 * Controller in a new Ps12UsbPeiTelDevice.
 */
package norvivex.plugins.inputdevices.devices.ps12usb;

import net.java.games.input.Controller;

import norvivex.plugins.inputdevices.devices.Device;
import norvivex.plugins.inputdevices.devices.DeviceFactory;

public class Ps12UsbPeiTelDeviceFactory implements DeviceFactory {

    @Override
    public String getDeviceName() {
        return Ps12UsbPeiTelDevice.NAME;
    }

    @Override
    public Device createDevice(Controller controller) {
        return new Ps12UsbPeiTelDevice(controller);
    }
    
}
