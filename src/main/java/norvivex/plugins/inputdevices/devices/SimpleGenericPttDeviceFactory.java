/*
 * Builds one-button PTT devices whose name is passed in at construction, so no subclass per device
 * model is needed.
 */
package norvivex.plugins.inputdevices.devices;

import net.java.games.input.Controller;

/**
 * Creates simple one-button PTT devices reported under the given name.
 */
public class SimpleGenericPttDeviceFactory implements DeviceFactory
{
    public final String name;

    public SimpleGenericPttDeviceFactory(String name)
    {
        this.name = name;
    }

    @Override
    public String getDeviceName()
    {
        return name;
    }

    @Override
    public Device createDevice(Controller controller)
    {
        // Anonymous subclass that reads the factory's final name on each call, so every device
        // from one factory reports the same name.
        return new SimplePttDevice(controller)
        {
            @Override
            public String getName()
            {
                return SimpleGenericPttDeviceFactory.this.name;
            }
        };
    }
}
