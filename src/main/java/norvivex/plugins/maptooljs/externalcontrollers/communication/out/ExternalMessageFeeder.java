package norvivex.plugins.maptooljs.externalcontrollers.communication.out;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.websocket.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Per-session outbound message dispatcher with fixed-interval batched sending and coalesced
 * user messages.
 *
 * <p>Outgoing messages enqueued with {@link #enqueueOrdered} are delivered in order at every
 * fixed flush interval. Messages enqueued with {@link #enqueueUser} for the same user id
 * replace one another and are sent only if they are still pending at the flush -- i.e. the most
 * recent state of that user is transmitted at most once per interval.
 */
public class ExternalMessageFeeder {

    /** The fixed interval between two dispatch flushes, in milliseconds. */
    public static final long FLUSH_MS = 300;

    private static final Logger logger = LoggerFactory.getLogger(ExternalMessageFeeder.class.getName());
    private static final String SESSION_PROPERTY = ExternalMessageFeeder.class.getName();

    /** The target of a flush. Receives the serialized message and the id to send it under. */
    public interface Sink {
        void deliver(String message, UUID messageId);
    }

    private final Sink sink;
    private final boolean scheduledFlush;

    private final Object pendingLock = new Object();
    /**
     * Insertion order is delivery order. Ordered entries get unique Long keys, and user entries
     * share one UserKey per user. Replacing an existing UserKey keeps its original position in the
     * order.
     */
    private LinkedHashMap<Object, PendingMessage> pending = new LinkedHashMap<>();
    /**
     * Only read and incremented under pendingLock, so keys are never reused within a feeder.
     */
    private long nextOrderedKey;

    private final Object schedulerLock = new Object();
    private ScheduledExecutorService scheduler;

    /** Synchronous feeder that delivers on the caller's thread only when {@link #flush()} is invoked. */
    public ExternalMessageFeeder(Sink sink) {
        this(sink, false);
    }

    public ExternalMessageFeeder(Sink sink, boolean scheduledFlush) {
        this.sink = sink;
        this.scheduledFlush = scheduledFlush;
    }

    /** Returns the feeder associated with the given websocket session, creating it on first use. */
    static ExternalMessageFeeder forSession(Session session) {
        Map<String, Object> properties = session.getUserProperties();
        // Locks the session's property map so that two concurrent first calls cannot create two
        // feeders for one session.
        synchronized (properties) {
            ExternalMessageFeeder feeder = (ExternalMessageFeeder) properties.get(SESSION_PROPERTY);
            if (feeder == null) {
                ExternalCommunicator delivery = new ExternalCommunicator(session);
                // Delivery goes through a plain ExternalCommunicator, which fragments large
                // messages and enqueues them to the shared socket writer.
                feeder = new ExternalMessageFeeder(delivery::send, true);
                properties.put(SESSION_PROPERTY, feeder);
            }
            return feeder;
        }
    }

    /** Enqueues a message that must be delivered, in order, at the next flush. */
    public void enqueueOrdered(String message, UUID messageId) {
        synchronized (pendingLock) {
            // Enqueuing does not deliver anything; delivery waits for the next scheduled flush, or
            // for a manual flush() when scheduledFlush is false.
            pending.put(nextOrderedKey++, new PendingMessage(message, messageId));
        }
        ensureStarted();
    }

    /** Enqueues a user-scoped message; only the most recent one per user is delivered per flush. */
    public void enqueueUser(int userId, String message) {
        synchronized (pendingLock) {
            pending.put(new UserKey(userId), new PendingMessage(message, null));
        }
        ensureStarted();
    }

    /** Delivers every message enqueued since the last flush. */
    public void flush() {
        // Serializes whole flushes so two concurrent flushes cannot interleave their deliveries.
        synchronized (this) {
            LinkedHashMap<Object, PendingMessage> batch;
            synchronized (pendingLock) {
                if (pending.isEmpty()) {
                    return;
                }
                // The pending map is swapped out under pendingLock and delivered outside it, so
                // producers are not blocked while the sink runs.
                batch = pending;
                pending = new LinkedHashMap<>();
            }
            for (PendingMessage message : batch.values()) {
                // Coalesced user messages carry no id, so each delivery gets a fresh random one.
                sink.deliver(message.data, message.uuid != null ? message.uuid : UUID.randomUUID());
            }
        }
    }

    public void stop() {
        synchronized (schedulerLock) {
            if (scheduler != null) {
                // A later enqueue calls ensureStarted, which creates a new scheduler, so stop does
                // not permanently disable the feeder.
                scheduler.shutdownNow();
                scheduler = null;
            }
        }
    }

    private void ensureStarted() {
        if (!scheduledFlush) {
            return;
        }
        synchronized (schedulerLock) {
            if (scheduler == null) {
                // The thread is a daemon so a feeder that is never stopped does not keep the JVM
                // alive.
                scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
                    Thread thread = new Thread(runnable, "maptooljs-external-feeder");
                    thread.setDaemon(true);
                    return thread;
                });
                // Fixed delay means the next run is 300 ms after the previous flush finishes, so
                // slow flushes never overlap.
                scheduler.scheduleWithFixedDelay(this::flushSafe, FLUSH_MS, FLUSH_MS, TimeUnit.MILLISECONDS);
            }
        }
    }

    private void flushSafe() {
        // Catches everything because an uncaught exception would cancel all later scheduled runs.
        try {
            flush();
        } catch (Throwable throwable) {
            // Only the message is logged; the stack trace is not.
            logger.error(String.format("Failed to flush messages to the external map. %s", throwable.getMessage()));
        }
    }

    private static final class PendingMessage {
        private final String data;
        private final UUID uuid;

        private PendingMessage(final String data, final UUID uuid) {
            this.data = data;
            this.uuid = uuid;
        }
    }

    private static final class UserKey {
        private final int userId;

        private UserKey(final int userId) {
            this.userId = userId;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof UserKey && ((UserKey) other).userId == userId;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(userId);
        }
    }
}
