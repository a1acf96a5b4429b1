package norvivex.plugins.maptooljs.externalcontrollers.communication.out;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serializes all outbound messages for one external websocket session onto a single writer thread.
 *
 * <p>Frames are held in a bounded queue. When the queue is full the <em>oldest</em> frame is dropped and
 * the warning about it is rate-limited. Every send waits at most a fixed timeout; a hung or failed send
 * closes the socket and stops the writer.
 */
public class OutboundSocketWriter {

    /**
     * 32,768 frames; beyond this the oldest queued frame is dropped.
     */
    static final int DEFAULT_CAPACITY = 32 * 1024;
    static final long DEFAULT_SEND_TIMEOUT_MS = 5000;
    static final long DROP_WARNING_INTERVAL_NS = TimeUnit.SECONDS.toNanos(10);

    private static final Logger logger = LoggerFactory.getLogger(OutboundSocketWriter.class);

    private final AsyncTextSink sink;
    private final long sendTimeoutMs;
    private final BlockingQueue<String> queue;
    private final Thread worker;
    private final AtomicBoolean running = new AtomicBoolean(true);
    private final AtomicLong droppedCount = new AtomicLong();
    private final AtomicLong lastDropWarningNs = new AtomicLong();
    private final AtomicLong dropWarningCount = new AtomicLong();

    public OutboundSocketWriter(AsyncTextSink sink) {
        this(sink, DEFAULT_CAPACITY, DEFAULT_SEND_TIMEOUT_MS, "MapToolWs-Writer");
    }

    OutboundSocketWriter(AsyncTextSink sink, int capacity, long sendTimeoutMs, String threadName) {
        this.sink = sink;
        this.sendTimeoutMs = sendTimeoutMs;
        this.queue = new ArrayBlockingQueue<>(capacity);
        // The worker starts in the constructor, so each instance owns a live thread until shutdown
        // or a send failure.
        this.worker = new Thread(this::runLoop, threadName);
        this.worker.setDaemon(true);
        this.worker.start();
    }

    /** Enqueues a frame for the writer thread. Never blocks; never throws. Safe from any thread. */
    public void enqueue(String message) {
        if (!running.get()) {
            return;
        }
        // Drop-oldest loop: each failed offer evicts the head frame and retries. A null poll means
        // the writer has emptied the queue meanwhile.
        while (!queue.offer(message)) {
            if (queue.poll() != null) {
                warnDropped(droppedCount.incrementAndGet());
            }
            // else the writer drained it meanwhile; retry the offer.
        }
    }

    public long getDroppedCount() {
        return droppedCount.get();
    }

    /** Rate-limited drop-warning emissions. */
    long getDropWarningCount() {
        return dropWarningCount.get();
    }

    boolean isRunning() {
        return running.get();
    }

    /** Stops the writer thread. Pending frames are discarded. Idempotent. */
    public void shutdown() {
        if (!running.compareAndSet(true, false)) {
            return;
        }
        worker.interrupt();
        // Cleared after interrupting the worker so that frames queued before shutdown are not
        // sent.
        queue.clear();
    }

    private void runLoop() {
        try {
            while (running.get()) {
                String message;
                try {
                    message = queue.take();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                // Frames taken while the socket is closed are discarded, but the loop keeps
                // running.
                if (!running.get() || !sink.isOpen()) {
                    continue;
                }
                if (!sendOne(message)) {
                    // Send failed: the socket is being closed, so the writer stops.
                    return;
                }
            }
        } finally {
            // However the loop ends, enqueue becomes a no-op afterwards, so further frames are
            // dropped instead of queued.
            running.set(false);
        }
    }

    private void warnDropped(long totalDropped) {
        long now = System.nanoTime();
        long last = lastDropWarningNs.get();
        // The first drop always logs. Later drops log at most once per 10 s, and the CAS lets only
        // one racing thread win.
        boolean first = totalDropped == 1;
        if (!first && now - last < DROP_WARNING_INTERVAL_NS) {
            return;
        }
        if (!lastDropWarningNs.compareAndSet(last, now) && !first) {
            return;
        }
        dropWarningCount.incrementAndGet();
        logger.warn("MapTool websocket writer is full; dropped the oldest frame ({} dropped so far)", totalDropped);
    }

    /** @return {@code true} if the text was delivered; {@code false} if the socket was closed for a failed/hung send. */
    private boolean sendOne(String message) {
        try {
            Future<Void> future = sink.sendText(message);
            // Blocking here is what gives the backpressure: one frame is in flight at a time, for
            // at most sendTimeoutMs.
            future.get(sendTimeoutMs, TimeUnit.MILLISECONDS);
            return true;
        } catch (TimeoutException e) {
            logger.error("MapTool websocket send timed out after {} ms; closing socket to force reconnect",
                    sendTimeoutMs);
            // Closing the socket makes the peer reconnect; this writer thread then ends.
            sink.requestClose();
            return false;
        } catch (ExecutionException | RuntimeException e) {
            logger.error("MapTool websocket send failed ({}); closing socket", e.getMessage());
            sink.requestClose();
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            // An interrupt, for example from shutdown, stops the writer without closing the
            // socket.
            return false;
        }
    }
}
