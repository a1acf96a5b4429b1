/*
 * Turns the records from ServerRecordService into the rows shown in ServerRecordListView.
 * serverRecords holds the raw records. displayServerRecords holds the rows, where ServerRecord
 * entries are wrapped or merged into ServerRecordFacade hosts and SEL missed calls are attached to
 * hosts or merged by session. filteredServerRecords is what the table actually shows. start must
 * run first to load the existing records and subscribe. Service callbacks are moved onto the FX
 * thread, and setMergeSplitted rebuilds every row from the service's records.
 */
package norvivex.plugins.server_record.view.list;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.scene.Node;

import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.ServerRecord;
import norvivex.plugins.server_record.record.ServerRecordComparator;
import norvivex.plugins.server_record.record.ServerRecordFacade;
import norvivex.plugins.server_record.record.ServerRecordMissedFacade;
import norvivex.plugins.server_record.record.ServerRecordService;
import norvivex.plugins.server_record.record.ServerRecordServiceListener;

public class ServerRecordListViewController implements ServerRecordServiceListener {
	
	private final ServerRecordListView serverRecordListView;
	private final ObservableList<IServerRecord> serverRecords;
	private final ObservableList<IServerRecord> displayServerRecords;
    private final FilteredList<IServerRecord> filteredServerRecords;
	private final ServerRecordService serverRecordService;
	/**
	 * Chooses between merging records into existing rows and keeping them split. It is written
	 * only inside Platform.runLater in setMergeSplitted.
	 */
	private volatile boolean mergeSplitted = true;
	/**
	 * A change made through setShowMissed only affects the rows once the predicate is evaluated
	 * again, for example by applyPredicate.
	 */
	private boolean showMissed = true;
	private final Condition<IServerRecord> showMissedCond = new Condition<IServerRecord>() {
		@Override
		public boolean isValid(IServerRecord object) {
			// Rows that are not ServerRecordMissedFacade always pass. Missed facades are hidden
			// only when showMissed is false and the facade is not of a connected call.
			return showMissed || !(object instanceof ServerRecordMissedFacade facade) || facade.isOfConnectedCall();
		}

		@Override
		public String getCode() {
			return null;
		}

		@Override
		public String getStringValue() {
			return null;
		}

		@Override
		public Operation getOperation() {
			return null;
		}
	};
	/**
	 * By default the restriction is an AND over the show-missed condition alone.
	 */
	private Restriction<IServerRecord> restriction = new DefaultRestriction<>(Collections.singletonList(showMissedCond),
			LogicType.AND);
	
	
	/* Constructors */
	
	public ServerRecordListViewController(final ServerRecordService serverRecordService) {
		this.serverRecordListView = new ServerRecordListView();
		this.serverRecordService = serverRecordService;
		this.serverRecords = FXCollections.observableArrayList();
		this.displayServerRecords = FXCollections.observableArrayList();
		// The predicate reads the restriction field each time it is evaluated, so a restriction
		// replaced by setRestriction takes effect on the next re-filter.
		this.filteredServerRecords = new FilteredList<>(displayServerRecords, serverRecord -> restriction.isValid(serverRecord));
		this.serverRecordListView.setItems(filteredServerRecords);
	}
	
	
	/* Public Methods */
	
	public void start() {
		// Loads the records the service already holds, then subscribes, so later additions come in
		// through onServerRecordsAdded. Only serverRecords is filled here, not the display rows.
		serverRecords.addAll(serverRecordService.get());
		serverRecordService.addListener(this);
	}
	
	public void stop() {
		serverRecordService.removeListener(this);
		serverRecords.clear();
	}
	
	
	/* Implemented Methods (ServerRecordServiceListener) */
	
	@Override
	public void onServerRecordsAdded(final List<IServerRecord> serverRecords) {
		// Defers the handling to the JavaFX application thread, where the observable lists behind
		// the table are changed.
		Platform.runLater(() -> onServerRecordAddedFXThread(serverRecords));
	}

