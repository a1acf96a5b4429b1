/*
 * Shows an issue's journal entries as a read-only list under a localized "history" label. setIssue
 * refills a backing list, which reaches the ListView through a pass-through filter and a sort by
 * JournalComparator, so the view follows every change to that list. Each cell is built by
 * JournalCell with a reference back to this holder, and any selection is cleared.
 */
package norvivex.plugins.ofsV3.view.issue.editor.journal;

import java.util.HashMap;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.layout.VBox;

import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.redmine.bean.RedmineJournal;
import norvivex.plugins.ofsV3.view.issue.editor.IIssueHolder;
import norvivex.plugins.ofsV3.view.issue.editor.OFSIssueView;

public class JournalHolder extends VBox implements IIssueHolder {

	/**
	 * The only list this class changes; the ListView sees it only through the filtered and sorted
	 * wrappers.
	 */
	private final ObservableList<RedmineJournal> journalList = FXCollections.observableArrayList();
	private final ListView<RedmineJournal> uiJournals = new ListView<RedmineJournal>();
	private final OFSIssueView issueView;

	public JournalHolder(OFSIssueView issueView) {
		this.issueView = issueView;
		this.getStyleClass().addAll("backgroundBox", "journal-holder");

		// The predicate accepts every entry, so all journals pass through the filter.
		FilteredList<RedmineJournal> filteredList = new FilteredList<>(journalList, p -> true);
		SortedList<RedmineJournal> sortedList = new SortedList<>(filteredList, new JournalComparator());
		uiJournals.setItems(sortedList);
		uiJournals.setCellFactory(listView -> new JournalCell(this));

		// Journal entries are display-only, so any selection is cleared right away
		InvalidationListener journalListener = observable -> {
			// Deferred so the clear runs after the selection change has finished notifying, not
			// inside that notification.
			Platform.runLater(() -> {
				uiJournals.getSelectionModel().clearSelection();
			});
		};
		uiJournals.getSelectionModel().selectedItemProperty().addListener(journalListener);

		this.getChildren().addAll(new Label(OfsV3Plugin.getResourceByName("history")), uiJournals);
	}

	public OFSIssueView getIssueView() {
		return this.issueView;
	}

	@Override
	public void setIssue(RedmineIssue issue) {
		// Clearing first means a null issue, or one without journals, leaves the list empty
		// instead of showing the previous issue's history.
		this.journalList.clear();
		if (issue != null && issue.getJournals() != null) {
			this.journalList.addAll(issue.getJournals());
		}
	}

	@Override
	public HashMap<String, Object> getDataFieldsValueMap() {
		// Returns null; this holder contributes no field values.
		return null;
	}

}
