package norvivex.plugins.dguc.cross_server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.IntPredicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;
import norvivex.plugins.dguc.cross_server.service_connection.ICrossChannelConnectionService;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;

/**
 * Merges the channels of one LIO call that sit on this workstation into a
 * single united call connection, creating it or adding the missing channels
 * to it.
 *
 * @see UnitedCallCleanup
 * @see UnitedCallWrites
 */
public final class LioCallAutoMerge {
    private static final Logger logger = LoggerFactory.getLogger(LioCallAutoMerge.class.getName());

    public static final String LIO_UNIQUE_ID = "lio_unique_id";

    /** How many entries each memory keeps before the oldest are dropped. */
    static final int MEMORY = 256;

    /** How long a call counts as in flight before a new request may start it again. */
    static final long IN_FLIGHT_TIMEOUT_MS = 30_000;

    private static final String AUTO_MERGE_PREFIX = "united call lio ";

    /** The delay before the connections are read again after a write. */
    static final long VERIFY_DELAY_MS = 3_000;

    /** How many writes of one round may be lost or fail before it gives up. */
    static final int MAX_LOST_WRITES = 2;

    /** How many connection lists that came too late are read again before a round gives up. */
    static final int MAX_LATE_ANSWERS = 2;

    /** What to do with a call's channels, the connection to write and the channels it adds. */
    public record Decision(Kind kind, CSConnectionDto connection, List<Integer> channelIds) {
        static final Decision NOTHING = new Decision(Kind.NOTHING, null, List.of());
    }

    public enum Kind {
        /** Nothing to do. */
        NOTHING,
        /** A new united call is created under {@link #newName(String, long) a name of its own}. */
        CREATE,
        /** The missing channels are added to an existing united call. */
        JOIN,
        /** All channels are already in the united call. */
        MERGED
    }

    /** What the host provides: the call channels, the threads, the clock and the reports. */
    public interface Host {
        /** The plugin's call channels. */
        Collection<CallChannel> callChannels();

        /** This workstation's number. */
        String myWorkstationId();

        /** Runs the task on the host thread. */
        void execute(Runnable task);

        /** The current time in milliseconds. */
        long now();

        /** Runs the task once the delay has elapsed. */
        void later(Runnable task, long delayMs);

        /** Reports that the channels cannot be merged. */
        void unavailable(CrossConnectionReject reject);

        /** Tells the host that a connection was written. */
        void changed();
    }

    /** Keeps track of the united calls this workstation wrote or owns. */
    public interface CleanUp {
        void owned(String connectionName, Integer connectionId);

        void disowned(String connectionName);

        long mark();

        void written(String connectionName, Collection<Integer> channelIds, long mark);

        void left(int channelId, String connectionName);
    }

    public record CallChannel(int id, String lioUniqueId, String workstationId) {
    }

    private final ICrossChannelConnectionService service;
    private final MergeReader reader;
    /** Whether a trunk id belongs to this server. */
    private final IntPredicate isLocalTrunk;
    private final UnitedCallWrites writes;
    private final CleanUp cleanUp;
    private final Host host;

    private final LinkedHashMap<String, String> ownedByCall = new LinkedHashMap<>();
    private boolean closed;
    private int writesInFlight;
    private final Map<String, Long> inFlightSince = new HashMap<>();
    private final Set<String> again = new HashSet<>();
    private final LinkedHashSet<String> unmergedByDispatcher = new LinkedHashSet<>();
    private final LinkedHashSet<Integer> releasedByDispatcher = new LinkedHashSet<>();
    private final Set<CrossConnectionReject.Reason> reported = EnumSet.noneOf(CrossConnectionReject.Reason.class);

    public LioCallAutoMerge(ICrossChannelConnectionService service, MergeReader reader,
            IntPredicate isLocalTrunk, UnitedCallWrites writes, CleanUp cleanUp, Host host) {
        this.service = service;
        this.reader = reader;
        this.isLocalTrunk = isLocalTrunk;
        this.writes = writes;
        this.cleanUp = cleanUp;
        this.host = host;
    }

