/*
 * Base for one-button PTT devices: a press of any button yields a start operation and a release a
 * stop operation, with the button name ignored.
 */
package norvivex.plugins.inputdevices.devices;

import net.java.games.input.Controller;

import norvivex.dc.common.operations.PttStartOperation;
import norvivex.dc.common.operations.PttStopOperation;

/**
 * Simple PTT input device with only one button.
 *
 */
public abstract class SimplePttDevice extends Device
{
    public SimplePttDevice(Controller controller)
    {
        super(controller);
    }

    @Override
    public Runnable getOperation(String buttonName, ButtonGesture gesture)
    {
        // A null gesture makes this switch throw NullPointerException.
        switch (gesture)
        {
            case Press:
                return new PttStartOperation();
            case Release:
                return new PttStopOperation();
        }
        // Reached only for an enum constant not listed above, and callers then get null.
        return null;
    }
}
