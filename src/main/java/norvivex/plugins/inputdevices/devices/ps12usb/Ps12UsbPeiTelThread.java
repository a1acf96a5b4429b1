/*
 * Polls a USB HID push-to-talk device on its own thread, bridging its button and LED to the
 * service's PttManager through native Ps12UsbPeiTel calls. run loops until runFlag clears:
 * opedDevice tries each product ID, and while the device stays open the input report is read every
 * 60 ms. Button changes go to requestOrTogglePtt, and an output report is written whenever the PTT
 * grant status changes. A failed read or write requests PTT off and closes the device, so the
 * outer loop reopens it; a failed open waits 30 seconds. stopThread ends both loops through the
 * volatile flags.
 */
package norvivex.plugins.inputdevices.devices.ps12usb;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.service.NorvivexService;

public class Ps12UsbPeiTelThread extends Thread {

    private static final Logger logger = LoggerFactory.getLogger(Ps12UsbPeiTelThread.class.getName());
    private static final int VENDOR_ID = 11054;
    /**
     * Input report mask: the button counts as pressed when this bit is clear, so a report of 0
     * means pressed and 16 means released.
     */
    private static final int BUTTON_PRESSED_TO_ZERO = 16;
    /**
     * Bit cleared from the output report while PTT is granted.
     */
    private static final int LED_TO_ZERO = 2;
    private static final String BYTE_STRING_TO_PROVIDE_INPUT_REPORT = "10100010";
    /**
     * Tried in this order by opedDevice, which stops at the first that opens.
     */
    private static final List<Integer> PRODUCT_IDLIST = new ArrayList<Integer>() {
        {
            add(288);
            add(272);
            add(256);
            add(304);
        }
    };
    

    private final Ps12UsbPeiTel ps12UsbPeiTel;
    /**
     * Volatile so that a stopThread call from another thread is seen by the loops in run.
     */
    private volatile Boolean runFlag;
    private volatile boolean deviceOpened = false;
    /**
     * Fetched lazily in run, which retries while getPttManager returns null.
     */
    private NorvivexService.PttManager pttManager;

    public Ps12UsbPeiTelThread() {
        ps12UsbPeiTel = new Ps12UsbPeiTel();
        runFlag = true;
    }

    @Override
    public void run() {
        int result = -1;
        int oldState = -1;
        int sentState = -1;
        int decimal;
        try {
            while (runFlag) {
                logger.info("PeiTel trying to open device");
                result = opedDevice();
                
                if (result == 1) {
                    // initialize the mixer once the device is open
                    ps12UsbPeiTel.ptcSndInitMixerEnum();
                    deviceOpened = true;
                    // Resetting both to -1 forces the first report after each open to be forwarded
                    // and the first LED state to be written; -1 is handled before the comparison,
                    // and LED values are only 0 or 2.
                    oldState = -1;
                    sentState = -1;

                    while (deviceOpened && runFlag) {
                        if (pttManager == null) {
                            pttManager = Globals.SERVICE.getPttManager();
                        }
                        
                        // Without a PttManager the button is not read; the loop only sleeps and
                        // retries.
                        if (pttManager != null) {
                            result = ps12UsbPeiTel.ptcHidGetInputReport(); // get state of the buttton
                            if (result == -1) { // unplug device
                                logger.warn("PeiTel error opening device\nthe device does not exist or device is already open");
                                deviceOpened = false;
                                // Requesting PTT off before breaking out turns an unplug during a
                                // press into a release.
                                pttManager.requestOrTogglePtt(false, false);
                                break;
                            } else {
                                // Only changes are forwarded, so holding the button sends one
                                // request, not one every 60 ms.
                                if (oldState != result) { // check state changed or not
                                    oldState = result;
                                    pttManager.requestOrTogglePtt((result
                                            & BUTTON_PRESSED_TO_ZERO) == 0, false); // if the result AND 0x0010 == 0 then the button is pushed
                                }
                            }

                            // result is reused for the LED bit: 2 while granted, otherwise 0.
                            result = pttManager.getPtt().isGranted() ? LED_TO_ZERO : 0;
                            if (result != sentState) {
                                sentState = result;
                                // The base output value is binary 10100010, which parses to 162;
                                // the LED bit is cleared while PTT is granted.
                                decimal = Integer.parseInt(BYTE_STRING_TO_PROVIDE_INPUT_REPORT, 2) & ~result;//send report
                                // Granted gives 162 & ~2 = 160; not granted leaves 162.
                                result = ps12UsbPeiTel.ptcHidSetOutputReport(decimal);
                                if (result == -1) { 
                                    deviceOpened = false;
                                    pttManager.requestOrTogglePtt(false, false);
                                    break;
                                }
                            }
                        }
                        Thread.sleep(60);
                    }
                    // After a break or a stop, the outer loop reopens unless runFlag is false.
                    closeDevice();
                } else {
                    logger.info("PeiTel error opening device\nthe device does not exist or device is already open");
                    // stopThread's interrupt cuts this wait short.
                    Thread.sleep(30000);
                }
            }

        } catch (InterruptedException ex) {
            stopThread();
        } finally {
            // Runs on every exit; a 0 result from an already closed device is only logged.
            closeDevice();
        }

    }

    /**
     * Clears runFlag and interrupts the thread so a sleep ends early. A calling thread other than
     * this one is not interrupted.
     */
    public void stopThread() {
        // Closing here also ends the inner loop once the close succeeds, without waiting for the
        // flag check.
        runFlag = false;
        closeDevice();
        interrupt();
    }

    public int opedDevice() {
        int result = -1;
        for(Integer productId: PRODUCT_IDLIST){
            result = ps12UsbPeiTel.ptcHidOpenDev(VENDOR_ID, productId);
            if (result == 1) {
                logger.warn(String.format("%s: %s %s", "Peitel: ", productId, " successfully opened"));
                deviceOpened = true;
                break;
            } else if (result == 0) {
                logger.warn(String.format("%s: %s %s", "Peitel: ", productId, " open error"));
            } else if (result == -1) {
                logger.warn(String.format("%s: %s %s", "Peitel: ", productId, " disconnected"));
            }
        }

        // If no ID opened, this is the result for the last one tried, 304.
        return result;
    }

    public int closeDevice() {
        int result = ps12UsbPeiTel.ptcHidCloseDev();
        // Only a 1 clears deviceOpened; 0 logs a warning, and other codes pass through silently.
        switch (result) {
            case 0:
                logger.warn("Peitel error: Closing was not successful. Possible reasons:\n- The device is already closed\n- There is no connection to a device");
                break;
            case 1:
                deviceOpened = false;
                logger.warn("Peitel: Connection to device could be successfully closed");
                break;
            default:
                break;
        }
        return result;
    }

}