    /** Stops new rounds and waits up to {@code timeoutMs} for the writes in flight. */
    public void close(long timeoutMs) {
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        synchronized (this) {
            closed = true;
            try {
                long left;
                // Loops because timedWait may wake early or spuriously; the remaining time is
                // recomputed against one fixed deadline.
                while (writesInFlight > 0 && (left = deadline - System.nanoTime()) > 0)
                    TimeUnit.NANOSECONDS.timedWait(this, left);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and close returns without waiting further,
                // logging any writes still unanswered.
                Thread.currentThread().interrupt();
            }
            if (writesInFlight > 0) logger.warn(
                    "disconnecting with {} united call write(s) of the automatic merge unanswered",
                    writesInFlight);
        }
    }

    /** Requests a merge of the call's channels on the host thread. */
    public void onCallChannelChanged(String lioUniqueId) {
        if (isBlank(lioUniqueId)) return;
        host.execute(() -> request(lioUniqueId));
    }

    /** Remembers the calls the dispatcher unmerged; they are not merged again. */
    public void onDispatcherUnmerged(Collection<String> lioUniqueIds) {
        synchronized (this) {
            for (String id : lioUniqueIds)
                if (!isBlank(id)) remember(unmergedByDispatcher, id);
        }
    }

    /** Remembers a channel the dispatcher released; it is kept out of merges. */
    public void onChannelReleased(int channelId) {
        synchronized (this) {
            remember(releasedByDispatcher, channelId);
        }
    }

    /** Lets a released channel be merged again. */
    public void onChannelAdded(int channelId) {
        synchronized (this) {
            releasedByDispatcher.remove(channelId);
        }
    }

    /** Where every entry path comes back together - on the host thread. */
    private void request(String lioUniqueId) {
        synchronized (this) {
            if (closed || unmergedByDispatcher.contains(lioUniqueId)) return;
            Long since = inFlightSince.get(lioUniqueId);
            // A round younger than IN_FLIGHT_TIMEOUT_MS blocks a second round for the same call;
            // the request is parked in again and rerun by finishLocked. After the timeout a stuck
            // round no longer blocks, so two rounds may then overlap.
            if (since != null && host.now() - since < IN_FLIGHT_TIMEOUT_MS) {
                again.add(lioUniqueId);
                return;
            }
            // Marked in flight under the lock before any reading, so two requests racing on the
            // host thread cannot both start a round.
            inFlightSince.put(lioUniqueId, host.now());
        }
        Collection<CallChannel> channels = host.callChannels();
        String myWorkstation = host.myWorkstationId();
        // Runs before the count check so that a call whose channels all moved to another
        // workstation gives up its name even though no round starts.
        letGoIfMovedAway(lioUniqueId, channels, myWorkstation);
        // Fewer than two channels here means nothing to merge; the in-flight mark is still cleared
        // so a parked request can run.
        if (channelsToMerge(lioUniqueId, channels, myWorkstation, released()).size() < 2) {
            finish(lioUniqueId);
            return;
        }
        step(new Round(lioUniqueId));
    }

    /** What is carried from one reading and writing of a call to the next. */
    private static final class Round {
        final String lioUniqueId;
        final Map<Integer, String> written = new HashMap<>();
        int lostWrites;
        boolean lastFailed;
        int lateAnswers;

        Round(String lioUniqueId) {
            this.lioUniqueId = lioUniqueId;
        }
    }

    /** Reads the connections in a write turn and acts on them on the host thread. */
    private void step(Round round) {
        String lioUniqueId = round.lioUniqueId;
        writes.submit(turn -> reader.read(
                (trunk, connections) -> host.execute(() -> act(round, trunk, connections, turn)),
                reject -> {
                    logger.error("LIO call {}: its channels cannot be merged: {}", lioUniqueId, reject.logText());
                    boolean first;
                    synchronized (this) {
                        // Each reject reason is reported to the host only once for the lifetime of
                        // this object; later rejects of the same reason are only logged.
                        first = reported.add(reject.reason());
                    }
                    if (first) host.unavailable(reject);
                    turn.done();
                    finish(lioUniqueId);
                },
                reason -> {
                    logger.error("LIO call {}: cannot read the connections to merge its channels: {}",
                            lioUniqueId, reason);
                    turn.done();
                    finish(lioUniqueId);
                }));
    }

