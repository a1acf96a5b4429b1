/*
 * Checks a user's selection of calls, then reads the server's current cross connections and stores
 * the calls as one united call, either by creating a connection or by updating the single united
 * call that already holds some of them. The work runs in two phases. merge first tests the
 * selection's own connection names, then submits a write whose turn wraps the asynchronous read,
 * and the server's answer arrives in callbacks. Channel membership is judged only for points on a
 * local trunk, as decided by the injected predicate. A cleanup mark taken before the write lets
 * calls that ended meanwhile be dropped, and tags what gets written.
 */
package norvivex.plugins.dguc.cross_server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.IntPredicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;
import norvivex.plugins.dguc.cross_server.service_connection.ICrossChannelConnectionService;

/**
 * Merges the selected calls into one united call: a new one when none of them is in a connection,
 * otherwise the single united call that already holds some of them grows. Calls in a configured
 * connection, or spread over more than one united call, are refused.
 *
 * @see UnitedCallCleanup what tells a call alive from one that has ended
 */
public final class ManualMerge {

    private static final Logger logger = LoggerFactory.getLogger(ManualMerge.class.getName());

    /** One call the user selected and the cross connection it is in, if any. */
    public record Selected(int channelId, String crossServerConnectionName) { }

    /** What the user is told. */
    public interface Feedback {
        void selectAtLeastTwo();
        void mustTakeApartFirst();
        void inConfiguredConnection();
        void rejected(CrossConnectionReject reject);
        void failed(String reason);
        void merged(String connectionName);
        void notTakenApart(String connectionName);
        void mergedAutomaticallyFor(String connectionName);
    }

    /**
     * Adds or updates the united call; it answers through the stored or refused callbacks built in
     * merge.
     */
    private final ICrossChannelConnectionService service;
    private final MergeReader reader;
    /**
     * Decides which points count as this server's channels; points without a trunk never reach it.
     */
    private final IntPredicate isLocalTrunk;
    private final UnitedCallWrites writes;
    /**
     * Supplies the mark, tells whether calls have left or are gone, and is told what this merge
     * created and wrote.
     */
    private final UnitedCallCleanup cleanup;
    private final Feedback feedback;
    /**
     * Asked only when no united call already holds the selected calls.
     */
    private final Supplier<String> newName;


    public ManualMerge(ICrossChannelConnectionService service, MergeReader reader, IntPredicate isLocalTrunk,
                       UnitedCallWrites writes, UnitedCallCleanup cleanup, Feedback feedback,
                       Supplier<String> newName) {
        this.service = service;
        this.reader = reader;
        this.isLocalTrunk = isLocalTrunk;
        this.writes = writes;
        this.cleanup = cleanup;
        this.feedback = feedback;
        this.newName = newName;
    }


