/*
 * SimplePttDevice named "PTC USB" that inherits all of its button mapping; its NAME is public,
 * unlike the protected names of the other devices.
 */
package norvivex.plugins.inputdevices.devices.ps12usb;

import net.java.games.input.Controller;

import norvivex.plugins.inputdevices.devices.SimplePttDevice;

public class Ps12UsbPeiTelDevice extends SimplePttDevice {

    public final static String NAME = "PTC USB";
    
    public Ps12UsbPeiTelDevice(Controller controller) {
        super(controller);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
