/*
 * One-button PTT device reported under the fixed name in NAME, with press and release handling
 * from SimplePttDevice.
 */
package norvivex.plugins.inputdevices.devices;

import net.java.games.input.Controller;

class PttDeskmicAdapterDevice extends SimplePttDevice
{
    /**
     * Protected, not public; the factory in this package reads it through package access.
     */
    protected static final String NAME = "PTT Deskmic Adapter";

    public PttDeskmicAdapterDevice(Controller controller)
    {
        super(controller);
    }

    @Override
    public String getName()
    {
        return NAME;
    }
}