	private void onServerRecordAddedFXThread(List<IServerRecord> records) {
		try {
			records.forEach(addedRecord -> {
				{
					serverRecords.add(addedRecord);

					// A merge host is a facade row on a channel with the same name whose channel
					// is marked for merging. One record must also begin strictly before the other,
					// and the later one must begin within an hour after the earlier one ends. For
					// example, a host from 10:00 to 10:20 matches a record beginning at 11:10, but
					// not one beginning at 11:25 or at exactly 10:00.
					Optional<IServerRecord> exist = displayServerRecords.stream()
							.filter(r -> r instanceof ServerRecordFacade)
							.filter(r -> r.getChannel() != null && addedRecord.getChannel() != null &&
									r.getChannel().isChannel4Merge() && r.getChannel().getName().equals(addedRecord.getChannel().getName()) &&
									((r.getBeginAsLong() < addedRecord.getBeginAsLong() && r.getEndAsLong() + 3600 * 1000 > addedRecord.getBeginAsLong()) ||
											(addedRecord.getBeginAsLong() < r.getBeginAsLong() && addedRecord.getEndAsLong() + 3600 * 1000 > r.getBeginAsLong())))
							.findAny();
					if (addedRecord instanceof ServerRecord) {
						final ServerRecordFacade hostFacade;
						// The lookup above keeps only ServerRecordFacade rows, so the cast holds.
						if (mergeSplitted && exist.isPresent()) {
							hostFacade = (ServerRecordFacade) exist.get();
							hostFacade.putCallLineItem((ServerRecord) addedRecord);
						} else {
							hostFacade = new ServerRecordFacade((ServerRecord) addedRecord);
							displayServerRecords.add(hostFacade);
						}
						// SEL calls may have arrived before their host.
						// Re-attach any pending SEL facades whose callId matches this host's callId.
						absorbSelCallsIntoHost(hostFacade);
					} else if (addedRecord instanceof ServerRecordMissedFacade
							&& ((ServerRecordMissedFacade) addedRecord).isLxrSelCall()) {
						final ServerRecordMissedFacade newFacade = (ServerRecordMissedFacade) addedRecord;
						// When the callId is null or empty, the host lookup is skipped and
						// handling goes straight to the session merge.
						final String callId = newFacade.getLxrCallId();
						// 1) Try to attach to an existing host facade with the same callId.
						final Optional<ServerRecordFacade> hostFacade = (callId == null || callId.isEmpty())
								? Optional.<ServerRecordFacade>empty()
								: displayServerRecords.stream()
								.filter(r -> r instanceof ServerRecordFacade)
								.map(r -> (ServerRecordFacade) r)
								.filter(r -> callId.equals(r.getLxrCallId()))
								.findAny();
						boolean handled = false;
						if (hostFacade.isPresent()) {
							handled = attachSelCallToHost(hostFacade.get(), newFacade.getMissedCall());
						}
						if (!handled) {
							// 2) Otherwise merge by lxr session id.
							final long newSessionId = newFacade.getLxrSessionId();
							// Session merging needs both merging turned on and a session id other
							// than -1, which no row is merged under.
							final Optional<ServerRecordMissedFacade> lxrExist = (mergeSplitted && newSessionId != -1L)
									? displayServerRecords.stream()
									.filter(r -> r instanceof ServerRecordMissedFacade)
									.map(r -> (ServerRecordMissedFacade) r)
									.filter(ServerRecordMissedFacade::isLxrSelCall)
									.filter(r -> r.getLxrSessionId() == newSessionId)
									.findAny()
									: Optional.empty();
							if (lxrExist.isPresent()) {
								// This changes the contents of a row that is already in the list
								// without any list change event, so the table is refreshed by
								// hand.
								lxrExist.get().putCallLineItem(newFacade.getMissedCall());
								serverRecordListView.refresh();
							} else {
								displayServerRecords.add(newFacade);
							}
						}
					} else {
						// Records of any other kind are shown as they arrive, with no merging.
						displayServerRecords.add(addedRecord);
					}
					// The service is asked to truncate after every record, and once more after the
					// whole batch.
					serverRecordService.truncateRecords();
				}
			});
			// The whole list is sorted after the batch rather than at each insert.
			displayServerRecords.sort(new ServerRecordComparator(false));
			serverRecordService.truncateRecords();
		} catch (Exception e) {
			// The first failing record stops the rest of the batch and skips the sort. Rows
			// already added stay in place.
			e.printStackTrace();
		}
	}

	/**
	 * Links SEL calls already shown as separate rows onto the newly arrived host,
	 * matching by lxr callId. With merging all matching SEL calls are attached and removed
	 * from the list; otherwise only the earliest one is.
	 */
	private void absorbSelCallsIntoHost(final ServerRecordFacade hostFacade) {
		final String callId = hostFacade.getLxrCallId();
		if (callId == null || callId.isEmpty()) {
			return;
		}
		// Matches are gathered first and removed afterwards, so displayServerRecords is not
		// changed while it is being iterated.
		final List<ServerRecordMissedFacade> matching = new java.util.ArrayList<>();
		for (IServerRecord r : displayServerRecords) {
			if (r instanceof ServerRecordMissedFacade) {
				final ServerRecordMissedFacade sel = (ServerRecordMissedFacade) r;
				if (sel.isLxrSelCall() && callId.equals(sel.getLxrCallId())) {
					matching.add(sel);
				}
			}
		}
		if (matching.isEmpty()) {
			return;
		}
		if (mergeSplitted) {
			for (ServerRecordMissedFacade sel : matching) {
				// All SEL journals of each matching row move to the host, and the row itself is
				// dropped.
				sel.getAllSelCallJournals().forEach(hostFacade::attachSelCall);
				displayServerRecords.remove(sel);
			}
		} else {
			// Without merging, only the earliest match by begin time is absorbed. Any later
			// matches stay as their own rows.
			final ServerRecordMissedFacade earliest = matching.stream()
					.min(java.util.Comparator.comparingLong(ServerRecordMissedFacade::getBeginAsLong))
					.orElse(null);
			if (earliest != null) {
				hostFacade.attachSelCall(earliest.getMissedCall());
				displayServerRecords.remove(earliest);
			}
		}
		serverRecordListView.refresh();
	}