    /**
     * Returns silently on null or empty input; otherwise every outcome is reported through
     * feedback, possibly later, from the read or service callbacks.
     */
    public void merge(List<Selected> selected) {
        if (selected == null || selected.isEmpty()) return;

        // Duplicate entries count once, so two selections of channel 5 give size 1 and are
        // refused. Insertion order is kept, and it later sets the order of the added points.
        Set<Integer> channelIds = new LinkedHashSet<>();
        for (Selected channel : selected) channelIds.add(channel.channelId());
        if (channelIds.size() < 2) {
            logger.warn("Merge refused: fewer than two calls selected");
            feedback.selectAtLeastTwo();
            return;
        }

        // the selection's own connection names: only one united call may be involved
        String joinName = null;
        // Null or blank names mean the call is in no connection. For example, names null, 'U1',
        // 'U1' pass with joinName 'U1', while 'U1', 'U2' are refused.
        for (Selected channel : selected) {
            String name = channel.crossServerConnectionName();
            if (name == null || name.isBlank()) continue;
            // A single name that is not a united call's name refuses the whole merge, whatever the
            // other calls are in.
            if (!UnitedCallCleanup.isUnitedCallName(name)) {
                logger.warn("Merge refused: the selected calls are in a configured connection: '{}'", name);
                feedback.inConfiguredConnection();
                return;
            }
            if (joinName == null) {
                joinName = name;
                continue;
            }
            if (!joinName.equals(name)) {
                logger.warn("Merge refused: the selected calls are in '{}', '{}'", joinName, name);
                feedback.mustTakeApartFirst();
                return;
            }
        }

        // Taken before submitting, so that leftSince can spot calls that left while the write
        // waited for its turn and the read.
        long mark = cleanup.mark();
        writes.submit(turn -> reader.read((trunk, connections) -> {
            if (!turn.isCurrent()) {
                // this write's turn is over; the list is no longer acted on
                logger.error("Error create cross connection: the connection list came too late");
                feedback.failed("the connection list came too late");
                return;
            }
            // Filters a copy, so channelIds keeps the full selection.
            Set<Integer> alive = new LinkedHashSet<>(channelIds);
            // calls that left since the merge was asked for are not merged
            alive.removeIf(channelId -> cleanup.leftSince(channelId, mark));
            // For example, if three calls were selected and two have left, one remains; nothing is
            // stored and the user gets no feedback, only this log line.
            if (alive.size() < 2) {
                logger.warn("Merge: the selected calls ended before it could be stored; nothing merged");
                turn.done();
                return;
            }

            // connections holding any of the remaining calls on a local trunk
            List<CSConnectionDto> holding = connections.stream()
                    .filter(c -> c.getPoints() != null
                            && c.getPoints().stream().anyMatch(p -> isLocal(p) && alive.contains(p.getChannelId())))
                    .toList();
            // The earlier name check used the selection's own data; this one repeats it against
            // the server's list, so a holder unknown to the selection is still caught.
            if (!holding.isEmpty()) {
                String names = holding.stream().map(c -> "'" + c.getName() + "'")
                        .collect(Collectors.joining(", "));
                // Any configured holder refuses, even alongside a united call; this test runs
                // before the count test, so that feedback takes precedence.
                if (holding.stream().anyMatch(c -> !UnitedCallCleanup.isUnitedCall(c))) {
                    logger.warn("Merge refused: the selected calls are in a configured connection: {}", names);
                    feedback.inConfiguredConnection();
                    turn.done();
                    return;
                }
                if (holding.size() > 1) {
                    logger.warn("Merge refused: the selected calls are in {}", names);
                    feedback.mustTakeApartFirst();
                    turn.done();
                    return;
                }
            }

            // Reaching here means at most one holder, and it is a united call.
            CSConnectionDto existing = holding.isEmpty() ? null : holding.get(0);
            List<Integer> added = new ArrayList<>(alive);
            List<CSConnectionDto.CSConnectionPointDto> kept = new ArrayList<>();
            if (existing != null) {
                // Calls already on a local point of the united call are not added twice.
                added.removeAll(localChannels(existing));
                // drop local points whose call has ended
                for (CSConnectionDto.CSConnectionPointDto point : existing.getPoints()) {
                    // Only local points with a channel id can be dropped; remote points are always
                    // kept.
                    boolean dead = isLocal(point) && point.getChannelId() != null
                            && cleanup.isGone(point.getChannelId());
                    if (!dead) kept.add(point);
                }
            }
            // Nothing is written when no call is added and no point is dropped, yet the user still
            // hears the calls are merged.
            if (existing != null && added.isEmpty() && kept.size() == existing.getPoints().size()) {
                logger.warn("Merge: united call '{}' already has the selected calls, nothing to change",
                        existing.getName());
                feedback.merged(existing.getName());
                turn.done();
                return;
            }

            CSConnectionDto merged = new CSConnectionDto();
            // An existing united call keeps its name, id and priority; a new one gets a fresh
            // name, a null id and priority 0.
            merged.setName(existing != null ? existing.getName() : newName.get());
            merged.setId(existing != null ? existing.getId() : null);
            merged.setPriority(existing != null && existing.getPriority() != null
                    ? existing.getPriority().intValue() : 0);
            List<CSConnectionDto.CSConnectionPointDto> points = new ArrayList<>(kept);
            for (int channelId : added) {
                CSConnectionDto.CSConnectionPointDto point = new CSConnectionDto.CSConnectionPointDto();
                // Every added point goes on the trunk that the read returned.
                point.setTrunkId(trunk.getId());
                point.setChannelId(channelId);
                points.add(point);
            }
            merged.setPoints(points);

            String verb = existing != null ? "update" : "create";
            Consumer<CSConnectionDto> stored = answer -> {
                // Prefers the id from the server's answer and falls back to the existing id, which
                // is null for a new connection.
                Integer id = answer != null && answer.getId() != null ? answer.getId() : merged.getId();
                // Only a create is reported as created here; both create and update report the
                // added calls with the mark.
                if (existing == null) cleanup.onCreatedHere(merged.getName(), id);
                cleanup.onWrittenHere(merged.getName(), added, mark);
                // For example, if added is [7, 9] and the answer's local points hold only 7, this
                // yields [9]; that counts as a failure although the connection was stored.
                List<Integer> notStored = notStored(merged.getName(), answer, added);
                if (!notStored.isEmpty()) {
                    logger.error("Error " + verb + " cross connection " + merged.getName()
                            + ": the server stored it without the calls " + notStored);
                    feedback.failed("the server stored '" + merged.getName() + "' without the calls " + notStored);
                    turn.done();
                    return;
                }
                logger.warn("Successful " + verb + " cross connection " + merged.getName());
                feedback.merged(merged.getName());
                turn.done();
            };
            Consumer<String> refused = reason -> {
                logger.error("(1) Error " + verb + " cross connection " + merged.getName() + " server answer:" + reason);
                feedback.failed(reason);
                turn.done();
            };
            // The choice between update and add follows whether a united call already held some of
            // the calls.
            if (existing != null) {
                service.csUpdate(merged, stored, refused);
            } else {
                service.csAdd(merged, stored, refused);
            }
        }, reject -> {
            // The reader refused to hand over the list, so nothing was written.
            logger.error("(2) Error create cross connection rejected:" + reject.logText());
            feedback.rejected(reject);
            turn.done();
        }, reason -> {
            logger.error("Error get connections list, server answer:" + reason);
            feedback.failed(reason);
            turn.done();
        }));
    }


