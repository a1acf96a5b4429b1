/*
 * Starts the gong when run. It logs, at warn level, the source the press came from, then tells the
 * shared gong controller the gong was pressed. Any exception from the controller is caught and
 * only its message is logged.
 */
package norvivex.dc.common.operations;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;

public class GongStartOperation implements Runnable {

    private static final Logger logger = LoggerFactory.getLogger(GongStartOperation.class);

    /** Describes where the gong press was input from. */
    public static final String SOURCE_USB_DEVICE = "USB device";
    public static final String SOURCE_SHORTCUT = "keyboard shortcut";
    public static final String SOURCE_ON_SCREEN = "on-screen control";

    private final String source;

    public GongStartOperation(String source) {
        this.source = source;
    }

    @Override
    public void run() {
        logger.warn("Gong triggered via {}", source);
        try {
            // The exception stops here, so whoever runs this operation carries on after a failed
            // start.
            Globals.GONG_CONTROLLER.onGongPressed();
        } catch (Exception e) {
            logger.warn("Failed to start gong: {}", e.getMessage());
        }
    }
}