    private void act(Round round, CSTrunkDto trunk, List<CSConnectionDto> connections,
            UnitedCallWrites.Turn turn) {
        String lioUniqueId = round.lioUniqueId;
        // A connection list read for a turn that is no longer current may predate another write;
        // it is read again up to MAX_LATE_ANSWERS times, so with 2 the third late list ends the
        // round.
        if (!turn.isCurrent()) {
            round.lateAnswers++;
            if (round.lateAnswers <= MAX_LATE_ANSWERS) {
                logger.warn("LIO call {}: the connection list came too late, reading it again", lioUniqueId);
                step(round);
            } else {
                logger.error("LIO call {}: the connection list keeps coming too late; not merged now",
                        lioUniqueId);
                finish(lioUniqueId);
            }
            return;
        }
        Runnable done = turn::done;
        synchronized (this) {
            // Checked again after the read, since close or a dispatcher unmerge may have happened
            // while the list was on its way; the turn is still released.
            if (closed || unmergedByDispatcher.contains(lioUniqueId)) {
                done.run();
                finishLocked(lioUniqueId);
                return;
            }
        }
        // Runs before decide so channels that moved to another call are no longer tracked as
        // written by this round and do not count toward a lost write.
        handOverLeft(round);
        // The mark is taken before deciding, so the clean-up can tell this write apart from
        // changes it saw afterwards.
        long mark = cleanUp.mark();
        Decision decision = decide(lioUniqueId, host.callChannels(), host.myWorkstationId(), released(),
                connections, trunk.getId(), isLocalTrunk, newName(lioUniqueId, host.now()));
        CSConnectionDto connection = decision.connection();
        switch (decision.kind()) {
            case CREATE:
            case JOIN: {
                String lostName = null;
                boolean lost;
                synchronized (this) {
                    // Every channel to add was confirmed before and the previous write did not
                    // fail, yet the server lacks them: that counts as a lost write. After a failed
                    // write the same situation is just a retry and is not counted twice.
                    lost = !round.lastFailed && round.written.keySet().containsAll(decision.channelIds());
                    // Any written channel gives the name, since all channels of one confirmed
                    // write map to the same connection name.
                    if (lost) lostName = round.written.get(decision.channelIds().get(0));
                }
                if (lost) {
                    round.lostWrites++;
                    if (round.lostWrites > MAX_LOST_WRITES) {
                        logger.error("LIO call {}: '{}' is still not stored, {} writes lost or failed; giving up",
                                lioUniqueId, lostName, round.lostWrites);
                        done.run();
                        finish(lioUniqueId);
                        return;
                    }
                    // These channels were confirmed as written before, yet the server does not hold them.
                    logger.warn("LIO call {}: the server confirmed '{}' but it is not stored; writing it again",
                            lioUniqueId, lostName);
                }
                write(round, decision, mark, done);
                break;
            }
            case MERGED:
                if (isOwn(lioUniqueId, connection)) own(lioUniqueId, connection.getName(), connection.getId());
                done.run();
                finish(lioUniqueId);
                break;
            default:
                done.run();
                finish(lioUniqueId);
                break;
        }
    }

    /** Adds or updates the decided connection and handles the server's answer once. */
    private void write(Round round, Decision decision, long mark, Runnable done) {
        String lioUniqueId = round.lioUniqueId;
        CSConnectionDto connection = decision.connection();
        // The service may answer more than once or with both outcomes; only the first answer is
        // acted on, so writesInFlight is decremented exactly once per write.
        AtomicBoolean answered = new AtomicBoolean();
        Consumer<CSConnectionDto> confirmed = stored -> {
            if (!answered.compareAndSet(false, true)) return;
            logger.warn("LIO call {}: channels {} {} '{}'", lioUniqueId, decision.channelIds(),
                    decision.kind() == Kind.CREATE ? "merged into" : "joined", connection.getName());
            // Prefer the id from the stored answer over the one that was sent.
            Integer id = stored != null && stored.getId() != null ? stored.getId() : connection.getId();
            if (isOwn(lioUniqueId, connection)) own(lioUniqueId, connection.getName(), id);
            cleanUp.written(connection.getName(), decision.channelIds(), mark);
            boolean stillOpen;
            synchronized (this) {
                decision.channelIds().forEach(channelId -> round.written.put(channelId, connection.getName()));
                round.lastFailed = false;
                // notifyAll wakes close, which waits on this object until writesInFlight reaches
                // zero.
                writesInFlight--;
                notifyAll();
                stillOpen = !closed;
            }
            host.changed();
            done.run();
            // Read again later to check that the write is stored.
            if (stillOpen) lookAgainLater(round);
            else finish(lioUniqueId);
        };
        Consumer<String> failed = reason -> {
            if (!answered.compareAndSet(false, true)) return;
            boolean leaving;
            boolean again;
            synchronized (this) {
                writesInFlight--;
                notifyAll();
                round.lastFailed = true;
                leaving = closed;
                // Failures share the lostWrites budget with lost writes; with MAX_LOST_WRITES 2, a
                // third loss or failure gives up. Once closed no retry is scheduled.
                again = !leaving && ++round.lostWrites <= MAX_LOST_WRITES;
            }
            done.run();
            if (again) {
                logger.warn("LIO call {}: channels {} were not merged into '{}': {}; looking again in {} ms",
                        lioUniqueId, decision.channelIds(), connection.getName(), reason, VERIFY_DELAY_MS);
                lookAgainLater(round);
            } else if (leaving) {
                logger.error("LIO call {}: channels {} were not merged into '{}': {}",
                        lioUniqueId, decision.channelIds(), connection.getName(), reason);
                finish(lioUniqueId);
            } else {
                logger.error("LIO call {}: channels {} were not merged into '{}': {}; {} writes lost or failed, giving up",
                        lioUniqueId, decision.channelIds(), connection.getName(), reason, round.lostWrites);
                finish(lioUniqueId);
            }
        };
        synchronized (this) {
            // Counted before the call to the service, so an answer arriving at once cannot
            // decrement below the count close waits for.
            writesInFlight++;
        }
        if (decision.kind() == Kind.CREATE) service.csAdd(connection, confirmed, failed);
        else service.csUpdate(connection, confirmed, failed);
    }

