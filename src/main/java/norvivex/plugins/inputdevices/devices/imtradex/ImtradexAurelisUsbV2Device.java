/*
 * Maps an Aurelis headset's buttons to operations. Unlike the SimplePttDevice-based devices, it
 * extends Device directly and handles two buttons.
 */
package norvivex.plugins.inputdevices.devices.imtradex;

import net.java.games.input.Controller;

import norvivex.dc.common.operations.PttStartOperation;
import norvivex.dc.common.operations.PttStopOperation;
import norvivex.dc.common.operations.TriggerAlarmOperation;
import norvivex.plugins.inputdevices.devices.ButtonGesture;
import norvivex.plugins.inputdevices.devices.Device;

class ImtradexAurelisUsbV2Device extends Device {

    protected final static String NAME = "Imtradex Aurelis-USB V2";
    
    public ImtradexAurelisUsbV2Device(Controller controller) {
        super(controller);
    }
    
    @Override
    public String getName() {
        return NAME;
    }
    
    @Override
    public Runnable getOperation(String buttonName, ButtonGesture gesture) {
        // Button "2" is push-to-talk: a press starts it and a release stops it, and each call
        // returns a new operation object.
        switch(buttonName) {
            case "2":
                switch(gesture) {
                    case Press:
                        return new PttStartOperation();
                    case Release:
                        return new PttStopOperation();
                    default:
                        throw new IllegalArgumentException("Unknown gesture"); 
                }
            // Button "3" triggers an alarm on press only; its release returns null, so that
            // gesture produces no Runnable.
            case "3":
                switch(gesture) {
                    case Press:
                        return new TriggerAlarmOperation();
                    case Release:
                        return null;
                    default:
                        throw new IllegalArgumentException("Unknown gesture"); 
                }
            // Any other button name throws IllegalArgumentException, as does any gesture other
            // than Press or Release on a mapped button.
            default:
                throw new IllegalArgumentException("Unknown button known"); 
        }
    }

}
