package norvivex.plugins.dguc.cross_server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntPredicate;
import java.util.function.LongSupplier;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;
import norvivex.plugins.dguc.cross_server.service_connection.ICrossChannelConnectionService;

/**
 * Takes channels that have left out of "united call" connections and deletes
 * the connections that are left with fewer than two points.
 *
 * Every read leading to a change goes through {@link UnitedCallWrites} and its
 * result is acted on only when no newer read was started after it.
 */
public final class UnitedCallCleanup {

	private static final Logger logger = LoggerFactory.getLogger(UnitedCallCleanup.class.getName());

	/** Names of united call connections start with this. */
	public static final String UNITED_CALL_PREFIX = "united call ";

	/** How many entries each memory keeps; the oldest are dropped beyond it. */
	static final int GONE_MEMORY = 256;

	/** How many created connections are remembered. */
	static final int CREATED_MEMORY = 256;

	/** How many times a read that came too late is redone before giving up. */
	static final int MAX_LATE_ANSWERS = 2;

	public interface Action {
		CSConnectionDto connection();
	}

	/** Fewer than two points are left. */
	public record Delete(CSConnectionDto connection) implements Action {}

	/** At least two points are left. */
	public record Update(CSConnectionDto connection) implements Action {}

	/** Runs a task after a delay in milliseconds. */
	public interface Scheduler {
		void schedule(Runnable task, long delayMs);
	}

	private final ICrossChannelConnectionService service;
	private final IntPredicate isLocalTrunk;
	/** Runs after connections have been changed. */
	private final Runnable afterChange;
	private final UnitedCallWrites writes;
	private final Scheduler scheduler;
	private final LongSupplier backupDelay;

	private final LinkedHashSet<Integer> goneChannelIds = new LinkedHashSet<>();

	/** United calls created here, by name, with their ids. */
	private final LinkedHashMap<String, Integer> createdHere = new LinkedHashMap<>();

	/** Names of united calls deleted here, newest last. */
	private final LinkedHashSet<String> deletedHere = new LinkedHashSet<>();

	/** The united call last written here for each channel. */
	private final LinkedHashMap<Integer, String> writtenHere = new LinkedHashMap<>();

	/** Counter of channels left. */
	private long channelsLeft;

	/** Value of {@code channelsLeft} when each channel last left. */
	private final LinkedHashMap<Integer, Long> lastLeft = new LinkedHashMap<>();

	/** Set when dropping our calls; calls created afterwards are deleted at once. */
	private volatile boolean leaving;

	/** Scheduled looks at connections not created here, by connection name. */
	private final Map<String, Watch> awaitingLook = new HashMap<>();

	/** How many looks are still scheduled for a connection. */
	private static final class Watch {
		int looks;
		/** The channel's connection was cleared before the look. */
		boolean cleared;
	}

	/**
	 * @param isLocalTrunk tells whether a trunk id is a local one
	 */
	public UnitedCallCleanup(ICrossChannelConnectionService service, IntPredicate isLocalTrunk, Runnable afterChange, UnitedCallWrites writes, Scheduler scheduler, LongSupplier backupDelay) {
		this.service = service;
		this.isLocalTrunk = isLocalTrunk;
		this.afterChange = afterChange;
		this.writes = writes;
		this.scheduler = scheduler;
		this.backupDelay = backupDelay;
	}

	public static boolean isUnitedCall(CSConnectionDto connection) {
		return connection != null && isUnitedCallName(connection.getName());
	}

	/** Whether the name is that of a united call. */
	public static boolean isUnitedCallName(String connectionName) {
		return connectionName != null && connectionName.startsWith(UNITED_CALL_PREFIX);
	}

	/** Whether the connection was created here and is still remembered. */
	public boolean isOwnedHere(String connectionName) {
		return connectionName != null && isCreatedHere(connectionName);
	}

	/** Current count of channels that left, to compare with in {@link #leftSince}. */
	public long mark() {
		// The same lock as every other table here, so the counter is read in step with the
		// lastLeft entries it is compared against.
		synchronized (createdHere) {
			return channelsLeft;
		}
	}

	/** Whether the connection was deleted here recently. */
	public boolean wasDeletedHere(String connectionName) {
		return connectionName != null && isDeletedHere(connectionName);
	}

	public boolean isGone(int channelId) {
		synchronized (goneChannelIds) {
			return goneChannelIds.contains(channelId);
		}
	}

