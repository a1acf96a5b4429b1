package norvivex.plugins.sip_bridge;

import com.google.protobuf.MessageLite;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.OrderedTaskThreadFactory;
import norvivex.service.MessageType;
import norvivex.service.NorvivexService;

/**
 * Sends the SIP bridge's messages to the PTT server one after another, in the order they were
 * handed in, with the pauses the bridge needs between some of them (for example between the moves
 * out of a call channel and its removal). Nothing waits on the caller's thread.
 * <p>
 * A task given to {@link #run} decides at send time; a message it sends goes out at once, in its
 * place in the order.
 */
public class SipBridgeOutbox {

    private static final Logger logger = LoggerFactory.getLogger(SipBridgeOutbox.class.getName());

    private final ExecutorService executor =
            Executors.newSingleThreadExecutor(new OrderedTaskThreadFactory("SipBridgeOutbox"));

    /** The outbox thread, set by its first task. */
    private volatile Thread outboxThread;

    /** Queues the message; from a task of this outbox it is sent at once. */
    public void sendMessage(MessageType type, MessageLite.Builder builder) {
        if (Thread.currentThread() == outboxThread) {
            send(type, builder);
        } else {
            run(() -> send(type, builder));
        }
    }

    /** Keeps the messages queued after this back for {@code millis}. */
    public void pause(long millis) {
        run(() -> {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    /** Queues the task behind the messages and pauses already queued. */
    public void run(Runnable task) {
        try {
            executor.execute(() -> {
                outboxThread = Thread.currentThread();
                // One failing task must not stop the ones behind it.
                try {
                    task.run();
                } catch (RuntimeException e) {
                    logger.error("SIP bridge outbox task failed", e);
                }
            });
        } catch (RejectedExecutionException e) {
            logger.warn("SIP bridge outbox is closed - a message was dropped");
        }
    }

    /** Lets the queued messages go out and takes no new ones. */
    public void close() {
        executor.shutdown();
    }

    private static void send(MessageType type, MessageLite.Builder builder) {
        NorvivexService.ConnectionManager connectionManager =
                Globals.SERVICE != null ? Globals.SERVICE.getConnectionManager() : null;
        if (connectionManager == null) {
            logger.warn("not connected - {} not sent", type);
            return;
        }
        connectionManager.sendMessage(type, builder);
    }
}
