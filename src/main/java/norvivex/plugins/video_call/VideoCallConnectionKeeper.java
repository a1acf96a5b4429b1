package norvivex.plugins.video_call;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ticker.Ticker;
import norvivex.plugins.video_call.model.MultiTypeCall;
import norvivex.plugins.video_call.model.VideoCallAction;
import norvivex.plugins.video_call.model.VideoCallState;
import norvivex.plugins.video_call.service.EventServiceWithVideoWall;
import norvivex.plugins.video_call.util.VideoCallUtils;

public class VideoCallConnectionKeeper implements VideoCallStateObserver {
    private static final long INIT_CALL_DELAY = 20 * 1000L; // timeout if called user didn't accept call
    private static final long PING_WAITING_DELAY = 20 * 1000L; // timeout if one of user looses internet
    private static final long WAITING_ANSWER_DELAY = 30 * 1000L; // ring 30s, then cancel outgoing
    private static final long PING_DELAY = 2 * 1000L;

    // Diagnostic thresholds. A healthy call gets a VIDEO_CALL_PING from the peer every
    // PING_DELAY (2s). A gap beyond PING_GAP_WARN_MS (< the silence checks below, so this logs
    // *before* teardown) means that side didn't see the peer's ping for that window.
    private static final long PING_GAP_WARN_MS = 4 * 1000L;

    private static final Logger logger = LoggerFactory.getLogger(VideoCallConnectionKeeper.class.getName());

    /**
     * Volatile because the ticker thread reassigns and stops it inside timeoutTickerTask while
     * other threads replace it.
     */
    private volatile Future timeoutTimerTask;
    private Future pingTimerTask;

    private Map<MultiTypeCall, Long> collectionKeeperTimeoutRecords = new ConcurrentHashMap<>();

    // Liveness watchdog: last time the peer sent a VIDEO_CALL_PING for this call,
    // as monotonic nanos (immune to wall-clock jumps). Refreshed in onActionReceived for PING;
    // checked on each ping-tick of an Active call (not only on inbound events, so a dead peer
    // is detected even though it never sends us anything).
    private final Map<MultiTypeCall, Long> lastPeerPingNanos = new ConcurrentHashMap<>();

    // Diagnostics: per-call count of peer pings observed on this side, and whether a
    // long-gap warning has already been logged for the current gap (so we log once per gap, not
    // every tick). Pure observability — does not change call lifecycle.
    private final Map<MultiTypeCall, Long> pingCounts = new ConcurrentHashMap<>();
    private final Set<MultiTypeCall> pingGapWarned = ConcurrentHashMap.newKeySet();

    private EventServiceWithVideoWall service;

    public VideoCallConnectionKeeper(EventServiceWithVideoWall service) {
        this.service = service;
    }


    @Override
    public void onStateChanged(MultiTypeCall videoCall) {
        if (videoCall == null)
            return;
        VideoCallState state = videoCall.getState();
        switch (state) {
            case Initiated:
                startTimeoutTimer(INIT_CALL_DELAY, videoCall);
                break;
            case Ringing:
                startTimeoutTimer(WAITING_ANSWER_DELAY, videoCall);
                startPinging();
                break;
            case Active:
                // Start the liveness clock when the call goes Active, not only on the
                // first received ping. Only for ping-driven call types.
                if (VideoCallUtils.isPingDrivenCall(videoCall)) {
                    // Seeding the clock here means a peer that never sends a single ping is still
                    // ended about 20 s after going Active.
                    lastPeerPingNanos.put(videoCall, System.nanoTime());
                    pingCounts.putIfAbsent(videoCall, 0L); // per-call ping count (diagnostic)
                }
                startTimeoutTimer(PING_WAITING_DELAY, videoCall);
                startPinging();
                break;
            case Idle:
                // Idle removes every trace of the call before stopTimer possibly clears all maps.
                collectionKeeperTimeoutRecords.remove(videoCall);
                lastPeerPingNanos.remove(videoCall);
                pingCounts.remove(videoCall);
                pingGapWarned.remove(videoCall);
                stopTimer();
                break;
        }
    }

    private void startPinging() {
        // Stops any earlier ping ticker so that repeated Ringing or Active transitions never run
        // two tickers. It pings once at once and then every PING_DELAY.
        Ticker.stop(pingTimerTask);
        service.ping();
        pingTimerTask = Ticker.start(() -> {
            service.ping();
            long now = System.nanoTime();
            warnOnPingGaps(now);
            // Runs on every ping tick, so a silent peer is detected without waiting for any
            // inbound event.
            checkPeerLiveness(now);
        }, PING_DELAY, PING_DELAY);
    }

