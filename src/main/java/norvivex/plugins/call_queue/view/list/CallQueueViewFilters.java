package norvivex.plugins.call_queue.view.list;

import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;

import norvivex.plugins.call_queue.entry.CallQueueEntry;

/**
 * The filter model of the Call Queue list.
 *
 * <p>Owns the two-stage {@link FilteredList} chain and the active {@link CallQueueColumnFilter}.
 * Stage one (base-filtered) is the closed/identity filter toggled by {@code showClosed}; stage two (column-filtered)
 * is the column filter's predicate.
 */
public final class CallQueueViewFilters {

	private final CallQueueColumnFilter<CallQueueEntry> columnFilter;
	private final FilteredList<CallQueueEntry> baseFiltered;
	private final FilteredList<CallQueueEntry> columnFiltered;

	private boolean showClosed = false;

	/**
	 * @param source unfiltered entry source
	 * @param columnFilter column filter applied in stage two.
	 */
	public CallQueueViewFilters(final ObservableList<CallQueueEntry> source, final CallQueueColumnFilter<CallQueueEntry> columnFilter) {
		this.columnFilter = columnFilter;
		// Starts as an identity predicate so the chain is valid before refresh() installs the real
		// predicates below.
		this.baseFiltered = new FilteredList<>(source, e -> true);
		// Stage two wraps stage one, so the column filter only ever sees entries that passed the
		// closed filter.
		this.columnFiltered = new FilteredList<>(this.baseFiltered, e -> true);
		refresh();
	}

	/**
	 * The base-filtered (closed/identity) list - stage one of the two-stage chain.
	 */
	public FilteredList<CallQueueEntry> getBaseFiltered() {
		return this.baseFiltered;
	}

	/**
	 * The column-filtered list - stage two of the two-stage chain.
	 */
	public FilteredList<CallQueueEntry> getColumnFiltered() {
		return this.columnFiltered;
	}

	/**
	 * The column filter.
	 */
	public CallQueueColumnFilter<CallQueueEntry> getColumnFilter() {
		return this.columnFilter;
	}

	/**
	 * @return {@code true} when closed entries are shown.
	 */
	public boolean isShowClosed() {
		return this.showClosed;
	}

	/**
	 * Updates the showClosed identity flag and re-applies the predicates.
	 *
	 * @param closed new identity-predicate flag.
	 */
	public void setShowClosed(final boolean closed) {
		this.showClosed = closed;
		refresh();
	}

	/**
	 * Re-applies both predicates.
	 */
	public void refresh() {
		// Captured into a local so the lambda keeps the flag value at the time of this refresh; a
		// later setShowClosed installs a new predicate instead of mutating this one.
		final boolean closedVisible = this.showClosed;
		this.baseFiltered.setPredicate(e -> notHiddenAsClosed(e, closedVisible));
		// The column filter's predicate is fetched again on every refresh, so changes to the
		// filter only show after refresh() is called.
		this.columnFiltered.setPredicate(this.columnFilter.asPredicate());
	}

	/**
	 * The identity (closed/open) predicate.
	 *
	 * @param callQueueEntry entry
	 * @param showClosed whether closed entries are shown.
	 * @return {@code true} when the entry passes the identity predicate.
	 */
	public static boolean notHiddenAsClosed(final CallQueueEntry callQueueEntry, final boolean showClosed) {
		if (showClosed) {
			return true;
		}
		// Null entries and entries without a status stay visible; only a status equal to "closed",
		// ignoring case, is hidden.
		return callQueueEntry == null
			|| (callQueueEntry.getStatus() == null)
			|| !callQueueEntry.getStatus().equalsIgnoreCase("closed");
	}

}
