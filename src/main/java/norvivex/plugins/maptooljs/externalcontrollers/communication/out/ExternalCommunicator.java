/*
 * Wraps message bodies in JSON frames carrying a numeric type and hands them to a per-session
 * OutboundSocketWriter, which does the actual websocket send on its own thread. Frames longer than
 * MESSAGE_MAX_SIZE characters are split into numbered fragments that share one message_id. Writers
 * live in a static map keyed by session, so every communicator on one session feeds the same
 * queue, and shutdownWriter removes and stops a writer on disconnect.
 */
package norvivex.plugins.maptooljs.externalcontrollers.communication.out;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.websocket.Session;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExternalCommunicator {

    public static final int MESSAGE_MAX_SIZE = 10_000;
    /**
     * When true, every outbound frame is logged at WARN (masked by {@link WireLogRedactor}). Off by
     * default, in which case {@link #logWire} only logs at debug level.
     */
    public static volatile boolean DEBUG_WIRE_LOG = false;
    private static final Logger logger = LoggerFactory.getLogger(ExternalCommunicator.class.getName());
    /**
     * One writer per websocket session. Entries are removed on disconnect by {@link #shutdownWriter}.
     */
    private static final Map<Session, OutboundSocketWriter> WRITERS = new ConcurrentHashMap<>();

    /**
     * Not final: setSession may swap it, and send, enqueue and writerFor all use the current
     * value.
     */
    private Session session;

    public ExternalCommunicator(Session session) {
        setSession(session);
    }

    public void send(String message, UUID messageId) {
        // The whole oversized message is logged once here; its fragments are enqueued directly and
        // not logged again. A null message fails on length() before it can reach the null check in
        // send(String).
        if (message.length() > MESSAGE_MAX_SIZE) {
            if (session.isOpen()) {
                logWire(message);
            }
            sendFragmentatedMessage(messageId, message);
        } else {
            send(message);
        }
    }

    protected void send(int messageType, JSONObject bodyObject) {
        // The random id appears on the wire only if the frame turns out to be fragmented.
        send(buildRootMessage(messageType, bodyObject), UUID.randomUUID());
    }

    protected String buildRootMessage(int messageType, JSONObject bodyObject) {
        JSONObject rootObject = createRootObject(messageType);
        rootObject.put("body", bodyObject);
        return rootObject.toString();
    }

    protected void send(int messageType, UUID messageId, JSONObject bodyObject) {
        JSONObject rootObject = createRootObject(messageType);
        rootObject.put("body", bodyObject);
        rootObject.put("message_id", messageId.toString());

        send(rootObject.toString(), messageId);
    }

    protected void setSession(Session session) {
        this.session = session;
    }

    protected void send(String message) {
        // The open check comes first, so on a closed session even a null message is dropped
        // silently.
        if (!session.isOpen()) {
            return;
        }
        if (message == null) {
            throw new NullPointerException();
        }
        logWire(message);
        enqueue(message);
    }

    /**
     * Hands a frame to this session's {@link OutboundSocketWriter}, which performs the actual (blocking,
     * deadline-bounded) websocket send off the caller's thread. See {@link OutboundSocketWriter} for the
     * drop-oldest backpressure policy.
     */
    private void enqueue(String message) {
        if (!session.isOpen()) {
            return;
        }
        writerFor(session).enqueue(message);
    }

    /** Logs the outbound frame. Always WARN when {@link #DEBUG_WIRE_LOG}, else debug-gated. */
    static void logWire(String message) {
        if (DEBUG_WIRE_LOG) {
            logger.warn("2MT>{}", WireLogRedactor.redact(message));
        } else if (logger.isDebugEnabled()) {
            logger.debug("2MT>{}", WireLogRedactor.redact(message));
        }
    }

    static OutboundSocketWriter writerFor(Session session) {
        // computeIfAbsent yields one writer per session even when first sends race, and building
        // the writer starts its daemon thread.
        return WRITERS.computeIfAbsent(session,
                s -> new OutboundSocketWriter(new SessionTextSink(s)));
    }

    /** Stops and forgets the writer for a disconnected session. Idempotent and safe to call repeatedly. */
    public static void shutdownWriter(Session session) {
        if (session == null) {
            return;
        }
        // Removing before shutdown means a later send on a still-open session would create a fresh
        // writer.
        OutboundSocketWriter writer = WRITERS.remove(session);
        if (writer != null) {
            writer.shutdown();
        }
    }

    protected <T> JSONObject buildBodyObject(int messageType, T body) {
        JSONObject bodyObject = new JSONObject();

        bodyObject.put("type", messageType);
        bodyObject.put("body", body);

        return bodyObject;
    }

    private void sendFragmentatedMessage(UUID messageId, String notFragmentatedMessage) {
        // Ceiling division: 25,000 chars gives 2 plus 1 for the 5,000 remainder, so 3 fragments
        // covering [0,10000), [10000,20000) and [20000,25000); exactly 20,000 gives 2.
        int fragmentsCount = notFragmentatedMessage.length() / MESSAGE_MAX_SIZE;

        if (notFragmentatedMessage.length() % MESSAGE_MAX_SIZE != 0) {
            fragmentsCount += 1;
        }

        for (int i = 0; i < fragmentsCount; i += 1) {
            JSONObject jsonObject = new JSONObject();

            // Fragments have no type field; the full frame, type included, is split as text across
            // their body values.
            jsonObject.put("message_id", messageId.toString());
            jsonObject.put("is_fragment", true);

            int iterator = i * MESSAGE_MAX_SIZE;
            int endIndex = iterator + MESSAGE_MAX_SIZE;

            // Clamped so the last fragment stops at the string's end.
            jsonObject.put(
                    "body",
                    notFragmentatedMessage.substring(
                            iterator,
                            endIndex > notFragmentatedMessage.length()
                                    ? notFragmentatedMessage.length()
                                    : endIndex
                    )
            );
            jsonObject.put("fragment_number", i);
            // Numbered from 0; only the final index is flagged last.
            jsonObject.put("is_last_fragment", i == fragmentsCount - 1);

            enqueue(jsonObject.toString());
        }
    }

    private JSONObject createRootObject(int messageType) {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("type", messageType);

        return jsonObject;
    }
}