    /** Keeps the call in flight and runs the round again after {@link #VERIFY_DELAY_MS}. */
    private void lookAgainLater(Round round) {
        synchronized (this) {
            // Refreshes the in-flight stamp so a round waiting for its verify read is not
            // overtaken by a new request after IN_FLIGHT_TIMEOUT_MS.
            inFlightSince.put(round.lioUniqueId, host.now());
        }
        // The delay runs on the host's timer; the step itself is moved back onto the host thread.
        host.later(() -> host.execute(() -> step(round)), VERIFY_DELAY_MS);
    }

    /**
     * Hands the channels written in this round that now belong to another call
     * over to the clean-up, and requests a merge of those calls.
     */
    private void handOverLeft(Round round) {
        Map<Integer, String> callOf = new HashMap<>();
        for (CallChannel channel : host.callChannels()) callOf.put(channel.id(), channel.lioUniqueId());
        Map<Integer, String> left = new TreeMap<>();
        Set<String> otherCalls = new TreeSet<>();
        synchronized (this) {
            Iterator<Map.Entry<Integer, String>> entries = round.written.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<Integer, String> entry = entries.next();
                String callNow = callOf.get(entry.getKey());
                // Only channels that now belong to another call; a channel of no call stays.
                if (callNow != null && !callNow.equals(round.lioUniqueId)) {
                    left.put(entry.getKey(), entry.getValue());
                    otherCalls.add(callNow);
                    entries.remove();
                }
            }
        }
        left.forEach(cleanUp::left);
        // Each other call the channels now belong to gets its own request, queued on the host
        // thread.
        otherCalls.forEach(call -> host.execute(() -> request(call)));
    }

    private void own(String lioUniqueId, String connectionName, Integer connectionId) {
        cleanUp.owned(connectionName, connectionId);
        synchronized (this) {
            // Removing before putting moves an existing key to the newest end, since a
            // LinkedHashMap keeps the first insertion order on a plain put.
            ownedByCall.remove(lioUniqueId);
            ownedByCall.put(lioUniqueId, connectionName);
            Iterator<String> oldest = ownedByCall.keySet().iterator();
            // Drop from the insertion-order head so only the MEMORY most recently owned calls
            // stay; re-owning a call moved it to the newest end first.
            while (ownedByCall.size() > MEMORY) {
                oldest.next();
                oldest.remove();
            }
        }
    }

    /** Gives up the call's connection when all its channels went to another workstation. */
    private void letGoIfMovedAway(String lioUniqueId, Collection<CallChannel> channels, String myWorkstation) {
        if (!assignedElsewhere(lioUniqueId, channels, myWorkstation)) return;
        String name;
        synchronized (this) {
            name = ownedByCall.remove(lioUniqueId);
        }
        if (name != null) {
            logger.warn("LIO call {} went to another workstation; '{}' is not this workplace's any more",
                    lioUniqueId, name);
            cleanUp.disowned(name);
        }
    }

    private void finish(String lioUniqueId) {
        synchronized (this) {
            finishLocked(lioUniqueId);
        }
    }

    private void finishLocked(String lioUniqueId) {
        inFlightSince.remove(lioUniqueId);
        // A request that came in while the call was in flight runs now.
        if (again.remove(lioUniqueId)) host.execute(() -> request(lioUniqueId));
    }

    private synchronized Set<Integer> released() {
        // A copy, so decide works on a snapshot while the dispatcher may add or remove releases.
        return new HashSet<>(releasedByDispatcher);
    }

    /** Adds the value as the newest entry and drops the oldest beyond {@link #MEMORY}. */
    private static <T> void remember(LinkedHashSet<T> memory, T value) {
        // Remove then add refreshes the position of a value already remembered, so eviction drops
        // the least recently touched entry rather than the first ever added.
        memory.remove(value);
        memory.add(value);
        Iterator<T> oldest = memory.iterator();
        while (memory.size() > MEMORY) {
            oldest.next();
            oldest.remove();
        }
    }

    /** The prefix of every connection name the call owns. */
    public static String namePrefix(String lioUniqueId) {
        // The trailing space keeps one call's prefix from matching another id that merely starts
        // with it, e.g. ids 12 and 123.
        return AUTO_MERGE_PREFIX + lioUniqueId + " ";
    }

    /** A connection name for the call, made unique by the stamp. */
    public static String newName(String lioUniqueId, long stamp) {
        return namePrefix(lioUniqueId) + stamp;
    }

    /** Whether the connection is named for this call. */
    static boolean isOwn(String lioUniqueId, CSConnectionDto connection) {
        return connection != null && connection.getName() != null
                && connection.getName().startsWith(namePrefix(lioUniqueId));
    }

    /** Whether the connection is an automatic merge named for another call. */
    static boolean isAnotherCallsOwn(String lioUniqueId, CSConnectionDto connection) {
        return connection != null && connection.getName() != null
                && connection.getName().startsWith(AUTO_MERGE_PREFIX)
                && !isOwn(lioUniqueId, connection);
    }

    /**
     * Decides whether the call's channels on this workstation get a new united
     * call, join an existing one, are already merged, or are left alone.
     *
     * @param channels    the plugin's call channels
     * @param excluded    channels kept out of the merge
     * @param connections the trunk's connections
     * @param trunkId     the id of this trunk
     * @param nameForNew  the name for a newly created united call
     * @return the decision with the complete connection to write and the channels it adds
     */
    public static Decision decide(String lioUniqueId, Collection<CallChannel> channels,
            String myWorkstationId, Set<Integer> excluded, Collection<CSConnectionDto> connections,
            int trunkId, IntPredicate isLocalTrunk, String nameForNew) {
        List<Integer> mine = channelsToMerge(lioUniqueId, channels, myWorkstationId, excluded);
        if (mine.size() < 2) return Decision.NOTHING;

        // The connections already holding any of these channels; more than one is left alone.
        List<CSConnectionDto> holding = new ArrayList<>();
        for (CSConnectionDto connection : connections == null ? List.<CSConnectionDto>of() : connections)
            if (localChannelsOf(connection, isLocalTrunk).stream().anyMatch(mine::contains))
                holding.add(connection);
        // A channel already spread over two connections is left alone rather than merged.
        if (holding.size() > 1) return Decision.NOTHING;
        // With no connection holding the channels, a connection already named for this call is
        // reused before a new one is created.
        CSConnectionDto target = holding.isEmpty() ? findOwn(connections, lioUniqueId) : holding.get(0);

        if (target == null) {
            CSConnectionDto created = new CSConnectionDto();
            created.setName(nameForNew);
            // A new united call is always created with priority 0; a join keeps the target's
            // priority.
            created.setPriority(0);
            List<CSConnectionDto.CSConnectionPointDto> points = new ArrayList<>();
            for (int channelId : mine) points.add(point(trunkId, channelId));
            created.setPoints(points);
            return new Decision(Kind.CREATE, created, mine);
        }

        // Only a united call that is not another call's own is joined.
        if (!UnitedCallCleanup.isUnitedCall(target) || isAnotherCallsOwn(lioUniqueId, target))
            return Decision.NOTHING;

        List<Integer> inside = localChannelsOf(target, isLocalTrunk);
        List<Integer> missing = mine.stream().filter(id -> !inside.contains(id)).toList();
        if (missing.isEmpty()) {
            return new Decision(Kind.MERGED, target, List.of());
        }

        CSConnectionDto joined = new CSConnectionDto();
        joined.setId(target.getId());
        joined.setName(target.getName());
        joined.setPriority(target.getPriority());
        // Existing points, remote ones included, are kept and the missing local channels appended,
        // since the update writes the whole connection.
        List<CSConnectionDto.CSConnectionPointDto> points = new ArrayList<>(target.getPoints());
        for (int channelId : missing) points.add(point(trunkId, channelId));
        joined.setPoints(points);
        return new Decision(Kind.JOIN, joined, missing);
    }

    /**
     * The call's channels on this workstation that are not excluded, sorted and
     * without duplicates; empty while any channel of the call has no workstation.
     */
    static List<Integer> channelsToMerge(String lioUniqueId, Collection<CallChannel> channels,
            String myWorkstationId, Set<Integer> excluded) {
        if (isBlank(lioUniqueId) || isBlank(myWorkstationId) || channels == null) return List.of();
        List<CallChannel> ofCall = channels.stream()
                .filter(channel -> lioUniqueId.equals(channel.lioUniqueId())).toList();
        // While any channel of the call has no workstation yet, the call is not merged at all.
        if (ofCall.stream().anyMatch(channel -> isBlank(channel.workstationId()))) return List.of();
        return ofCall.stream()
                         .filter(channel -> sameWorkstation(channel.workstationId(), myWorkstationId))
                         .map(CallChannel::id)
                         .filter(id -> excluded == null || !excluded.contains(id))
                         .distinct()
                         .sorted()
                         .toList();
    }

    /** Whether both name the same workstation, compared as numbers. */
    static boolean sameWorkstation(String a, String b) {
        try {
            // Compared as integers after trimming, so " 07" and "7" match; a non-number or null
            // never matches.
            return Integer.parseInt(a.trim()) == Integer.parseInt(b.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }

    private static List<Integer> localChannelsOf(CSConnectionDto connection, IntPredicate isLocalTrunk) {
        if (connection == null || connection.getPoints() == null) return List.of();
        return connection.getPoints().stream()
                       .filter(p -> p != null && p.getTrunkId() != null && p.getChannelId() != null
                               && isLocalTrunk.test(p.getTrunkId()))
                       .map(CSConnectionDto.CSConnectionPointDto::getChannelId)
                       .toList();
    }

    private static CSConnectionDto findOwn(Collection<CSConnectionDto> connections, String lioUniqueId) {
        if (connections == null) return null;
        return connections.stream().filter(c -> isOwn(lioUniqueId, c)).findFirst().orElse(null);
    }

    /** Whether every channel of the call has a workstation and none of them is this one. */
    static boolean assignedElsewhere(String lioUniqueId, Collection<CallChannel> channels,
            String myWorkstationId) {
        if (isBlank(lioUniqueId) || channels == null) return false;
        List<CallChannel> ofCall = channels.stream()
                .filter(channel -> lioUniqueId.equals(channel.lioUniqueId())).toList();
        // An empty call or one with any unassigned channel is not counted as elsewhere, so
        // ownership is kept.
        return !ofCall.isEmpty()
                && ofCall.stream().noneMatch(c -> isBlank(c.workstationId()))
                && ofCall.stream().noneMatch(c -> sameWorkstation(c.workstationId(), myWorkstationId));
    }

    /**
     * The workstation that holds the call the connection is named for, or
     * {@code null} if that call is not assigned elsewhere.
     */
    static String workstationElsewhere(String connectionName,
            Collection<CallChannel> channels, String myWorkstationId) {
        if (connectionName == null || channels == null) return null;
        for (CallChannel channel : channels) {
            String lioUniqueId = channel.lioUniqueId();
            if (!isBlank(lioUniqueId) && connectionName.startsWith(namePrefix(lioUniqueId))
                    && assignedElsewhere(lioUniqueId, channels, myWorkstationId))
                return channel.workstationId().trim();
        }
        return null;
    }

    private static CSConnectionDto.CSConnectionPointDto point(int trunkId, int channelId) {
        CSConnectionDto.CSConnectionPointDto point = new CSConnectionDto.CSConnectionPointDto();
        point.setTrunkId(trunkId);
        point.setChannelId(channelId);
        return point;
    }
}
