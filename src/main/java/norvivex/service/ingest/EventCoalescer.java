/*
 * Collects add, update and remove events per item id and replays them to an IngestSink in batches,
 * folding repeated events for the same id into one pending state. Callers report events through
 * added, updated and removed; each records or merges a Pending entry under a lock on the shared
 * map, then asks for a drain. Drains go through the poster, either at once for removals and for
 * items the immediate predicate accepts, or once per tick via the scheduler. drain empties the
 * map, then emits each state as sink calls in first-seen order, sending consecutive plain adds as
 * one batch.
 */
package norvivex.service.ingest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

public final class EventCoalescer<T> {

    public interface DrainScheduler {
        void schedule(Runnable task, long delayMs);
    }

    /**
     * Net effect of the events seen for one id since the last drain; two-part names record their
     * order, and drain replays them as two sink calls in that order.
     */
    private enum State {
        ADDED,
        UPDATED,
        REMOVED,
        REMOVED_THEN_ADDED,
        REMOVED_THEN_UPDATED,
        UPDATED_THEN_REMOVED,
        ADDED_THEN_REMOVED
    }

    private static final class Pending<T> {
        T item;
        State state;

        Pending(T item, State state) {
            this.item = item;
            this.state = state;
        }
    }

    private final IngestSink<T> sink;
    private final ToIntFunction<T> idOf;
    private final Predicate<T> immediate;
    private final long tickMillis;
    private final Consumer<Runnable> poster;
    private final DrainScheduler scheduler;

    /**
     * Keyed by the int id from idOf; LinkedHashMap keeps the order in which each id was first
     * recorded since the last drain, which is the order drain emits in. Every access synchronizes
     * on the map itself.
     */
    private final Map<Integer, Pending<T>> pending = new LinkedHashMap<>();
    /**
     * True while a delayed drain is waiting, so a burst of non-immediate events schedules only one
     * tick; drain resets it.
     */
    private final AtomicBoolean tickScheduled = new AtomicBoolean(false);

    public EventCoalescer(IngestSink<T> sink,
                          ToIntFunction<T> idOf,
                          Predicate<T> immediate,
                          long tickMillis,
                          Consumer<Runnable> poster,
                          DrainScheduler scheduler) {
        this.sink = sink;
        this.idOf = idOf;
        this.immediate = immediate;
        this.tickMillis = tickMillis;
        this.poster = poster;
        this.scheduler = scheduler;
    }

    public void added(T item) {
        int id = idOf.applyAsInt(item);
        synchronized (pending) {
            Pending<T> p = pending.get(id);
            if (p == null) {
                pending.put(id, new Pending<>(item, State.ADDED));
            } else {
                // The newest item always replaces the stored one, so drain sends the latest object
                // for the id.
                p.item = item;
                // UPDATED folds into ADDED, so the sink sees one add carrying the latest item;
                // ADDED and REMOVED_THEN_ADDED stay unchanged.
                switch (p.state) {
                    case UPDATED:
                        p.state = State.ADDED;
                        break;
                    case REMOVED:
                    case REMOVED_THEN_UPDATED:
                    case UPDATED_THEN_REMOVED:
                        p.state = State.REMOVED_THEN_ADDED;
                        break;
                    // An add after add-then-remove collapses back to one add, e.g. added, removed,
                    // added for id 7 yields a single sink.added.
                    case ADDED_THEN_REMOVED:
                        p.state = State.ADDED;
                        break;
                    default:
                        break;
                }
            }
        }
        requestDrain(item);
    }

    public void updated(T item) {
        int id = idOf.applyAsInt(item);
        synchronized (pending) {
            Pending<T> p = pending.get(id);
            if (p == null) {
                pending.put(id, new Pending<>(item, State.UPDATED));
            } else {
                p.item = item;
                // Repeated updates, and updates after ADDED or either REMOVED_THEN_* state, keep
                // the existing state; after a plain removal or UPDATED_THEN_REMOVED the id becomes
                // REMOVED_THEN_UPDATED.
                switch (p.state) {
                    case REMOVED:
                    case UPDATED_THEN_REMOVED:
                        p.state = State.REMOVED_THEN_UPDATED;
                        break;
                    // Add, remove, update folds to a single ADDED carrying the latest item.
                    case ADDED_THEN_REMOVED:
                        p.state = State.ADDED;
                        break;
                    default:
                        break;
                }
            }
        }
        requestDrain(item);
    }

