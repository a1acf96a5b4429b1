/*
 * Gives a device name and builds a Device around a given Controller.
 */
package norvivex.plugins.inputdevices.devices;

import net.java.games.input.Controller;

public interface DeviceFactory
{
    String getDeviceName();

    Device createDevice(Controller controller);
}