	/** Whether the channel left after the mark was taken. */
	public boolean leftSince(int channelId, long mark) {
		// Marks only grow, so a channel that left after the mark always has a larger recorded
		// value; a channel dropped from the memory of 256 counts as not having left.
		synchronized (createdHere) {
			Long last = lastLeft.get(channelId);
			return last != null && last > mark;
		}
	}

	/**
	 * A connection has been written here with these channels.
	 * Channels that left after the mark are taken out of it again.
	 */
	public void onWrittenHere(String connectionName, Collection<Integer> channelIds, long mark) {
		// While leaving, nothing new is tracked: dropOwnUnitedCalls has already cleared the
		// tables.
		if (connectionName == null || channelIds == null || leaving) return;
		List<Integer> leftMeanwhile = new ArrayList<>();
		synchronized (createdHere) {
			// Channels are split under the lock but swept after it, because sweep calls into the
			// service and its answer may come back on another thread that needs this lock.
			for (int channelId : channelIds) {
				Long last = lastLeft.get(channelId);
				if (last != null && last > mark) {
					// The channel left after the mark was taken
					leftMeanwhile.add(channelId);
					continue;
				}
				remember(writtenHere, channelId, connectionName);
			}
		}
		for (int channelId : leftMeanwhile) {
			logger.warn("channel {} went while '{}' was being stored with it; taking it out", channelId, connectionName);
			// The released channel is passed as absent too, so it is taken out even though it is
			// not in the gone set.
			sweep(channelId, channelId, named(connectionName));
		}
	}

	/** The connection has been taken apart; it is forgotten and remembered as deleted here. */
	public void onTakenApart(String connectionName) {
		if (connectionName == null) return;
		synchronized (createdHere) {
			forgetLocked(connectionName);
		}
	}

	/** Caller holds the lock on {@code createdHere}. */
	private void forgetLocked(String connectionName) {
		// The name is moved to the newest end of deletedHere, so a name deleted again is kept for
		// as long as possible.
		createdHere.remove(connectionName);
		writtenHere.values().removeIf(connectionName::equals);
		deletedHere.remove(connectionName);
		deletedHere.add(connectionName);
		Iterator<String> oldest = deletedHere.iterator();
		// Drops oldest names until 256 remain; with 257 entries one is removed.
		while (deletedHere.size() > GONE_MEMORY) {
			oldest.next();
			oldest.remove();
		}
	}

	/** Records that the channel left and returns the connection last written here for it. */
	private String recordLeft(int channelId) {
		synchronized (createdHere) {
			// The counter is bumped before it is stored, so the first channel that leaves gets 1
			// and a mark of 0 taken earlier compares as older.
			channelsLeft++;
			// Removing first moves the channel to the newest end; a plain put would keep its old
			// place and make it the first to be dropped.
			lastLeft.remove(channelId);
			lastLeft.put(channelId, channelsLeft);
			Iterator<Integer> oldest = lastLeft.keySet().iterator();
			while (lastLeft.size() > GONE_MEMORY) {
				oldest.next();
				oldest.remove();
			}
			// Taking the entry out means a later onMergedChannelLeft for the same channel finds
			// nothing and does not sweep twice.
			return writtenHere.remove(channelId);
		}
	}

	/** Puts the entry in as the newest, dropping the oldest beyond the limit. */
	private static <K, V> void remember(LinkedHashMap<K, V> memory, K key, V value) {
		memory.remove(key);
		memory.put(key, value);
		Iterator<K> oldest = memory.keySet().iterator();
		while (memory.size() > GONE_MEMORY) {
			oldest.next();
			oldest.remove();
		}
	}

	/**
	 * A united call has been created here. While leaving it is deleted instead.
	 */
	public void onCreatedHere(String connectionName, Integer connectionId) {
		if (connectionName == null) return;
		if (leaving) {
			if (connectionId == null) {
				logger.warn("united call '{}' stored while the workplace was leaving; its id is unknown, it stays", connectionName);
			} else {
				logger.warn("united call '{}' stored while the workplace was leaving; deleting it", connectionName);
				service.csDelete(connectionId, () -> {}, reason -> logger.warn("united call '{}' was not deleted: {}", connectionName, reason));
			}
			return;
		}
		synchronized (createdHere) {
			// A name created again is no longer treated as deleted; otherwise a later leave would
			// skip sweeping it.
			deletedHere.remove(connectionName);
			createdHere.remove(connectionName);
			createdHere.put(connectionName, connectionId);
			Iterator<String> oldest = createdHere.keySet().iterator();
			while (createdHere.size() > GONE_MEMORY) {
				oldest.next();
				oldest.remove();
			}
		}
	}

