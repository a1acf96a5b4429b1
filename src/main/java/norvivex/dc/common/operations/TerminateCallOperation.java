package norvivex.dc.common.operations;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.service.NorvivexService;

/**
 * Terminates the current call.
 *
 * Triggered from the USB device "Terminate call" button.
 */
public class TerminateCallOperation implements Runnable {

    private static final Logger logger = LoggerFactory.getLogger(TerminateCallOperation.class);

    @Override
    public void run() {
        // Stop transmitting before ending the call
        NorvivexService.PttManager pttManager = Globals.SERVICE.getPttManager();
        // PTT is stopped only when a manager exists; the call is ended either way.
        if (pttManager != null) {
            pttManager.requestOrTogglePtt(false, false);
        }
        // Run after PTT is stopped, so nothing is still sending when the call ends.
        new EndCurrentCallOperation().run();
        logger.info("Terminate call requested via USB device");
    }
}
