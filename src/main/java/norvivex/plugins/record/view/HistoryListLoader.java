package norvivex.plugins.record.view;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javafx.collections.ObservableList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads a history table without mutating the underlying {@link ObservableList} from a background thread.
 * The query runs on {@code executor}; the result is applied on the FX thread via {@code fxPoster}. Live
 * records delivered while a load is in flight are buffered and merged by id once the load lands, so they
 * are neither lost nor shown twice. Stale loads are discarded by a generation token, and a failed query is
 * logged while the list is left as it was.
 */
public final class HistoryListLoader<T> {

	private static final Logger logger = LoggerFactory.getLogger(HistoryListLoader.class);

	private final ObservableList<T> target;
	private final Function<T, Object> idOf;
	private final Executor executor;
	private final Consumer<Runnable> fxPoster;
	private final Runnable afterApply;

	private long generation;
	private boolean loading;
	private final List<T> liveDuringLoad = new ArrayList<>();

	public HistoryListLoader(ObservableList<T> target, Function<T, Object> idOf, Executor executor,
			Consumer<Runnable> fxPoster, Runnable afterApply) {
		this.target = target;
		this.idOf = idOf;
		this.executor = executor;
		this.fxPoster = fxPoster;
		this.afterApply = afterApply;
	}

	/** FX thread. Runs a fresh load through {@code query} (executed off the FX thread) and applies the rows. */
	public void load(Supplier<List<T>> query) {
		// The pre-incremented value is this load's token; any later load() or stop() makes it
		// stale.
		final long requested = ++generation;
		loading = true;
		// Records buffered for an earlier load belong to a superseded result and are dropped.
		liveDuringLoad.clear();
		executor.execute(() -> {
			final List<T> result;
			try {
				// Runs on the executor thread, so the query must not touch target or other
				// FX-thread state.
				result = query.get();
			} catch (RuntimeException e) {
				// Log and keep the previous list.
				logger.error("Local history query failed; the list is left as it was", e);
				fxPoster.accept(() -> {
					if (requested == generation) {          // only our own load is cancelled, never a newer one
						loading = false;
						liveDuringLoad.clear();
					}
				});
				return;
			}
			// The rows reach the FX thread only through fxPoster, so the observable list is only
			// set on the FX thread.
			fxPoster.accept(() -> apply(requested, result));
		});
	}

	/**
	 * FX thread. Buffers a live record while a load is in flight so it is merged after the load (and dedup'd
	 * by id if the load also returned it). Outside a load nothing is buffered.
	 */
	public void offerLive(T item) {
		if (loading) {
			liveDuringLoad.add(item);
		}
	}

	/** FX thread. Discards any load in flight and drops the buffered live records. */
	public void stop() {
		generation++;       // discard any load still in flight
		loading = false;
		liveDuringLoad.clear();
	}

	/**
	 * Returns the rows of {@code ordered} beyond the first {@code maxCount}, or none.
	 */
	public static <T> List<T> rowsOverCount(List<T> ordered, int maxCount) {
		// A negative maxCount counts as zero, so every row is over the limit.
		final int keep = Math.max(0, maxCount);
		final int excess = ordered.size() - keep;
		if (excess <= 0) {
			return new ArrayList<>();
		}
		// Example: 120 rows with maxCount 100 gives keep 100 and excess 20, so rows 100 to 119 are
		// returned.
		return new ArrayList<>(ordered.subList(keep, keep + excess));
	}

	/** FX thread: install the fetched rows, merge in buffered live records, then run {@code afterApply}. */
	private void apply(long requested, List<T> result) {
		if (requested != generation) {
			return;          // a newer load superseded this one
		}
		loading = false;
		// The result is copied so live records can be appended without touching the query's list.
		final List<T> rows = new ArrayList<>(result);
		final Set<Object> ids = new HashSet<>();
		for (T row : result) {
			ids.add(idOf.apply(row));
		}
		for (T live : liveDuringLoad) {
			if (ids.add(idOf.apply(live))) {    // skip anything the load already returned
				rows.add(live);
			}
		}
		liveDuringLoad.clear();
		// setAll replaces the contents in one change, so the table sees a single update rather
		// than a clear followed by an add.
		target.setAll(rows);
		// Runs after setAll so the caller can trim the list it just installed.
		afterApply.run();
	}
}