	/** The connection is no longer owned here. */
	public void onNoLongerOwned(String connectionName) {
		if (connectionName == null) return;
		synchronized (createdHere) {
			createdHere.remove(connectionName);
			writtenHere.values().removeIf(connectionName::equals);
		}
	}

	/** A channel has come back; it is no longer gone. */
	public void onChannelAdded(int channelId) {
		synchronized (goneChannelIds) {
			goneChannelIds.remove(channelId);
		}
	}

	/** Channel left. */
	public void onChannelRemoved(int channelId, boolean temporary, String crossServerConnectionName) {
		// Only temporary leaves are cleaned up; any other leave changes nothing here.
		if (!temporary) return;
		rememberGone(channelId);
		String written = recordLeft(channelId);
		// Taken before the sweeps below, which may forget the name once their delete is answered.
		boolean ownByCrch = !isBlank(crossServerConnectionName) && isCreatedHere(crossServerConnectionName);
		// A written connection whose name differs from the channel's
		// does not match the channel's own sweep and must be swept separately.
		if (written != null && !written.equals(crossServerConnectionName)
				&& !isDeletedHere(written)
				// unless both it and the channel's connection were created here
				&& (!ownByCrch || !isCreatedHere(written))) {
			sweep(channelId, null, named(written));
		}
		// Only a united call placed on the channel can be removed.
		if (isBlank(crossServerConnectionName) || isDeletedHere(crossServerConnectionName)) return;
		String name = crossServerConnectionName;
		if (isCreatedHere(name)) {
			Set<String> ownNow;
			synchronized (createdHere) {
				// A copy, because the predicate runs later on the answer thread while createdHere
				// keeps changing.
				ownNow = new HashSet<>(createdHere.keySet());
			}
			// Our own connection: sweep it together with every other connection created here.
			sweep(channelId, null, connection -> name.equals(connection.getName()) || ownNow.contains(connection.getName()));
		} else {
			// Not created here: look at it after a delay.
			boolean writtenHereToo = name.equals(written);
			synchronized (awaitingLook) {
				// Counts the scheduled looks so that several leaves on the same connection share
				// one Watch until the last look has run.
				awaitingLook.computeIfAbsent(name, n -> new Watch()).looks++;
			}
			// backupDelay is read each time, so a change to it applies to the next leave.
			scheduler.schedule(() -> lookLater(channelId, name, writtenHereToo), backupDelay.getAsLong());
		}
	}

	/** One scheduled look at somebody else's connection. */
	private void lookLater(int channelId, String connectionName, boolean writtenHere) {
		boolean spared;
		synchronized (awaitingLook) {
			Watch watch = awaitingLook.get(connectionName);
			// A look is skipped only when the connection was cleared before the look and it was
			// not written here.
			spared = !writtenHere && watch != null && watch.cleared;
			// The Watch is removed with its last look; a look whose Watch is gone still sweeps.
			if (watch != null && --watch.looks <= 0) {
				awaitingLook.remove(connectionName);
			}
		}
		if (!spared) {
			sweep(channelId, null, named(connectionName));
		}
	}

	/**
	 * Looks still scheduled for the previous connection spare it,
	 * unless it was also written here.
	 */
	public void onCrchCleared(String previousName) {
		if (isBlank(previousName)) return;
		synchronized (awaitingLook) {
			Watch watch = awaitingLook.get(previousName);
			if (watch != null) watch.cleared = true;
		}
	}

	/**
	 * A channel left a connection; it is swept if that connection
	 * is still the one written here for it.
	 */
	public void onMergedChannelLeft(int channelId, String connectionName) {
		if (isBlank(connectionName)) return;
		boolean stillWritten;
		synchronized (createdHere) {
			// Removes only if the channel still maps to this name; a newer write for the channel
			// keeps it and no sweep is done.
			stillWritten = writtenHere.remove(channelId, connectionName);
		}
		if (stillWritten && !isDeletedHere(connectionName)) {
			sweep(channelId, null, named(connectionName));
		}
	}

	/** Remembers the channel as gone, newest last. */
	private void rememberGone(int channelId) {
		synchronized (goneChannelIds) {
			goneChannelIds.remove(channelId);
			goneChannelIds.add(channelId);
			Iterator<Integer> oldest = goneChannelIds.iterator();
			while (goneChannelIds.size() > GONE_MEMORY) {
				oldest.next();
				oldest.remove();
			}
		}
	}

