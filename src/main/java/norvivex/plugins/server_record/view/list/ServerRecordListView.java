/*
 * Shows server records in a single-selection, read-only table inside a VBox that grows to fill its
 * parent. The constructor builds the table once, with five columns from ServerRecordColumnFactory
 * and rows from ServerRecordRowFactory. The controller then supplies the item list through
 * setItems. Selection changes are passed on to the ServerRecordPlugin, and tableUpdate swaps in a
 * new row factory on the FX thread.
 */
package norvivex.plugins.server_record.view.list;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.record.IServerRecord;

public class ServerRecordListView extends VBox {
	
	private static final Logger logger = LoggerFactory.getLogger(ServerRecordListView.class.getName());
	
	private final TableView<IServerRecord> tableView;
	
	
	/* Constructors */
	
	public ServerRecordListView() {
		// The table is the only child, so this view is just a styled, growable wrapper around it.
		this.tableView = buildTableView();
		
		getChildren().addAll(tableView);
		getStylesheets().add("css/plugins/server_record/server_record.css");
		getStyleClass().add("server-record-list-view");
		
		// These are static layout constraints, so they only have an effect when this view sits
		// inside a VBox or HBox parent.
		VBox.setVgrow(this, Priority.ALWAYS);
		HBox.setHgrow(this, Priority.ALWAYS);
	}
	
	
	/* Public Methods */

	private TableView<IServerRecord> buildTableView() {
		TableView<IServerRecord> tableView = new TableView<>();
		
		tableView.setEditable(false);
		tableView.setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));
		
		tableView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
		// Fires on every selection change, including when the selection is cleared and newValue is
		// null. The plugin is looked up each time rather than cached.
		tableView.getSelectionModel().selectedItemProperty().addListener(
				(ChangeListener<IServerRecord>) (observable, oldValue, newValue) -> {
			ServerRecordPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(ServerRecordPlugin.class);
			plugin.recordChanged();
		});
		
		// The four ratio columns take 0.05 + 0.35 + 0.15 + 0.08 = 0.63 of the table width, and the
		// player column asks for a fixed 300 px. The constrained policy then fits the columns to
		// the available width.
		tableView.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
		tableView.getColumns().add(ServerRecordColumnFactory.createRecordTypeColumn(tableView,0.05));
		tableView.getColumns().add(ServerRecordColumnFactory.createParticipantColumn(tableView, 0.35));
		tableView.getColumns().add(ServerRecordColumnFactory.createDateTimeColumn(tableView, 0.15));
		tableView.getColumns().add(ServerRecordColumnFactory.createDurationColumn(tableView, 0.08));
		tableView.getColumns().add(ServerRecordColumnFactory.createPlayerColumn(300));
		
		tableView.getStyleClass().addAll("server-record-table");
		tableView.setRowFactory(new ServerRecordRowFactory());
		
		VBox.setVgrow(tableView, Priority.ALWAYS);
		HBox.setHgrow(tableView, Priority.ALWAYS);
		
		return tableView;
	}
	
	/**
	 * Redraws the visible cells without changing the items. It is needed when a record already in
	 * the list changes its contents in place.
	 */
	public void refresh() {
		tableView.refresh();
	}
	
	public void setItems(ObservableList<IServerRecord> items) {
		tableView.setItems(items);
	}
	
	public void tableUpdate() {
		// Refreshes the whole table
		Platform.runLater(() -> tableView.setRowFactory(new ServerRecordRowFactory()));
	}
}
