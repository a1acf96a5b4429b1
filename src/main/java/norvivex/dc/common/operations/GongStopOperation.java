/*
 * Stops the gong when run, in the same way as the start operation. It logs the source, calls the
 * gong controller's release handler, and logs any exception's message instead of rethrowing it.
 */
package norvivex.dc.common.operations;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;

public class GongStopOperation implements Runnable {

    private static final Logger logger = LoggerFactory.getLogger(GongStopOperation.class);

    private final String source;

    public GongStopOperation(String source) {
        this.source = source;
    }

    @Override
    public void run() {
        logger.warn("Gong released via {}", source);
        try {
            Globals.GONG_CONTROLLER.onGongReleased();
        } catch (Exception e) {
            logger.warn("Failed to stop gong: {}", e.getMessage());
        }
    }
}
