/*
 * Adapts a headset controller to push-to-talk. The factory builds it around a JInput Controller,
 * getName reports its fixed display name, and getOperation turns a button name and a gesture into
 * a new Runnable operation.
 */
package norvivex.plugins.inputdevices.devices.imtradex;

import net.java.games.input.Controller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.operations.PttStartOperation;
import norvivex.dc.common.operations.PttStopOperation;
import norvivex.plugins.inputdevices.devices.ButtonGesture;
import norvivex.plugins.inputdevices.devices.SimplePttDevice;

class Airtalk3000XSFlexV2UsbDevice extends SimplePttDevice {
    
    private final static Logger logger = LoggerFactory.getLogger(Airtalk3000XSFlexV2UsbDevice.class.getName());

    protected final static String NAME = "Airtalk 3000 XS Flex-USB V2";
    
    public Airtalk3000XSFlexV2UsbDevice(Controller controller) {
        super(controller);
    }
    
    @Override
    public String getName() {
        return NAME;
    }
    
    /**
     * Only button "3" is mapped. A press yields a fresh PttStartOperation and a release a fresh
     * PttStopOperation. Any other gesture or button name throws IllegalArgumentException rather
     * than returning null.
     */
    @Override
    public Runnable getOperation(String buttonName, ButtonGesture gesture) {
        switch(buttonName) {
            case "3":
                switch(gesture) {
                    case Press:
                        return new PttStartOperation();
                    case Release:
                        return new PttStopOperation();
                    default:
                        throw new IllegalArgumentException("Unknown gesture"); 
                }                
            default:
                throw new IllegalArgumentException("Unknown button known"); 
        }
    }

}