    /** The added calls missing from the server's answer; empty when the answer cannot be compared. */
    private List<Integer> notStored(String name, CSConnectionDto answer, List<Integer> added) {
        // With no answer, or nothing added, there is nothing to check.
        if (answer == null || added.isEmpty()) return List.of();
        List<CSConnectionDto.CSConnectionPointDto> points = answer.getPoints();
        // An empty point list can be compared, so with added [7] it yields [7]. A list whose
        // points all lack a trunk or channel cannot be compared and is only logged.
        if (points != null && (points.isEmpty() || points.stream().anyMatch(ManualMerge::readable))) {
            // Only local points count, so a channel stored on a remote trunk is still treated as
            // missing.
            Set<Integer> stored = localChannels(answer);
            return added.stream().filter(channelId -> !stored.contains(channelId)).toList();
        }
        logger.warn("Cross connection {} was answered with nothing to compare - {}; what it reached was not checked",
                name,
                points == null ? "no points at all" : points.size() + " point(s) carrying no trunk and channel");
        return List.of();
    }


    /**
     * A point can be compared only when it carries both a trunk and a channel.
     */
    private static boolean readable(CSConnectionDto.CSConnectionPointDto point) {
        return point != null && point.getTrunkId() != null && point.getChannelId() != null;
    }


    /**
     * Callers pass connections whose point list is non-null. Null channel ids are dropped and
     * duplicates collapse in the set.
     */
    private Set<Integer> localChannels(CSConnectionDto connection) {
        return connection.getPoints().stream().filter(this::isLocal)
                .map(CSConnectionDto.CSConnectionPointDto::getChannelId).filter(Objects::nonNull)
                .collect(Collectors.toSet());
    }


    /**
     * Null points and points without a trunk are never local, so the predicate is never handed a
     * null trunk id.
     */
    private boolean isLocal(CSConnectionDto.CSConnectionPointDto point) {
        return point != null && point.getTrunkId() != null && isLocalTrunk.test(point.getTrunkId());
    }
}
