package norvivex.plugins.dguc.cross_server;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.IntPredicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;
import norvivex.plugins.dguc.cross_server.service_connection.ICrossChannelConnectionService;

/**
 * united calls across servers: taking them apart by the chain icon, merging by hand, the
 * auto-merge of Lio calls and the cleanup of what this server created
 *
 * <p>on leaving, the auto-merge is closed within at most {@code AUTO_MERGE_CLOSE_MS}, the
 * cleanup gets the rest of the caller's timeout
 */
public final class UnitedCalls {
	private static final Logger logger = LoggerFactory.getLogger(UnitedCalls.class.getName());
	/** upper bound for closing the auto-merge when leaving */
	static final long AUTO_MERGE_CLOSE_MS = 1_000;

	private final ICrossChannelConnectionService service;
	private final Host host;
	private final ManualMerge.Feedback feedback;
	private final UnitedCallWrites writes;
	private final UnitedCallCleanup cleanup;
	private final ManualMerge manualMerge;
	private final LioCallAutoMerge autoMerge;

	public UnitedCalls(
			final ICrossChannelConnectionService service,
			final MergeReader reader,
			final IntPredicate isLocalTrunk,
			final Host host
	) {
		this.service = service;
		this.host = host;
		this.feedback = host.mergeFeedback();

		// the writes queue is built first: the cleanup, the manual merge and the auto-merge all
		// take it, so every write goes through the same turns.
		this.writes = new UnitedCallWrites(host::now, host::later);
		this.cleanup = new UnitedCallCleanup(
				service,
				isLocalTrunk,
				host::listChanged,
				writes,
				host::later,
				host::backupDelayMs
		);
		this.manualMerge = new ManualMerge(
				service,
				reader,
				isLocalTrunk,
				writes,
				cleanup,
				feedback,
				host::newUnitedCallName
		);
		this.autoMerge = new LioCallAutoMerge(
				service,
				reader,
				isLocalTrunk,
				writes,
				new LioCallAutoMerge.CleanUp() {
					public void owned(final String connectionName, final Integer connectionId) {
						cleanup.onCreatedHere(connectionName, connectionId);
					}

					public void disowned(final String connectionName) {
						cleanup.onNoLongerOwned(connectionName);
					}

					public long mark() {
						return cleanup.mark();
					}

					public void written(final String connectionName, final Collection<Integer> channelIds, final long mark) {
						cleanup.onWrittenHere(connectionName, channelIds, mark);
					}

					public void left(final int channelId, final String connectionName) {
						cleanup.onMergedChannelLeft(channelId, connectionName);
					}
				},
				new LioCallAutoMerge.Host() {
					public Collection<LioCallAutoMerge.CallChannel> callChannels() {
						return host.callChannels();
					}

					public String myWorkstationId() {
						return host.myWorkstationId();
					}

					public void execute(final Runnable task) {
						host.onFxThread(task);
					}

					public long now() {
						return host.now();
					}

					public void later(final Runnable task, final long delayMs) {
						host.later(task, delayMs);
					}

					public void unavailable(final CrossConnectionReject reject) {
						host.autoMergeUnavailable(reject);
					}

					public void changed() {
						host.listChanged();
					}
				}
		);
	}

	/** what this class needs from its surroundings */
	public interface Host {
		// runs the task once after the delay
		void later(Runnable task, long delayMs);

		// the clock for intervals
		long now();

		long backupDelayMs();

		void listChanged();

		String newUnitedCallName();

		ManualMerge.Feedback mergeFeedback();

		Collection<LioCallAutoMerge.CallChannel> callChannels();

		String myWorkstationId();

		// runs the task on the FX thread
		void onFxThread(Runnable task);

		// tells that the auto-merge cannot be done
		void autoMergeUnavailable(CrossConnectionReject reject);

		// the connections currently known here; a chain-icon break looks here first and
		// reads the list fresh from the server only if the connection is not found
		Collection<CSConnectionDto> knownConnections();

		// the Lio calls in the named connection
		Collection<String> lioCallsIn(String connectionName);
	}

	public LioCallAutoMerge autoMerge() {
		return autoMerge;
	}

	public UnitedCallWrites writes() {
		return writes;
	}

	public UnitedCallCleanup cleanup() {
		return cleanup;
	}

	public void onChannelAppeared(final int channelId) {
		cleanup.onChannelAdded(channelId);
	}

	public void onChannelRemoved(final int channelId, final boolean temporary, final String crch) {
		cleanup.onChannelRemoved(channelId, temporary, crch);
	}

	public void onCrchCleared(final String previousName) {
		cleanup.onCrchCleared(previousName);
	}

	/**
	 * the dispatcher let the channel go: a temporary channel is released from the auto-merge
	 * first, then the cleanup is told
	 */
	public void onReleasedByDispatcher(final int channelId, final boolean temporary, final String crch) {
		// the auto-merge lets go of a temporary channel before the cleanup hears of it.
		if (temporary) {
			autoMerge.onChannelReleased(channelId);
		}
		cleanup.onChannelReleased(channelId, temporary, crch);
	}

	/**
	 * @param channelId    the new channel's id
	 * @param lioUniqueId  the call's identity for the auto-merge
	 */
	public void onLioChannelAdded(final int channelId, final String lioUniqueId) {
		// the call is handed over right after its channel is added, so the auto-merge can act on
		// the new channel at once.
		autoMerge.onChannelAdded(channelId);
		autoMerge.onCallChannelChanged(lioUniqueId);
	}

