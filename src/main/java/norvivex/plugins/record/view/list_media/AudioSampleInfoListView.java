/*
 * Shows audio samples in a read-only, single-selection table that grows to fill its parent box.
 * Any change of selection, including to no selection, calls recordChanged() on the RecordPlugin
 * fetched from the plugin manager. The caller supplies the rows as a sorted list; the view neither
 * sorts nor filters them.
 */
package norvivex.plugins.record.view.list_media;

import javafx.collections.transformation.SortedList;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.audio.info.AudioSampleInfo;

public class AudioSampleInfoListView extends VBox {

	private final TableView<AudioSampleInfo> tableView;

	public AudioSampleInfoListView() {
		tableView = buildTableView();
		getChildren().addAll(tableView);
		getStyleClass().addAll("record-list-view");
		VBox.setVgrow(this, Priority.ALWAYS);
		HBox.setHgrow(this, Priority.ALWAYS);
	}

	private TableView<AudioSampleInfo> buildTableView() {
		final TableView<AudioSampleInfo> tableView = new TableView<>();

		tableView.setEditable(false);
		tableView.setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));
		tableView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
		// The constrained policy keeps the total column width equal to the table width, so no
		// horizontal scrollbar appears.
		tableView.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);

		// Both values are ignored, so the plugin is notified on every change, including a change
		// to null when the selection is cleared or the selected row leaves the list.
		tableView.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
			final RecordPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(RecordPlugin.class);
			plugin.recordChanged();
		});

		// The order of these adds is the left-to-right display order.
		tableView.getColumns().add(AudioSampleInfoColumnFactory.createRecordTypeColumn());
		tableView.getColumns().add(AudioSampleInfoColumnFactory.createParticipantColumn());
		tableView.getColumns().add(AudioSampleInfoColumnFactory.createDateTimeColumn());
		tableView.getColumns().add(AudioSampleInfoColumnFactory.createDurationColumn());
		tableView.getColumns().add(AudioSampleInfoColumnFactory.createPlayerColumn());
		tableView.getStyleClass().addAll("record-table");

		VBox.setVgrow(tableView, Priority.ALWAYS);
		HBox.setHgrow(tableView, Priority.ALWAYS);

		return tableView;
	}

	/**
	 * The list is shown as given, and later changes to it appear in the table.
	 */
	public void setItems(SortedList<AudioSampleInfo> items) {
		tableView.setItems(items);
	}
}
