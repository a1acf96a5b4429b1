/*
 * One-button PTT device reported under the fixed name in NAME, with press and release handling
 * taken from SimplePttDevice.
 */
package norvivex.plugins.inputdevices.devices;

import net.java.games.input.Controller;

public class PttDeskMicDevice extends SimplePttDevice
{
    public static final String NAME = "PTT Desk Mic";

    public PttDeskMicDevice(Controller controller)
    {
        super(controller);
    }

    @Override
    public String getName()
    {
        return NAME;
    }
}
