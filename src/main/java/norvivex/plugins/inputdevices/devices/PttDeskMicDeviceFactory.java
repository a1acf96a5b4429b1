/*
 * Reports PttDeskMicDevice.NAME as its device name and wraps each given Controller in a new
 * PttDeskMicDevice per call.
 */
package norvivex.plugins.inputdevices.devices;

import net.java.games.input.Controller;

public class PttDeskMicDeviceFactory implements DeviceFactory
{
    @Override
    public String getDeviceName()
    {
        return PttDeskMicDevice.NAME;
    }

    @Override
    public Device createDevice(Controller controller)
    {
        return new PttDeskMicDevice(controller);
    }
}
