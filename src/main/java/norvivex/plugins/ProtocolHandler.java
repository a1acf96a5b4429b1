package norvivex.plugins;

import javafx.application.Platform;

import norvivex.service.MessageType;
import norvivex.service.ProtocolContext;

/**
 * Receives the server's protobuf messages; the protocol hands every message to each registered
 * handler, which picks the types it knows.
 */
public abstract class ProtocolHandler {

    /**
     * Called on the protocol's thread with the still encoded message body.
     */
    public abstract void handleMessage(MessageType type, byte[] protoBufMessage, ProtocolContext context);

    /**
     * Runs at once when already on the JavaFX thread, otherwise queues the work there.
     */
    protected void runOnMainThread(Runnable runnable) {
        if (Platform.isFxApplicationThread()) {
            runnable.run();
        } else {
            Platform.runLater(runnable);
        }
    }
}
