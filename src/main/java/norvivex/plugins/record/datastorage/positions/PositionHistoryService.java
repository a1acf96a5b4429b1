/*
 * Records incoming GPS and indoor position messages to local history and notifies listeners of
 * each new entry and each trim. onDataReceived picks a handler by message type and the record
 * plugin's flags; the handler parses the JSON, works out a timestamp in millis, queues the
 * database write on a single daemon thread and then builds an in-memory entry for listeners
 * straight away. start must run first: until then, and after stop, repository and writeExecutor
 * are null, so writes are skipped and reads return empty lists or false. When the bounded write
 * queue fills, the oldest pending write is discarded and counted.
 */
package norvivex.plugins.record.datastorage.positions;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.Restriction;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.IndoorUtil;
import norvivex.plugins.indoor.position.IndoorPosition;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.plugins_common.local_map.position.GpsPositionBuilder;
import norvivex.service.connection.ConnectionServiceListener;

public class PositionHistoryService implements ConnectionServiceListener {

    private static final Logger logger = LoggerFactory.getLogger(PositionHistoryService.class.getName());

    /**
     * Package-visible capacity of the pending-write queue; beyond it the oldest write is dropped.
     */
    static final int WRITE_QUEUE_CAPACITY = 2048;
    /**
     * A warning is logged on the 1st, 501st, 1001st and later such drops, not on every one.
     */
    private static final int DROP_LOG_INTERVAL = 500;

    public static final Gson gson = new GsonBuilder().create();

    private RecordPlugin recordPlugin;
    /**
     * Copy-on-write, so listeners may be added or removed while a notification loop runs without a
     * ConcurrentModificationException; each forEach iterates a snapshot.
     */
    private final List<PositionHistoryServiceListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * When non-null, start uses this instead of creating a repository.
     */
    private final PositionHistoryRepository injectedRepository;
    /**
     * Volatile like writeExecutor so callers on other threads see start and stop; each caller
     * reads it once into a local and uses that copy.
     */
    private volatile PositionHistoryRepository repository = null;
    private volatile ThreadPoolExecutor writeExecutor;
    /**
     * Counts every lost write: queue overflow, a failed re-offer, rejection after shutdown, or a
     * RejectedExecutionException from execute.
     */
    private final AtomicLong droppedWrites = new AtomicLong();

    public PositionHistoryService(RecordPlugin recordPlugin) {
        this(recordPlugin, null);
    }

    /**
     * Test constructor with an injected repository.
     */
    PositionHistoryService(RecordPlugin recordPlugin, PositionHistoryRepository repository) {
        this.recordPlugin = recordPlugin;
        this.injectedRepository = repository;
    }

    /**
     * Binds the repository and starts the asynchronous write executor.
     * Must be called before create functions are used.
     */
    public void start() {
        // Each call creates a new executor and, without an injected repository, a new repository.
        this.repository = injectedRepository != null ? injectedRepository : new PositionHistoryRepository();
        this.writeExecutor = newWriteExecutor();
    }

    /**
     * Stops the asynchronous write executor without waiting for queued writes.
     * No-op if already stopped.
     */
    public void stop() {
        // Fields are cleared before shutdown so new enqueueWrite calls return early; tasks already
        // queued captured their own repository reference and still run, because shutdown lets
        // submitted tasks finish.
        ThreadPoolExecutor executor = this.writeExecutor;
        this.writeExecutor = null;
        this.repository = null;
        if (executor != null) {
            executor.shutdown();
        }
    }