	public void onLioChannelChanged(final String lioUniqueId) {
		autoMerge.onCallChannelChanged(lioUniqueId);
	}

	/** hands every running Lio call to the auto-merge once */
	public void onStarted() {
		// a set, so a call with several channels is handed over only once.
		final Set<String> runningCalls = new HashSet<>();

		for (final LioCallAutoMerge.CallChannel call : host.callChannels()) {
			runningCalls.add(call.lioUniqueId());
		}

		runningCalls.forEach(autoMerge::onCallChannelChanged);
	}

	/**
	 * the dispatcher's chain icon: takes a united call apart, unless it is merged
	 * automatically for another workstation. the connection is taken from the known ones,
	 * otherwise read fresh from the server, and deleted by id
	 */
	public void dropByChainIcon(final String connectionName) {
		// a null or blank name is ignored without feedback.
		if (connectionName == null || connectionName.isBlank()) {
			return;
		}

		// only united calls are taken apart; a configured connection is refused with feedback.
		if (!UnitedCallCleanup.isUnitedCallName(connectionName)) {
			logger.warn("'{}' is not a united call; the chain icon leaves it alone", connectionName);
			feedback.inConfiguredConnection();
			return;
		}

		// a united call merged automatically for another workstation stays with it
		final String owner = LioCallAutoMerge.workstationElsewhere(
				connectionName,
				host.callChannels(),
				host.myWorkstationId()
		);

		if (owner != null) {
			logger.warn(
					"'{}' is merged automatically for workstation {}; " +
							"the chain icon leaves it to that workplace",
					connectionName,
					owner
			);
			feedback.mergedAutomaticallyFor(owner);
			return;
		}

		// the auto-merge is told before the delete is queued, so it does not merge these Lio calls
		// again.
		autoMerge.onDispatcherUnmerged(host.lioCallsIn(connectionName));

		// the lookup happens now, outside the turn; a known entry without id does not count and
		// leads to a fresh read.
		final CSConnectionDto known = host.knownConnections().stream()
				.filter(connection -> connectionName.equals(connection.getName()))
				.filter(connection -> connection.getId() != null)
				.findFirst()
				.orElse(null);

		writes.submit(turn -> {
			// checked inside the turn, since an earlier write in the queue may already have
			// deleted it.
			if (cleanup.wasDeletedHere(connectionName)) {
				logger.warn("united call '{}' is already gone", connectionName);
				turn.done();
				return;
			}
			
			if (known != null) {
				deleteByChainIcon(known.getId(), connectionName, turn);
				return;
			}

			service.csGetAllFresh(
					(responseCode, list) -> {
						// an answer for a turn that is no longer current is dropped without
						// done(), since the turn has passed on.
						if (!turn.isCurrent()) {
							logger.error("united call '{}' stays: the connection list came too late", connectionName);
							feedback.notTakenApart("the connection list came too late");
							return;
						}

						final CSConnectionDto connection = list.stream()
								.filter(c -> connectionName.equals(c.getName()))
								.findFirst()
								.orElse(null);

						// not in the fresh list means someone else already removed it; the list is
						// refreshed and the turn ends.
						if (connection == null) {
							logger.warn("united call '{}' is already gone", connectionName);
							host.listChanged();
							turn.done();
							return;
						}

						deleteByChainIcon(connection.getId(), connectionName, turn);
					},
					message -> {
						logger.error("united call '{}' stays: the connections cannot be read: {}", connectionName, message);
						feedback.notTakenApart(message);
						turn.done();
					}
			);
		});
	}

	private void deleteByChainIcon(
			final Integer id,
			final String connectionName,
			final UnitedCallWrites.Turn turn
	) {
		service.csDelete(
				id,
				() -> {
					cleanup.onTakenApart(connectionName);
					host.listChanged();
					logger.warn("calls merging dropped successfully: '{}'", connectionName);
					turn.done();
				},
				message -> service.csGetAllFresh(
						(responseCode, list) -> {
							if (list.stream().noneMatch(connection ->
									connectionName.equals(connection.getName())
							)) {
								// the delete reported a failure, but the connection is gone anyway
								logger.warn("united call '{}' is already gone ({})", connectionName, message);
							} else {
								logger.error("Error remove connection between calls '{}': {}", connectionName, message);
								feedback.notTakenApart(message);
							}

							host.listChanged();
							// every path ends the turn exactly once so the next write can run.
							turn.done();
						},
						messageOnFirst -> {
							logger.error("Error remove connection between calls '{}': {}", connectionName, message);
							feedback.notTakenApart(message);
							host.listChanged();
							turn.done();
						}
				)
		);
	}

	/** merges the selected calls by hand */
	public void mergeByHand(final List<ManualMerge.Selected> selected) {
		manualMerge.merge(selected);
	}

	/**
	 * closes the auto-merge and drops the united calls this server created, within the
	 * timeout in ms; returns what the cleanup reports
	 */
	public int leave(final long timeoutMs) {
		// nanoTime is used, as it is monotonic and suits measuring the elapsed time.
		final long started = System.nanoTime();

		// the auto-merge gets at most AUTO_MERGE_CLOSE_MS, the cleanup the time left
		autoMerge.close(Math.min(AUTO_MERGE_CLOSE_MS, timeoutMs));

		// with a 5000 ms timeout and a close taking 300 ms, the cleanup gets 4700 ms; max(0, …)
		// keeps it from going negative.
		final long left = timeoutMs - (System.nanoTime() - started) / 1_000_000L;
		return cleanup.dropOwnUnitedCalls(Math.max(0, left));
	}
}
