package norvivex.plugins.emergency;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * The SOS server event ID that is needed to stop the SOS, kept consistent when the start answer
 * and the stop request arrive in either order.
 */
final class SosEventIdTracker {

    /**
     * Stamps the answer of one start. A token from an earlier session binds nothing.
     */
    static final class Token {

        /** The session the token was made in. */
        private final long session;

        /** The start the token belongs to; -1 for a token not tied to a start. */
        private final long start;

        /**
         * Tokens are only made inside the tracker, so session and start always come from its
         * counters.
         */
        private Token(long session, long start) {
            this.session = session;
            this.start = start;
        }
    }

    private long session;
    private long start;
    /**
     * The start counter value whose answer is still awaited, or -1 when none.
     */
    private long startInFlight = -1;
    private boolean stopPending;
    /** Earlier starts whose stop was requested before their answer arrived. */
    private final Set<Long> stopsPendingForEarlierStarts = new HashSet<>();
    private Integer eventId;

    /** Whether an SOS of ours is currently raised. */
    private boolean sosOpen;
    private String raisedOn;
    private boolean droppedWhileOpen;
    private boolean reconnected;

    /** Returns the token of the new SOS and forgets the ID of the last one. */
    synchronized Token starting(String currentServer) {
        if (stopPending) {
            stopsPendingForEarlierStarts.add(start);
        }
        start++;
        eventId = null;
        stopPending = false;
        // A later start supersedes an earlier one: answers carrying the older start number are
        // ignored unless a stop is still pending for them.
        startInFlight = start;
        sosOpen = true;
        raisedOn = currentServer;
        droppedWhileOpen = false;
        reconnected = false;
        return new Token(session, start);
    }

    /** A token not tied to a start; the ID answered with it is held as is. */
    synchronized Token other() {
        return new Token(session, -1);
    }

    /**
     * Takes the ID of a start answer. Returns the ID when a stop was requested before it arrived,
     * so the caller can stop it; otherwise null.
     */
    synchronized Integer started(Token token, Integer id) {
        // Answers from before endSession are discarded, even for a start with a matching number.
        if (token.session != session) {
            return null;
        }
        if (token.start == -1) {
            eventId = id;
            return null;
        }
        if (token.start != start) {
            return stopsPendingForEarlierStarts.remove(token.start) ? id : null;
        }
        startInFlight = -1;
        // A stop came first; the ID goes to the caller to stop and is not held, so it is not
        // stopped twice.
        if (stopPending) {
            stopPending = false;
            return id;
        }
        eventId = id;
        return null;
    }

    /**
     * Returns the held ID, or null — then the stop is left pending while the start is still in
     * flight. The SOS is no longer marked as open either way.
     */
    synchronized Integer stopRequested() {
        Integer id = eventId;
        eventId = null;
        // The stop waits only for the latest start's answer; with no start in flight, null means
        // there is nothing to stop.
        if (id == null && startInFlight == start) {
            stopPending = true;
        }
        sosOpen = false;
        droppedWhileOpen = false;
        reconnected = false;
        return id;
    }

    /** Remembers whether the SOS was open when the connection fell. */
    synchronized void connectionDropped() {
        droppedWhileOpen = sosOpen;
        reconnected = false;
    }

    /**
     * After a drop with the SOS open: keeps it when connected as it was raised, otherwise ends
     * the session.
     */
    synchronized AfterConnect connected(String currentServer) {
        if (!droppedWhileOpen || !sosOpen) {
            return AfterConnect.NOTHING_HELD;
        }
        // A different server, including reconnecting where raisedOn was null, cannot know the held
        // event, so all SOS state is dropped.
        if (!Objects.equals(raisedOn, currentServer)) {
            endSession();
            return AfterConnect.FORGOTTEN;
        }
        reconnected = true;
        return AfterConnect.STILL_OPEN;
    }

    enum AfterConnect { NOTHING_HELD, STILL_OPEN, FORGOTTEN }

    /** Whether the SOS stayed open across a reconnect. */
    synchronized boolean openAcrossReconnect() {
        return sosOpen && droppedWhileOpen && reconnected;
    }

    synchronized Integer heldId() {
        return eventId;
    }

    /** Starts a new session and drops everything held for the last one. */
    synchronized void endSession() {
        session++;
        eventId = null;
        stopPending = false;
        stopsPendingForEarlierStarts.clear();
        startInFlight = -1;
        sosOpen = false;
        raisedOn = null;
        droppedWhileOpen = false;
        reconnected = false;
    }
}