    private ThreadPoolExecutor newWriteExecutor() {
        // One worker, so writes reach the database in submission order; core and maximum size are
        // equal, so the zero keep-alive has no effect.
        return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<Runnable>(WRITE_QUEUE_CAPACITY),
                runnable -> {
                    Thread thread = new Thread(runnable, "position-history-writer");
                    // Daemon, so a pending backlog does not keep the JVM alive.
                    thread.setDaemon(true);
                    return thread;
                },
                this::onWriteQueueFull);
    }

    /**
     * Rejection handler, run on the submitting thread when the queue is full or the executor is
     * shut down.
     */
    private void onWriteQueueFull(Runnable rejected, ThreadPoolExecutor executor) {
        // After shutdown the write is only counted, not re-queued.
        if (executor.isShutdown()) {
            droppedWrites.incrementAndGet();
            return;
        }
        // Queue full and consumer behind: drop the oldest pending write to keep accepting live data.
        executor.getQueue().poll();
        long dropped = droppedWrites.incrementAndGet();
        // Example: the 1st, 501st and 1001st drop log; the count also includes drops from the
        // other paths.
        if (dropped % DROP_LOG_INTERVAL == 1) {
            logger.warn("Position history write queue full ({} entries); dropped {} oldest write(s) so far - "
                    + "the local store cannot keep up with incoming position telemetry", WRITE_QUEUE_CAPACITY, dropped);
        }
        // offer rather than put, so the caller never blocks; if another producer took the freed
        // slot first, this write is the one lost.
        if (!executor.getQueue().offer(rejected)) {
            droppedWrites.incrementAndGet();
        }
    }

    /**
     * Asynchronously persists a position; the database write is performed off the caller's thread.
     */
    void enqueueWrite(Integer userId, long date, String gps, String indoor) {
        // Snapshots of the volatile fields, so a concurrent stop cannot null them between the
        // check and the use.
        PositionHistoryRepository target = repository;
        ThreadPoolExecutor executor = writeExecutor;
        if (target == null || executor == null) {
            return;
        }
        try {
            executor.execute(() -> {
                try {
                    // The task uses the captured repository even if stop runs before it executes;
                    // the boolean result of add is not used.
                    target.add(userId, date, gps, indoor);
                } catch (Exception exception) {
                    logger.error(ExceptionUtils.buildStackTrace(exception));
                }
            });
        } catch (RejectedExecutionException rejected) {
            droppedWrites.incrementAndGet();
        }
    }

    /** Accumulated number of dropped (backlogged) position writes. */
    long getDroppedWriteCount() {
        return droppedWrites.get();
    }

    /**
     * Waits until all enqueued writes have been processed (true) or the timeout expires (false).
     */
    boolean awaitWritesDrained(long timeout, TimeUnit unit) throws InterruptedException {
        // Polls every 5 ms until the deadline; a stopped service, with a null executor, counts as
        // drained.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (System.nanoTime() < deadline) {
            ThreadPoolExecutor executor = writeExecutor;
            // Both checks are needed: the queue is already empty once the worker takes the last
            // task, which is still running until the active count falls to zero.
            if (executor == null || (executor.getQueue().isEmpty() && executor.getActiveCount() == 0)) {
                return true;
            }
            Thread.sleep(5);
        }
        return false;
    }

    /**
     * Trims position history and notifies listeners.
     */
    public boolean trim(long date) {
        // Listeners get onHistoryTrimmed only when the repository reports success.
        PositionHistoryRepository repo = repository;
        if (repo == null) return false;
        boolean trimmed = repo.trim(date);
        if (trimmed) {
            listeners.forEach(listener -> listener.onHistoryTrimmed(date));
        }
        return trimmed;
    }

    public List<PositionHistory> getAllHistory() {
        PositionHistoryRepository repo = repository;
        if (repo == null) return new ArrayList<>();
        return repo.getAll();
    }

    public List<PositionHistory> get(Restriction<PositionHistory> restriction) {
        PositionHistoryRepository repo = repository;
        if (repo == null) return new ArrayList<>();
        return repo.get(restriction);
    }

    @Override
    public void onDataReceived(String type, String data) {
        // Blank type or data is ignored before any parsing.
        if (StringUtils.isBlank(type) || StringUtils.isBlank(data))
            return;

        // Other types, and types whose recording flag is off, are dropped here.
        if (type.equals("pos_post") && recordPlugin.isRecordGpsEnabled()) {
            onGpsPositionReceived(data);
        } else if (type.equals("indoor_position") && recordPlugin.isRecordIndoorEnabled()) {
            onIndoorPositionReceived(data);
        }
    }

    /**
     * Triggers when new GPS position has been received.
     * @param data raw data position information.
     */
    void onGpsPositionReceived(String data) {
        // The gps column later gets the raw received JSON, not a re-serialization of this parsed
        // object.
        GpsPosition gpsPosition = gson.fromJson(data, GpsPosition.class);

        // Falls back to the receive time when the message has no timestamp or the conversion gives
        // -1; e.g. an empty timestamp leaves -1, so the current millis are used.
        long time = -1;
        if (!StringUtils.isEmpty(gpsPosition.getTimestamp())) {
            time = TimeUtils.getTimeMillis(gpsPosition.getTimestamp());
        }

        if (time == -1) {
            time = System.currentTimeMillis();
        }

        enqueueWrite(gpsPosition.getUserId(), time, data, null);

        // Listeners get an entity built from the same values with id Long.MAX_VALUE, not one read
        // back from the database, so they are notified even if the queued write is later dropped
        // or fails.
        PositionHistory posHistory = PositionHistoryBuilder.build(ConnectionUtil.HOST_HASH, Long.MAX_VALUE,
                gpsPosition.getUserId(), time, data, null);
        listeners.forEach(listener -> listener.onPositionHistoryCreated(posHistory));
    }

    /**
     * Triggers when new indoor position has been received.
     * @param data raw data position information.
     */
    private void onIndoorPositionReceived(String data) {
        IndoorPosition position = gson.fromJson(data, IndoorPosition.class);
        // Location and level names come from the indoor localization plugin; a null lookup result
        // just leaves that name null in IndoorPositionInfo.
        IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
        IndoorLocation location = plugin.getLocation(position.getIndoorLocationId());
        IndoorLocationLevel locationLevel = plugin.getLocationLevel(position.getIndoorLevelId());
        // The user id is cast to int for the history column.
        int userId = (int) (position != null ? position.getUserId() : -1);
        
        long time = -1;
        if (!StringUtils.isEmpty(position.getDateTime())) {
            time = TimeUtils.getTimeMillis(position.getDateTime());
        }

        if (time == -1) {
            time = System.currentTimeMillis();
        }
        
        IndoorUtil.ToAddCoordinates(position.getIndoorLevelId(), position);
        String gps = null;
        // A GPS form is stored only when the position has coordinates after the call above;
        // otherwise gps stays null.
        if(position.getGpsCoordinates() != null) {
            gps = gson.toJson(
                    GpsPositionBuilder.toPosition(position.getGpsCoordinates().getLat(), position.getGpsCoordinates().getLon(), time, userId
                            , position.getBuildingName(), position.getLevelName()));
        }

        IndoorPositionInfo ipi = new IndoorPositionInfo(position, location != null? location.getName() : null, locationLevel != null ? locationLevel.getName() : null);

        // The database gets the IndoorPositionInfo JSON, with location and level names, in the
        // indoor column.
        enqueueWrite(userId, time, gps, gson.toJson(ipi));

        // Unlike the stored row, the listener entity carries the raw received JSON as indoor,
        // without the added names.
        PositionHistory posHistory = PositionHistoryBuilder.build(ConnectionUtil.HOST_HASH, Long.MAX_VALUE, userId, time,
                gps, data);
        listeners.forEach(listener -> listener.onPositionHistoryCreated(posHistory));
    }

    public void addListener(PositionHistoryServiceListener positionHistoryServiceListener) {
        listeners.add(positionHistoryServiceListener);
    }

    public void removeListener(PositionHistoryServiceListener positionHistoryServiceListener) {
        listeners.remove(positionHistoryServiceListener);
    }
}
