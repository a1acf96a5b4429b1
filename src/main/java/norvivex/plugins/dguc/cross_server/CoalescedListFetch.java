package norvivex.plugins.dguc.cross_server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * De-duplicates concurrent requests for one shared list fetch. Each load first
 * {@link #join}s; only the joiner that starts the request broadcasts it, every joiner's callbacks
 * are appended to one pending set, and the first delivered outcome fans out to and drains the whole
 * set. Requests fired while one is in flight are coalesced.
 */
public class CoalescedListFetch<T> {

    /** An in-flight request older than this is presumed lost and discarded, so a later join
     *  starts a fresh request instead of coalescing onto the dead attempt. */
    static final long IN_FLIGHT_TIMEOUT_MS = 60_000L;

    /**
     * Each waiter gets callbacks in both lists; finishing either way clears both, so no callback
     * fires twice.
     */
    private final List<BiConsumer<Integer, List<T>>> successWaiters = new ArrayList<>();
    private final List<Consumer<String>> failureWaiters = new ArrayList<>();
    /**
     * Zero means nothing is in flight.
     */
    private long startedAt;

    /** Registers a waiter. Returns {@code true} if this caller began the request and must broadcast it, {@code false} if one is already in flight (it was coalesced). */
    public boolean join(BiConsumer<Integer, List<T>> onSuccess, Consumer<String> onFailure) {
        return join(onSuccess, onFailure, System.currentTimeMillis());
    }

    synchronized boolean join(BiConsumer<Integer, List<T>> onSuccess, Consumer<String> onFailure, long now) {
        // Null callbacks are skipped, but the caller still joins and may become the broadcaster.
        if (onSuccess != null) successWaiters.add(onSuccess);
        if (onFailure != null) failureWaiters.add(onFailure);
        // A request started 60000 ms or more ago counts as lost, so this joiner starts a new one.
        boolean running = startedAt != 0 && now - startedAt < IN_FLIGHT_TIMEOUT_MS;
        if (running) return false; // coalesce onto the request in flight
        startedAt = now; // first joiner (or the attempt timed out) owns broadcasting a fresh one
        return true;
    }

    /** Fans a completed fetch out to every registered waiter, then drains them. */
    public void completeSuccess(Integer statusCode, List<T> list) {
        // Waiters are copied and cleared under the lock, then called outside it, so a callback can
        // call join again without deadlock.
        List<BiConsumer<Integer, List<T>>> waiters = drainSuccess();
        for (BiConsumer<Integer, List<T>> waiter : waiters) {
            waiter.accept(statusCode, list);
        }
    }

    /** Drops the registered waiters without delivering. In-flight accounting resets too. */
    public void abandon() {
        // Clearing the success list also clears failure waiters and startedAt, via reset.
        drainSuccess();
    }

    /** Notifies every registered failure waiter, then drains them. */
    public void completeFailure(String reason) {
        List<Consumer<String>> waiters = drainFailure();
        for (Consumer<String> waiter : waiters) {
            waiter.accept(reason);
        }
    }

    private synchronized List<BiConsumer<Integer, List<T>>> drainSuccess() {
        List<BiConsumer<Integer, List<T>>> waiters = new ArrayList<>(successWaiters);
        reset();
        return waiters;
    }

    private synchronized List<Consumer<String>> drainFailure() {
        List<Consumer<String>> waiters = new ArrayList<>(failureWaiters);
        reset();
        return waiters;
    }

    /**
     * Called only from synchronized methods, which guard the lists and startedAt.
     */
    private void reset() {
        successWaiters.clear();
        failureWaiters.clear();
        startedAt = 0;
    }

    /**
     * Same in-flight test as join, with the current time passed in.
     */
    synchronized boolean isRunning(long now) {
        return startedAt != 0 && now - startedAt < IN_FLIGHT_TIMEOUT_MS;
    }
}
