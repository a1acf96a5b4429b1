/*
 * Reports PtcUsbDevice.NAME as its device name and wraps each given Controller in a new
 * PtcUsbDevice, one instance per call.
 */
package norvivex.plugins.inputdevices.devices;

import net.java.games.input.Controller;

public class PtcUsbDeviceFactory implements DeviceFactory
{
    @Override
    public String getDeviceName()
    {
        return PtcUsbDevice.NAME;
    }

    @Override
    public Device createDevice(Controller controller)
    {
        return new PtcUsbDevice(controller);
    }
}