	/** A channel was released. */
	public void onChannelReleased(int channelId, boolean temporary, String crossServerConnectionName) {
		if (!temporary) return;
		// The channel is not added to the gone set; it is passed to sweep as released instead, so
		// it counts as absent only in these sweeps.
		String written = recordLeft(channelId);
		boolean own = !isBlank(crossServerConnectionName) && isCreatedHere(crossServerConnectionName);
		if (own) sweep(channelId, channelId, named(crossServerConnectionName));
		// Skips the written name when it is the one already swept above.
		if (written != null && (!own || !written.equals(crossServerConnectionName)) && !isDeletedHere(written)) {
			sweep(channelId, channelId, named(written));
		}
	}

	/**
	 * Deletes all united calls created here and waits up to {@code timeoutMs}
	 * for the answers. Calls created afterwards are deleted as they come.
	 *
	 * @return how many connections have actually been deleted
	 */
	public int dropOwnUnitedCalls(long timeoutMs) {
		// Set before the tables are copied, so a creation that runs from now on deletes its call
		// at once instead of being tracked and missed.
		leaving = true;
		Map<String, Integer> mine;
		synchronized (createdHere) {
			mine = new LinkedHashMap<>(createdHere);
			createdHere.clear();
			writtenHere.clear();
		}
		mine.forEach((name, id) -> {
			if (id == null)
				logger.warn("united call '{}' cannot be deleted on disconnect: its id is unknown", name);
		});
		Map<String, Integer> known = new LinkedHashMap<>(mine);
		// Entries without an id can't be deleted and would never count the latch down.
		known.values().removeIf(Objects::isNull);
		if (known.isEmpty()) return 0;
		CountDownLatch answered = new CountDownLatch(known.size());
		AtomicInteger deleted = new AtomicInteger();
		known.forEach((name, id) -> service.csDelete(id, () -> {
			deleted.incrementAndGet();
			logger.warn("united call '{}' deleted: the workplace that made it is disconnecting", name);
			answered.countDown();
		}, reason -> {
			logger.warn("united call '{}' was not deleted on disconnect: {}", name, reason);
			answered.countDown();
		}));
		try {
			// Answers that come after the wait still run but no longer change the count returned.
			if (!answered.await(timeoutMs, TimeUnit.MILLISECONDS))
				logger.warn("disconnecting without an answer for {} of {} united call deletes", answered.getCount(), known.size());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return deleted.get();
	}

	private boolean isCreatedHere(String connectionName) {
		synchronized (createdHere) {
			return createdHere.containsKey(connectionName);
		}
	}

	private boolean isDeletedHere(String connectionName) {
		synchronized (createdHere) {
			return deletedHere.contains(connectionName);
		}
	}

	/** Reads the connections and cleans the channel out of those in scope. */
	private void sweep(int channelId, Integer released, Predicate<CSConnectionDto> inScope) {
		sweep(channelId, released, inScope, 0);
	}

	private void sweep(int channelId, Integer released, Predicate<CSConnectionDto> inScope, int lateAnswers) {
		// The list is read inside a write turn, so no other change made here overlaps the read and
		// what it leads to.
		writes.submit(turn -> service.csGetAllFresh((resultCode, connections) -> {
			// A newer turn started after this one timed out, so this list may be stale; it is read
			// again up to twice, then dropped.
			if (!turn.isCurrent()) {
				if (lateAnswers < MAX_LATE_ANSWERS) {
					logger.warn("united call clean-up for channel {}: the list came too late, reading it again", channelId);
					sweep(channelId, released, inScope, lateAnswers + 1);
				} else {
					logger.error("united call clean-up for channel {} given up: the list keeps coming too late", channelId);
				}
				return;
			}
			Set<Integer> absent;
			synchronized (goneChannelIds) {
				absent = new HashSet<>(goneChannelIds);
			}
			// Gone channels are read at answer time, so channels that left during the read are
			// taken out as well.
			if (released != null) absent.add(released);
			// The turn ends only once every delete or update has been answered, or at once when
			// there is nothing to do.
			applyAll(plan(connections, channelId, absent, isLocalTrunk, inScope), channelId, turn::done);
		}, reason -> {
			logger.error("united call clean-up for channel {}: cannot read the connections: {}", channelId, reason);
			turn.done();
		}));
	}

	private static Predicate<CSConnectionDto> named(String connectionName) {
		return connection -> connectionName.equals(connection.getName());
	}

	private void applyAll(List<Action> actions, int channelId, Runnable done) {
		if (actions.isEmpty()) {
			done.run();
			return;
		}
		AtomicInteger left = new AtomicInteger(actions.size());
		Runnable finished = () -> {
			// Counts down from the number of actions; the last answer, success or failure, ends
			// the turn.
			if (left.decrementAndGet() == 0) done.run();
		};
		for (Action action : actions) apply(action, channelId, finished);
	}

	private void apply(Action action, int channelId, Runnable finished) {
		CSConnectionDto connection = action.connection();
		if (action instanceof Delete) {
			service.csDelete(connection.getId(), () -> {
				synchronized (createdHere) {
					// A deleted name is remembered as deleted here, so further leaves do not sweep
					// it again.
					forgetLocked(connection.getName());
				}
				logger.warn("united call '{}' deleted: its call ended (channel {})", connection.getName(), channelId);
				afterChange.run();
				finished.run();
			}, reason -> {
				logger.error("united call '{}' was not deleted after channel {} ended: {}", connection.getName(), channelId, reason);
				finished.run();
			});
		} else {
			service.csUpdate(connection, changed -> {
				logger.warn("united call '{}': channel {} left it, {} points remain", connection.getName(), channelId, connection.getPoints().size());
				afterChange.run();
				finished.run();
			}, reason -> {
				logger.error("united call '{}' still has channel {} after it ended: {}", connection.getName(), channelId, reason);
				finished.run();
			});
		}
	}

	private static boolean isBlank(String s) {
		return s == null || s.isBlank();
	}

	/**
	 * Splits every united call which points to the channel into actions.
	 * A connection left with fewer than two points is deleted, a shortened one
	 * is written back.
	 *
	 * @param connections fresh list of all the connections
	 * @param channelId   channel that has just left
	 * @param goneLocal   ids of local channels that are to be taken out as well
	 * @param isLocalTrunk tells whether a trunk id is a local one
	 */
	public static List<Action> plan(Collection<CSConnectionDto> connections, int channelId, Set<Integer> goneLocal, IntPredicate isLocalTrunk) {
		return plan(connections, channelId, goneLocal, isLocalTrunk, UnitedCallCleanup::isUnitedCall);
	}

	public static List<Action> plan(Collection<CSConnectionDto> connections, int channelId, Set<Integer> goneLocal, IntPredicate isLocalTrunk, Predicate<CSConnectionDto> inScope) {
		List<Action> actions = new ArrayList<>();
		if (connections == null) return actions;
		for (CSConnectionDto connection : connections) {
			// Connections without points or without an id are skipped; an id is needed for the
			// delete or update.
			if (!isUnitedCall(connection) || !inScope.test(connection) || connection.getPoints() == null || connection.getId() == null) continue;
			if (connection.getPoints().stream().noneMatch(p -> isOurs(p, channelId, isLocalTrunk))) continue;
			List<CSConnectionDto.CSConnectionPointDto> remaining = connection.getPoints().stream()
					.filter(p -> !isLocal(p, isLocalTrunk) || p.getChannelId() == null || (p.getChannelId() != channelId && !goneLocal.contains(p.getChannelId())))
					.toList();
			// A call needs two points: one remaining point or none means delete.
			if (remaining.size() < 2) {
				actions.add(new Delete(connection));
			} else {
				// A new object is sent, so the connection in the read list is not changed.
				CSConnectionDto updated = new CSConnectionDto();
				updated.setId(connection.getId());
				updated.setName(connection.getName());
				updated.setPriority(connection.getPriority());
				updated.setPoints(new ArrayList<>(remaining));
				actions.add(new Update(updated));
			}
		}
		return actions;
	}

	private static boolean isOurs(CSConnectionDto.CSConnectionPointDto point, int channelId, IntPredicate isLocalTrunk) {
		// Both checks are needed: the same channel number on a trunk that is not local is another
		// channel.
		return isLocal(point, isLocalTrunk) && point.getChannelId() != null && point.getChannelId() == channelId;
	}

	private static boolean isLocal(CSConnectionDto.CSConnectionPointDto point, IntPredicate isLocalTrunk) {
		return point != null && point.getTrunkId() != null && isLocalTrunk.test(point.getTrunkId());
	}
}
