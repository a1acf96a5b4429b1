/*
 * Device that starts PTT on presses from the second one on, counting presses over the device's
 * whole lifetime; a release yields no operation.
 */
package norvivex.plugins.inputdevices.devices;

import net.java.games.input.Controller;

import norvivex.dc.common.operations.PttStartOperation;

class Uac3556bDevice extends Device
{
    public static final String NAME = "UAC3556B";

    private static final int CLICK_ACTION_COUNT = 2;

    /**
     * Presses seen since construction; it is never reset.
     */
    private int counter = 0;

    public Uac3556bDevice(Controller controller)
    {
        super(controller);
    }

    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    public Runnable getOperation(String buttonName, ButtonGesture gesture)
    {
        switch (gesture)
        {
            case Press:
                // PTT starts only from the CLICK_ACTION_COUNT-th press on.
                counter++;
                // First press makes counter 1, below 2, so null is returned; the second makes 2
                // and returns a start operation, as does every later press.
                if (counter >= CLICK_ACTION_COUNT)
                    return new PttStartOperation();
                break;
            case Release:
                break;
            // A null gesture throws NullPointerException at the switch before reaching here.
            default:
                throw new IllegalArgumentException("Unknown gesture");
        }
        return null;
    }
}
