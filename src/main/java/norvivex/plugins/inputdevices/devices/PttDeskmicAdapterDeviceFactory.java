/*
 * Reports PttDeskmicAdapterDevice.NAME and wraps each Controller in a new device per call.
 */
package norvivex.plugins.inputdevices.devices;

import net.java.games.input.Controller;

public class PttDeskmicAdapterDeviceFactory implements DeviceFactory
{
    @Override
    public String getDeviceName()
    {
        return PttDeskmicAdapterDevice.NAME;
    }

    @Override
    public Device createDevice(Controller controller)
    {
        return new PttDeskmicAdapterDevice(controller);
    }
}
