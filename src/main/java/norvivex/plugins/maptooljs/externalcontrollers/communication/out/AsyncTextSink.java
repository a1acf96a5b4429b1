package norvivex.plugins.maptooljs.externalcontrollers.communication.out;

import java.util.concurrent.Future;

/**
 * Minimal sender seam over a websocket session's asynchronous remote, used by {@link OutboundSocketWriter}.
 */
public interface AsyncTextSink {
    boolean isOpen();

    /**
     * The returned future is awaited with a deadline by the writer; a send that never completes is
     * treated as hung.
     */
    Future<Void> sendText(String text);

    /** Asks the underlying connection to close (used when a send hangs or fails). */
    void requestClose();
}