    public void removed(T item) {
        int id = idOf.applyAsInt(item);
        synchronized (pending) {
            Pending<T> p = pending.get(id);
            if (p == null) {
                pending.put(id, new Pending<>(item, State.REMOVED));
            } else {
                p.item = item;
                // ADDED becomes ADDED_THEN_REMOVED, UPDATED becomes UPDATED_THEN_REMOVED, and a
                // removal after either REMOVED_THEN_* state collapses to REMOVED; the other states
                // stay unchanged.
                switch (p.state) {
                    case ADDED:
                        p.state = State.ADDED_THEN_REMOVED;
                        break;
                    case UPDATED:
                        p.state = State.UPDATED_THEN_REMOVED;
                        break;
                    case REMOVED_THEN_ADDED:
                    case REMOVED_THEN_UPDATED:
                        p.state = State.REMOVED;
                        break;
                    default:
                        break;
                }
            }
        }
        // Removals are always drained right away
        poster.accept(this::drain);
    }

    /**
     * Drops all pending events without notifying the sink; a drain already scheduled then finds
     * the map empty and returns.
     */
    public void clear() {
        synchronized (pending) {
            pending.clear();
        }
    }

    /**
     * Immediate items post a drain at once; otherwise compareAndSet lets only the first caller
     * since the last drain schedule a delayed one, which the scheduler hands to the poster after
     * tickMillis.
     */
    private void requestDrain(T item) {
        if (immediate.test(item)) {
            poster.accept(this::drain);
        } else if (tickScheduled.compareAndSet(false, true)) {
            scheduler.schedule(() -> poster.accept(this::drain), tickMillis);
        }
    }

    private void drain() {
        // Reset before the batch is taken, so any event recorded after the copy finds the flag
        // false and schedules its own tick.
        tickScheduled.set(false);

        List<Pending<T>> batch;
        // Copy and clear under the lock so the sink calls below run without holding it.
        synchronized (pending) {
            if (pending.isEmpty()) return;
            batch = new ArrayList<>(pending.values());
            pending.clear();
        }

        // Consecutive ADDED entries are gathered and flushed before any other state, keeping sink
        // calls in map order; e.g. ADDED a, ADDED b, UPDATED c, ADDED d gives addedAll([a,b]),
        // updated(c), added(d).
        List<T> addRun = new ArrayList<>();
        for (Pending<T> p : batch) {
            if (p.state == State.ADDED) {
                addRun.add(p.item);
                continue;
            }
            flushAddRun(addRun);
            switch (p.state) {
                case UPDATED:          sink.updated(p.item); break;
                case REMOVED:          sink.removed(p.item); break;
                case REMOVED_THEN_ADDED:
                    sink.removed(p.item);
                    sink.added(p.item);
                    break;
                case REMOVED_THEN_UPDATED:
                    sink.removed(p.item);
                    sink.updated(p.item);
                    break;
                case UPDATED_THEN_REMOVED:
                    sink.updated(p.item);
                    sink.removed(p.item);
                    break;
                case ADDED_THEN_REMOVED:
                    sink.added(p.item);
                    sink.removed(p.item);
                    break;
                default: break;
            }
        }
        flushAddRun(addRun);
    }

    /**
     * One add goes to sink.added, two or more go to addedAll as a copy, so clearing the run
     * afterwards does not change the list the sink received.
     */
    private void flushAddRun(List<T> addRun) {
        if (addRun.isEmpty()) return;
        if (addRun.size() == 1) {
            sink.added(addRun.get(0));
        } else {
            sink.addedAll(new ArrayList<>(addRun));
        }
        addRun.clear();
    }
}