    @Override
    public void onActionReceived(VideoCallAction action, int actorId) {
        MultiTypeCall call = service.getCallByUserId(actorId);
        if (call == null)
            return;

        switch (action) {
            case Ping:
                // Record that the peer is alive as soon as we see its ping, before
                // extending the watchdog — a received ping is liveness evidence in its own right.
                // Only ping-driven call types feed the ping watchdog.
                if (VideoCallUtils.isPingDrivenCall(call)) {
                    lastPeerPingNanos.put(call, System.nanoTime());
                    // merge starts the count at 1 when the call has no entry yet.
                    pingCounts.merge(call, 1L, Long::sum); // count from the moment this side sees the ping
                    pingGapWarned.remove(call);            // re-arm the per-gap long-gap warning
                }
                // Every received ping, whatever the call type, pushes this call's deadline
                // PING_WAITING_DELAY further out.
                startTimeoutTimer(PING_WAITING_DELAY, call);
                break;
        }
    }

    /**
     * One shared timeout ticker serves every call. Each call replaces it and reschedules it for
     * the earliest deadline across all records. Synchronized so that two callers cannot both
     * cancel and then both start a ticker.
     */
    private synchronized void startTimeoutTimer(long delay, MultiTypeCall call) {
        if (timeoutTimerTask != null) {
            timeoutTimerTask.cancel(false);
            Ticker.stop(timeoutTimerTask);
        }
        final long now = System.currentTimeMillis();
        collectionKeeperTimeoutRecords.put(call, now + delay);

        final Optional<Long> nearest = getNearestETime(collectionKeeperTimeoutRecords);
        // The map always holds the entry put just above, so get() cannot be empty. The 10 ms floor
        // keeps the delay positive when the nearest deadline has passed. For example, with
        // deadlines now+20000 and now+5000, the ticker fires after 5000 ms.
        final long left = Math.max(10L, nearest.get() - now);
        {
            final VideoCallState startState = call.getState();
            timeoutTimerTask = Ticker.start(() -> timeoutTickerTask(call, startState), left, left);
        }
    }

    private void timeoutTickerTask(MultiTypeCall call, VideoCallState waitingForState) {
        // The tick serves every record, whatever state the call that scheduled it has moved to,
        // so the deadlines of other calls are still processed.
        Ticker.stop(timeoutTimerTask);

        List<MultiTypeCall> expired = new ArrayList<>();
        long tNow = System.currentTimeMillis();
        for (Map.Entry<MultiTypeCall, Long> entry : collectionKeeperTimeoutRecords.entrySet()) {
            final long endTime = entry.getValue();
            if (endTime < tNow) expired.add(entry.getKey());
        }

        // Every expired record leaves the map before any state change is announced below. The
        // notifications then run against a map that no longer holds them.
        for (MultiTypeCall videoCall : expired) {
            collectionKeeperTimeoutRecords.remove(videoCall);
        }
        for (MultiTypeCall videoCall : expired) {
            // Expired Active calls only lose their deadline here. Ending a silent Active call is
            // left to checkPeerLiveness.
            if (videoCall.getState() != VideoCallState.Active) {
                videoCall.setState(VideoCallState.Idle);
                service.onStateChanged(videoCall);
            }
        }

        Optional<Long> next = getNearestETime(collectionKeeperTimeoutRecords);

        if (next.isPresent()) {
            // Measured from tNow, the time the expiry scan used, so the next tick lines up with
            // the next earliest deadline.
            final long nextWaiting =  Math.max(10L, next.get() - tNow);
            final VideoCallState startState = call.getState();
            timeoutTimerTask = Ticker.start(() -> timeoutTickerTask(call, startState), nextWaiting, nextWaiting);
        } else {
            logger.warn("all timers finished");
        }
    }

    // Liveness watchdog (called from the ping-driven tick, i.e. every PING_DELAY
    // for an Active call — independent of inbound events). If an Active ping-driven call has
    // received no peer ping within PING_WAITING_DELAY, the peer is gone — end it.
    void checkPeerLiveness(long nowNanos) {
        // staleActiveCalls returns a separate list, so the maps can be changed inside this loop.
        for (MultiTypeCall call : staleActiveCalls(lastPeerPingNanos, nowNanos, PING_WAITING_DELAY)) {
            logger.warn("Ending held " + call.getType() + " call: no peer ping for " + PING_WAITING_DELAY
                    + "ms (TR-1774 liveness watchdog). " + String.valueOf(pingCounts.getOrDefault(call, 0L))
                    + " pings received this call (TR-1796 diagnostic).");
            // Clear state so a later recovery of the same device doesn't immediately re-fire.
            lastPeerPingNanos.remove(call);
            pingCounts.remove(call);
            pingGapWarned.remove(call);
            call.setState(VideoCallState.Idle);
            service.onStateChanged(call);
        }
    }

