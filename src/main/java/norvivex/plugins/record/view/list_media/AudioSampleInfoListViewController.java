/*
 * Keeps the audio sample table in step with the service. start() loads the rows that match the
 * current restriction through a HistoryListLoader and then subscribes to new samples. Each new
 * sample that passes the restriction is appended directly and also offered to the loader. The
 * table shows the backing list through a SortedList ordered newest first. After every load and
 * every live add, the list is cut to the restriction's count limit, dropping the oldest rows.
 * setRestriction swaps the filter and reloads; stop() unsubscribes, discards any load in flight
 * and empties the list.
 */
package norvivex.plugins.record.view.list_media;

import java.util.Collections;
import java.util.List;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.scene.Node;

import norvivex.Globals;
import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.CountCondition;
import norvivex.plugins.record.audio.info.AudioSampleInfo;
import norvivex.plugins.record.audio.info.AudioSampleInfoService;
import norvivex.plugins.record.audio.info.AudioSampleInfoServiceListener;
import norvivex.plugins.record.view.HistoryListLoader;

public class AudioSampleInfoListViewController implements AudioSampleInfoServiceListener {

	/**
	 * Used as the default restriction's limit and as the fallback when the active restriction has
	 * no CountCondition.
	 */
	private final static int DEFAULT_COUNT = 100;

	private final AudioSampleInfoListView audioSampleInfoListView;
	private final ObservableList<AudioSampleInfo> audioSampleInfoList;
	private final HistoryListLoader<AudioSampleInfo> loader;
	private final AudioSampleInfoService audioSampleInfoService;
	private final SortedList<AudioSampleInfo> sortedAudioSampleInfoList;

	/**
	 * Read on the FX thread by live callbacks and truncation, and replaced by setRestriction.
	 */
	private Restriction<AudioSampleInfo> restriction;

	public AudioSampleInfoListViewController(AudioSampleInfoService audioSampleInfoService) {
		audioSampleInfoListView = new AudioSampleInfoListView();
		audioSampleInfoList = FXCollections.observableArrayList();
		// The query runs on Globals.EXECUTOR_SERVICE and the result is applied with Platform::runLater.
		loader = new HistoryListLoader<>(audioSampleInfoList, AudioSampleInfo::getId,
				Globals.EXECUTOR_SERVICE, Platform::runLater, this::truncateAudioSampleInfoList);
		this.audioSampleInfoService = audioSampleInfoService;

		final AudioSampleInfoComparator comparator = new AudioSampleInfoComparator();
		// A sorted view over audioSampleInfoList; rows are added and removed through the backing
		// list and the view follows.
		sortedAudioSampleInfoList = new SortedList<>(audioSampleInfoList, comparator);

		audioSampleInfoListView.setItems(sortedAudioSampleInfoList);
		restriction = buildDefaultRestriction();
	}

	/**
	 * The load runs first, so the loader is already marked as loading when the listener is added.
	 * Any sample reported during the load is then buffered and merged instead of being lost to
	 * setAll.
	 */
	public void start() {
		reloadList();
		audioSampleInfoService.addListener(this);
	}

	public void stop() {
		audioSampleInfoService.removeListener(this);
		loader.stop();
		audioSampleInfoList.clear();
	}

	// The callback is marshalled onto the FX thread. A record matching the active restriction appears straight
	// away and is also offered to the loader, which merges it by id if a load is in flight.
	@Override
	public void onAudioSampleInfoCreated(AudioSampleInfo audioSampleInfo) {
		Platform.runLater(() -> {
			if (restriction.isValid(audioSampleInfo)) {
				// The sample shows at once even while a load is pending. When that load lands,
				// setAll replaces the list and re-adds the buffered sample unless the query
				// returned the same id.
				audioSampleInfoList.add(audioSampleInfo);
				loader.offerLive(audioSampleInfo);
				// Runs on every add, so the list never stays above the limit after a live sample
				// arrives.
				truncateAudioSampleInfoList();
			}
		});
	}

	private void reloadList() {
		// Snapshot the restriction for the off-thread query.
		final Restriction<AudioSampleInfo> query = restriction;
		loader.load(() -> audioSampleInfoService.get(query));
	}

	private Restriction<AudioSampleInfo> buildDefaultRestriction() {
		final Condition<AudioSampleInfo> countCondition = new CountCondition(DEFAULT_COUNT);
		final List<Condition<AudioSampleInfo>> conditions = Collections.singletonList(countCondition);

		return new DefaultRestriction<>(conditions, LogicType.AND);
	}

	/**
	 * Uses the first CountCondition found and parses its string value as an int; a value that is
	 * not numeric throws NumberFormatException from Integer.valueOf.
	 */
	private int getMaxRestrictionCount() {
		final CountCondition countCondition = (CountCondition) restriction.getConditions().stream()
				.filter(condition -> condition instanceof CountCondition)
				.findFirst()
				.orElse(null);
		return countCondition != null ? Integer.valueOf(countCondition.getStringValue()) : DEFAULT_COUNT;
	}

	/**
	 * Works on the newest-first sorted view. With a limit of 100 and 103 rows, rowsOverCount
	 * returns the three oldest rows (indices 100 to 102), and removeAll deletes them from the
	 * backing list by equality.
	 */
	private void truncateAudioSampleInfoList() {
		audioSampleInfoList.removeAll(HistoryListLoader.rowsOverCount(sortedAudioSampleInfoList, getMaxRestrictionCount()));
	}

	public Node getView() {
		return audioSampleInfoListView;
	}

	/**
	 * The current rows stay visible until the new load lands; if the query fails, they are kept as
	 * they are.
	 */
	public void setRestriction(Restriction<AudioSampleInfo> restriction) {
		this.restriction = restriction;
		reloadList();
	}
}
