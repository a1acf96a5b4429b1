package norvivex.plugins.inputdevices.devices;

import net.java.games.input.Controller;

/**
 * A supported input device found among the JInput controllers: its name and the operation each of
 * its button gestures triggers.
 */
public abstract class Device
{
    private final Controller controller;

    public Device(Controller controller)
    {
        this.controller = controller;
    }

    public Controller getController()
    {
        return controller;
    }

    public abstract String getName();

    /**
     * The operation for the given button and gesture, or null when the gesture does nothing.
     */
    public abstract Runnable getOperation(String buttonName, ButtonGesture gesture);

    /**
     * The device name, as shown in the list of detected devices.
     */
    @Override
    public String toString()
    {
        return getName();
    }
}
