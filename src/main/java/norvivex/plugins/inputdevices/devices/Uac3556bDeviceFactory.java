/*
 * Reports Uac3556bDevice.NAME and wraps each Controller in a new Uac3556bDevice, each with its own
 * counter.
 */
package norvivex.plugins.inputdevices.devices;

import net.java.games.input.Controller;

public class Uac3556bDeviceFactory implements DeviceFactory
{
    @Override
    public String getDeviceName()
    {
        return Uac3556bDevice.NAME;
    }

    @Override
    public Device createDevice(Controller controller)
    {
        return new Uac3556bDevice(controller);
    }
}
