package norvivex.plugins.server_record.record;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.User;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.event_journal.request.GetEventListRequest;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.record.request.GetServerRecordStateRequest;
import norvivex.plugins.server_record.record.request.GetServerRecordsRequest;
import norvivex.plugins.server_record.view.list.ServerRecordListView;
import norvivex.plugins.server_record.view.list.ServerRecordListViewController;
import norvivex.service.ConnectionSettings;
import norvivex.service.LifecycleService;

public class ServerRecordService implements LifecycleService {

	private static final Logger						logger	= LoggerFactory.getLogger(ServerRecordService.class.getName());

	private static final int DEFAULT_HISTORY_LENGTH = 100;
	private static final String HISTORY_LENGTH_CONFIG_KEY = "max_list_len";
	private static final long RECORDS_UPDATE_PERIOD = 20_000;
	
	/**
	 * Static and volatile so any thread reads the latest state; writes go through the synchronized
	 * methods below.
	 */
	public static volatile GetServerRecordStateRequest.ServerRecordingState SERVER_RECORDING_STATE = GetServerRecordStateRequest.ServerRecordingState.NOT_RECORDING;

	private final ObservableList<IServerRecord> records;
	private final Comparator<IServerRecord> comparator;
	private final SortedList<IServerRecord> sorted;
	private final Set<ServerRecordServiceListener> listeners;
	private volatile boolean started;
	private int maxRecordCount;
	private final AtomicReference<GetServerRecordsRequest> getRecsRequest = new AtomicReference<>();
	// Incremented by stop() so an in-flight read completing after a stop
	// cannot write into the records of the next session.
	private final AtomicInteger session = new AtomicInteger();
	// Coalesces updates arriving while a read is in flight into one catch-up re-read.
	private final Object askLock = new Object();
	/**
	 * Guarded by askLock together with the check and swap of getRecsRequest.
	 */
	private boolean askedMeanwhile;

	public ServerRecordService() {
		records = FXCollections.observableArrayList();
		comparator = new ServerRecordComparator(true);
		sorted = new SortedList<>(records, comparator);
		listeners = new CopyOnWriteArraySet<>();
	}

	@Override
	public void init() {
		new ServerRecordComparator(true);
	}

	@Override
	public void start() {
		User cu = currentUser();
		// A non-numeric value falls back to 100 and is logged; a numeric value is used as given.
		final String maxRecordCountString = cu.getConfigOrDefault(HISTORY_LENGTH_CONFIG_KEY, String.valueOf(DEFAULT_HISTORY_LENGTH));
		try {
			maxRecordCount = Integer.parseInt(maxRecordCountString);
		} catch (Exception ex) {
			maxRecordCount = DEFAULT_HISTORY_LENGTH;
			logger.warn(String.format("Config '%s=%s': unparseable number error: %s", HISTORY_LENGTH_CONFIG_KEY, maxRecordCountString, ex.getMessage()));
		}
		started = true;
	}

	@Override
	public void stop() {
		started = false;
		session.incrementAndGet();

		boolean wasInFlight;
		// Clearing the mark and the request under one lock keeps a finishing read from scheduling
		// a catch-up for the stopped session.
		synchronized (askLock) {
			askedMeanwhile = false;
			wasInFlight = getRecsRequest.getAndSet(null) != null;
		}
		if (wasInFlight) {
			setReadingAs(false);
		}
	}

	@Override
	public void reset() {
		records.clear();
		listeners.clear();
	}

	public void update() {
		ConnectionSettings cs = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
		// A blank setting becomes server id 0; a non-blank non-numeric value throws here.
		int serverId = Integer.parseInt(StringUtils.defaultIfBlank(cs.getApplicationSetting(0), "0"));
		var cu = currentUser();
		// A request made during a read is only marked, so the listeners below are not told about
		// it until the catch-up read runs.
		if (cu == null || readInFlight()) {
			return;
		}
		updateRecords(serverId);

		listeners.forEach(listener -> {
			if (listener instanceof ServerRecordListViewController) {
				var view = (ServerRecordListView)((ServerRecordListViewController)listener).getView();
				view.tableUpdate();
			}
		});
	}