    // Diagnostic: warn once per gap when this side hasn't seen the peer's ping for a
    // tick-interval sized gap, but the gap is still short of the PING_WAITING_DELAY teardown
    // above. Pure observability.
    private void warnOnPingGaps(long nowNanos) {
        for (Map.Entry<MultiTypeCall, Long> entry : lastPeerPingNanos.entrySet()) {
            MultiTypeCall call = entry.getKey();
            if (call.getState() == VideoCallState.Active && VideoCallUtils.isPingDrivenCall(call)) {
                long gapMs = TimeUnit.NANOSECONDS.toMillis(nowNanos - entry.getValue());
                // Warns only inside the window [4000, 20000) ms. A 6000 ms gap logs once, and
                // later ticks in the same gap are suppressed by pingGapWarned. At 20000 ms or
                // more, teardown by checkPeerLiveness takes over.
                if (gapMs >= PING_GAP_WARN_MS && gapMs < PING_WAITING_DELAY) {
                    if (pingGapWarned.add(call)) {
                        logger.warn("Peer ping gap on " + call.getType() + " call: " + gapMs
                                + "ms with no VIDEO_CALL_PING (teardown at " + PING_WAITING_DELAY
                                + "ms) - peer may be churning (TR-1796 diagnostic).");
                    }
                } else if (gapMs < PING_WAITING_DELAY) {
                    pingGapWarned.remove(call); // fresh ping has arrived; re-arm for the next gap
                }
            }
        }
    }

    // Pure: which Active ping-driven calls have been silent longer than limitMs.
    static List<MultiTypeCall> staleActiveCalls(Map<MultiTypeCall, Long> lastPingNanos,
                                                long nowNanos, long limitMs) {
        List<MultiTypeCall> stale = new ArrayList<>();
        for (Map.Entry<MultiTypeCall, Long> entry : lastPingNanos.entrySet()) {
            MultiTypeCall call = entry.getKey();
            if (call.getState() == VideoCallState.Active
                    && VideoCallUtils.isPingDrivenCall(call)
                    && isPeerSilent(entry.getValue(), nowNanos, limitMs)) {
                stale.add(call);
            }
        }
        return stale;
    }

    // Monotonic silence check, strictly greater than limitMs (a call exactly at the limit is
    // not yet dead).
    static boolean isPeerSilent(long lastPingNanos, long nowNanos, long limitMs) {
        // Strictly greater than the limit. With a 20000 ms limit, a silence of exactly 20000 ms is
        // alive and 20001 ms is silent. Monotonic nanos make the result independent of wall-clock
        // changes.
        return (nowNanos - lastPingNanos) > TimeUnit.MILLISECONDS.toNanos(limitMs);
    }

    @NotNull
    private Optional<Long> getNearestETime(Map<MultiTypeCall, Long> collectionKeeperTimeoutRecords) {
        // Earliest deadline in milliseconds. An empty map gives an empty Optional.
        return collectionKeeperTimeoutRecords.values().stream().min((t, v1) -> Math.toIntExact(t - v1));
    }

    public void stopTimer() {
        // Does nothing while any call is still Initiated, so records, counters and both tickers
        // survive in that case.
        if (!service.checkForInCall(VideoCallState.Initiated)) {
            collectionKeeperTimeoutRecords.clear();
            lastPeerPingNanos.clear(); // with the clears below, no stale pingCounts/gap-warn flags carry across cycles
            pingCounts.clear();
            pingGapWarned.clear();
            Ticker.stop(timeoutTimerTask);
            Ticker.stop(pingTimerTask);
            // Nulled so that the next startTimeoutTimer skips cancelling a ticker that was already
            // stopped.
            timeoutTimerTask = null;
            pingTimerTask = null;
        }
    }

    public void stop() {
        stopTimer();
        Ticker.stop(timeoutTimerTask);
        Ticker.stop(pingTimerTask);
        timeoutTimerTask = null;
        pingTimerTask = null;
        // Cleared after stopTimer, which still needs the service for its Initiated check.
        service = null;
    }

    /**
     * ConnectionKeeperRecord stores the deadline for a call.
     */
    public static class ConnectionKeeperRecord {
        MultiTypeCall call;
        long deadline;
        public ConnectionKeeperRecord(MultiTypeCall call, long deadline) {
            this.call = call;
            this.deadline = deadline;
        }
    }
}