	/**
	 * Attaches a late-arriving SEL call into its existing host.
	 * With merging all SEL calls are attached to the host.
	 * Without merging only the earliest SEL is attached: an earlier one replaces the host's current one.
	 * @return true if the call was attached, false otherwise.
	 */
	private boolean attachSelCallToHost(final ServerRecordFacade host, final UserJournal selCall) {
		if (mergeSplitted) {
			host.attachSelCall(selCall);
			serverRecordListView.refresh();
			return true;
		}
		final java.util.List<UserJournal> attached = host.getAttachedSelCalls();
		if (attached.isEmpty()) {
			host.attachSelCall(selCall);
			serverRecordListView.refresh();
			return true;
		}
		// Only the first attached call is compared against the incoming one.
		final UserJournal current = attached.get(0);
		// For example, a current call created at 10:05 and an incoming one at 10:02 give incoming
		// < existing, so the incoming call takes the host's place.
		final long incoming = TimeUtils.getTimeMillis(selCall.getCreatedAt());
		final long existing = TimeUtils.getTimeMillis(current.getCreatedAt());
		if (incoming < existing) {
			// Earlier SEL — show it instead of the current one.
			host.clearAttachedSelCalls();
			host.attachSelCall(selCall);
			// Preserve the previously shown (now later) one as its own row.
			displayServerRecords.add(new ServerRecordMissedFacade(current));
			serverRecordListView.refresh();
			return true;
		}
		// False lets the caller fall back to merging by session id or to adding its own row.
		return false;
	}

	/**
	 * Removals reported by the service leave the displayed rows unchanged.
	 */
	@Override
	public void onServerRecordsRemoved(final List<IServerRecord> serverRecords) {
	}

	public void applyPredicate() {
		// Clearing the predicate before setting it again makes the FilteredList re-test every row
		// against the current restriction and showMissed.
		filteredServerRecords.setPredicate(null);
		filteredServerRecords.setPredicate(serverRecord -> restriction.isValid(serverRecord));
		serverRecordListView.refresh();
	}

	public Node getView() {
		return serverRecordListView;
	}

	/**
	 * All work runs on the FX thread. The method clears both lists and resets the call lines of
	 * missed facades so earlier merges do not carry over. It then replays the service's records
	 * through the add handler under the new mode.
	 */
	public void setMergeSplitted(boolean mergeSplitted) {
		Platform.runLater(() -> {
			this.mergeSplitted = mergeSplitted;
			displayServerRecords.clear();
			serverRecords.clear();
			serverRecordService.get().forEach(r -> {
				if (r instanceof ServerRecordMissedFacade) {
					((ServerRecordMissedFacade) r).clearCallLine();
				}
			});
			onServerRecordAddedFXThread(serverRecordService.get());
			serverRecordService.update();
		});
	}

	public void refreshData() {
		Platform.runLater(() -> serverRecordService.update());
	}

	public void setRestriction(Restriction<IServerRecord> restriction) {
		this.restriction = restriction;
		// The caller's restriction object is changed. Each call appends the show-missed condition
		// to its list, so that list must be modifiable.
		this.restriction.getConditions().add(showMissedCond);
		applyPredicate();
	}

	public FilteredList<IServerRecord> getFilteredServerRecords() {
		return filteredServerRecords;
	}

	public void setShowMissed(boolean showMissed) {
		this.showMissed = showMissed;
	}

	/**
	 * Removes only the first missed-call row whose call id equals the journal's id. serverRecords
	 * is not touched.
	 */
	public void removeMissedCall(UserJournal userJournal) {
		IServerRecord removed = null;

		for (IServerRecord serverRecord : displayServerRecords) {
			if (serverRecord instanceof ServerRecordMissedFacade
					&& ((ServerRecordMissedFacade) serverRecord).getCallId() == userJournal.getId()) {
				removed = serverRecord;
				break;
			}
		}

		if (removed != null) {
			displayServerRecords.remove(removed);
		}
	}
}