	/**
	 * Decides whether an update must wait for the in-flight read. When a read is in flight the
	 * update is only remembered, and the finishing read runs one catch-up re-read.
	 */
	private boolean readInFlight() {
		synchronized (askLock) {
			if (getRecsRequest.get() == null) {
				return false;
			}
			askedMeanwhile = true;
			return true;
		}
	}

	/**
	 * Reads server records and missed calls; new records are added on the FX thread.
	 */
	void updateRecords(int serverId) {
		var cu = currentUser();
		if (!started || cu == null) {
			return;
		}

		if (getRecsRequest.get() != null) {
			return;
		}

		// Captured before the request is sent, so replies arriving after stop() are recognised as
		// stale.
		final int requestSession = session.get();
		final GetServerRecordsRequest request = newRecordsRequest(serverId, cu.getId());
		// The null check above is only a fast path; this compare-and-set lets a single caller win
		// when two race.
		if (!getRecsRequest.compareAndSet(null, request)) {
			return;
		}

		setReadingAs(true);
		request.setSuccessCallback(rcvRecords -> {
			// Released before the records are merged so an update that arrives meanwhile can start
			// the next read.
			boolean again = releaseInFlight(request);
			try {
				if (!isCurrent(requestSession)) {
					return;
				}
				final List<IServerRecord> addedRecords = new ArrayList<>();
				// The observable list backs the FX sorted view, so it is read and changed only on
				// the FX thread.
				Platform.runLater(() -> {
					if (!isCurrent(requestSession)) {
						return;
					}
					rcvRecords.forEach(record -> merge(record, addedRecords));
					addRecords(requestSession, addedRecords);
				});
			} finally {
				// Runs on every path, including a stale one: the catch-up re-read is
				// session-checked, so it never crosses into another session.
				readAgainIfAsked(again, requestSession);
			}
		});

		request.setFailureCallback(err -> {
			logger.error(String.format("Unable to complete request: %s , %s", request, err));
			readAgainIfAsked(releaseInFlight(request), requestSession);
		});

		request.execute();


		// Missed calls come from the event journal
		requestMissedCalls(cu.getId(), (userJournals) -> {
			if (!isCurrent(requestSession)) {
				return;
			}
			try {
				final List<IServerRecord> addedRecords = new ArrayList<>();
				// Read on the FX thread too, like the records reply above.
				Platform.runLater(() -> {
					userJournals.forEach(jrnRec -> merge(new ServerRecordMissedFacade(jrnRec), addedRecords));
					addRecords(requestSession, addedRecords);
				});

				listeners.forEach(listener -> listener.onUserJournalsRead(userJournals));
			} catch (Exception e) {
				logger.warn(String.format("refreshData error: %s , uj=%s", e.getMessage(), userJournals));
				logger.warn(ExceptionUtils.buildStackTrace(e));
			}
		});
	}

	/** Applies a received record to the listed one it equals, or collects it to be added. FX thread only. */
	private void merge(IServerRecord record, List<IServerRecord> addedRecords) {
		Optional<IServerRecord> found = records.stream().filter(r -> r.equals(record)).findAny();
		if (found.isEmpty()) {
			addedRecords.add(record);
		} else {
			try {
				found.get().apply(record);
			} catch (Exception e) {
				// Wrapped because the forEach lambdas that call this cannot throw a checked exception.
				throw new RuntimeException(e);
			}
		}
	}

	private void addRecords(int requestSession, List<IServerRecord> addedRecords) {
		if (!isCurrent(requestSession)) {
			return;
		}
		// Records that are already listed are dropped here to avoid duplicates.
		addedRecords.removeIf(records::contains);
		records.addAll(addedRecords);
		if (!addedRecords.isEmpty()) {
			listeners.forEach(listener -> listener.onServerRecordsAdded(addedRecords));
		}
		// Runs after every addition, even when nothing new was added.
		truncateRecords();
	}

	private boolean isCurrent(int requestSession) {
		return started && session.get() == requestSession;
	}

	/**
	 * Clears the in-flight reference and the indicator for this exact request and consumes
	 * any "updated meanwhile" mark. Used by the success and failure paths alike.
	 */
	private boolean releaseInFlight(GetServerRecordsRequest request) {
		boolean again;
		synchronized (askLock) {
			// Only the request that is still registered releases it; a request dropped by stop()
			// returns false and changes nothing.
			if (!getRecsRequest.compareAndSet(request, null)) {
				return false;
			}
			again = askedMeanwhile;
			askedMeanwhile = false;
		}
		try {
			setReadingAs(false);
		} catch (RuntimeException e) {
			logger.warn("The reading indicator was not cleared: {}", e.toString());
		}
		return again;
	}

