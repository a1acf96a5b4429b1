/*
 * Builds a Device around a given Controller, with no name attached.
 */
package norvivex.plugins.inputdevices.devices;

import net.java.games.input.Controller;

public interface DeviceProvider
{
    Device createDevice(Controller controller);
}
