/*
 * Push-to-talk device that only supplies its display name; all of its button handling is inherited
 * from SimplePttDevice.
 */
package norvivex.plugins.inputdevices.devices.imtradex;

import net.java.games.input.Controller;

import norvivex.plugins.inputdevices.devices.SimplePttDevice;

public class Tm2LsUsbV2Device extends SimplePttDevice {

    protected final static String NAME = "TM2-LS-USB V2";
    
    public Tm2LsUsbV2Device(Controller controller) {
        super(controller);
    }
    
    @Override
    public String getName() {
        return NAME;
    }

}