	private void readAgainIfAsked(boolean again, int requestSession) {
		if (again && isCurrent(requestSession)) {
			// Goes through update() so the re-read is again subject to the in-flight check and
			// notifies the list views.
			Platform.runLater(this::update);
		}
	}

	GetServerRecordsRequest newRecordsRequest(int serverId, int userId) {
		return new GetServerRecordsRequest(
				RecorderConnectionUtil.getUrl(),
				serverId,
				userId,
				maxRecordCount,
				ApplicationTypeUtil.isTFlex() //
		);
	}

	void requestMissedCalls(int userId, Consumer<List<UserJournal>> onReceived) {
		var request = new GetEventListRequest(ConnectionUtil.getServerUrl().toString(), userId, ConnectionPlugin.getConnectionService().getToken());
		request.setSuccessCallback(onReceived);
		request.setFailureCallback(() -> logger.error("Cannot get missed calls!"));
		request.execute();

	}

	User currentUser() {
		return Globals.SERVICE.getUserManager().getCurrentUser();
	}

	void setReadingAs(boolean reading) {
		ServerRecordPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(ServerRecordPlugin.class);
		if (plugin != null) {
			plugin.setReadingAs(reading);
		}
	}

	public void truncateRecords() {
		int countToRemove = sorted.size() - maxRecordCount;
		if (countToRemove > 0) {
			sorted.subList(0, countToRemove);
			Platform.runLater(() -> {
				;
			});
		}
	}

	public List<IServerRecord> get() {
		return new ArrayList<>(records);
	}

	public void addListener(ServerRecordServiceListener listener) {
		listeners.add(listener);
	}

	public void removeListener(ServerRecordServiceListener listener) {
		listeners.remove(listener);
	}

	// Bumped by forgetRecordingState(); the recording-state request captures it per attempt,
	// so a reply to an earlier request can neither overwrite the current state nor
	// surface an error.
	private static final AtomicInteger recordingStateEpoch = new AtomicInteger();

	public static synchronized void forgetRecordingState() {
		recordingStateEpoch.incrementAndGet();
		SERVER_RECORDING_STATE = GetServerRecordStateRequest.ServerRecordingState.NOT_RECORDING;
	}

	static int recordingStateEpoch() {
		return recordingStateEpoch.get();
	}

	/**
	 * Synchronized with forgetRecordingState() so a stale epoch can never overwrite the reset
	 * state.
	 */
	static synchronized boolean recordingStateReceived(int epoch, GetServerRecordStateRequest.ServerRecordingState state) {
		if (epoch != recordingStateEpoch.get()) {
			return false;
		}
		SERVER_RECORDING_STATE = state;
		return true;
	}

	static synchronized boolean recordingStateRequestFailed(int epoch, Integer statusCode) {
		if (!recordingStateReceived(epoch, GetServerRecordStateRequest.ServerRecordingState.NOT_RECORDING)) {
			return false;
		}
		// A 422 status resets the state to not recording but is not reported as an error.
		return statusCode == null || statusCode != 422;
	}

	public void requestServerRecordingState() {
		// Read before sending, so a reply that arrives after forgetRecordingState() is ignored.
		final int epoch = recordingStateEpoch();
		GetServerRecordStateRequest getServerRecordStateRequest = new GetServerRecordStateRequest();
		getServerRecordStateRequest.setSuccessCallback(state -> {
			if (!recordingStateReceived(epoch, state)) {
				logger.info("Recorder server state {} of an earlier login ignored", state);
				return;
			}
			update(); // runs update when server recording state arrives
		});
		getServerRecordStateRequest.setFailureCallback( (statusCode, errorMessage) -> {
			if (!recordingStateRequestFailed(epoch, statusCode)) {
				return;
			}
			logger.error("Unable to retrieve recorder server state (status={}): {}", statusCode, errorMessage);
			if (StringUtils.isNotBlank(errorMessage)) {
				Globals.NOTIFICATION_MANAGER.error(errorMessage);
			}
		});
		getServerRecordStateRequest.execute();
	}

}
