/*
 * One-button PTT device reported under the fixed name in NAME, with all button handling taken from
 * SimplePttDevice.
 */
package norvivex.plugins.inputdevices.devices;

import net.java.games.input.Controller;

public class PtcUsbDevice extends SimplePttDevice
{
    public static final String NAME = "PTC USB";

    public PtcUsbDevice(Controller controller)
    {
        super(controller);
    }

    @Override
    public String getName()
    {
        return NAME;
    }
}
