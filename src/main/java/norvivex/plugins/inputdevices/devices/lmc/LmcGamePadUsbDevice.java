/*
 * Treats a gamepad as a single push-to-talk switch: any button starts PTT on press and stops it on
 * release.
 */
package norvivex.plugins.inputdevices.devices.lmc;

import net.java.games.input.Controller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.operations.PttStartOperation;
import norvivex.dc.common.operations.PttStopOperation;
import norvivex.plugins.inputdevices.devices.ButtonGesture;
import norvivex.plugins.inputdevices.devices.SimplePttDevice;

class LmcGamePadUsbDevice extends SimplePttDevice {
    
    private final static Logger logger = LoggerFactory.getLogger(LmcGamePadUsbDevice.class.getName());

    protected final static String NAME = "Gamepad Switch";

    public LmcGamePadUsbDevice(Controller controller) {
        super(controller);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public Runnable getOperation(String buttonName, ButtonGesture gesture) {
        // buttonName is ignored, so every button behaves the same. Gestures other than Press and
        // Release return null instead of throwing as the Imtradex devices do.
        switch (gesture) {
            case Press:
                return new PttStartOperation();
            case Release:
                return new PttStopOperation();
            default:
                return null;
        }
    }
}
