/*
 * Hosts the missed calls table and redraws it when user data changes. The table is built in a
 * field initializer, before the constructor body runs, using columns from
 * MissedCallsColumnFactory, sort comparators for each column and a row factory. Items are supplied
 * from outside through setItems. The view registers itself as a user observer, so each user update
 * refreshes the visible cells.
 */
package norvivex.plugins.server_record.view.missed_calls;

import java.util.Comparator;

import javafx.collections.ObservableList;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.dc.common.TimeUtils;
import norvivex.model.User;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.server_record.record.BridgeRecordTypes;
import norvivex.service.NorvivexService;

public class MissedCallsListView extends VBox implements NorvivexService.UserObserver {

	private final TableView<UserJournal> tableView = buildTableView();

	public MissedCallsListView() {
		getChildren().addAll(tableView);
		getStyleClass().add("server-record-list-view");

		VBox.setVgrow(this, Priority.ALWAYS);
		HBox.setHgrow(this, Priority.ALWAYS);

		// User updates call back into onUserUpdated, so participant names shown in the cells are
		// redrawn after a change.
		Globals.SERVICE.getUserManager().registerUserObserver(this);

		this.getStylesheets().add("css/plugins/server_record/server_record.css");
	}

	private TableView<UserJournal> buildTableView() {
		final TableView<UserJournal> tableView = new TableView<>();
		VBox.setVgrow(tableView, Priority.ALWAYS);
		tableView.setEditable(false);
		tableView.setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));
		tableView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
		// Under the unconstrained policy, columns keep their bound widths: the four fractions add
		// up to 0.8 of the table width, and the button column adds a fixed 210 pixels on top of
		// that.
		tableView.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);

		final TableColumn<UserJournal, UserJournal> directionColumn = MissedCallsColumnFactory.createDirectionColumn(tableView, 0.05);
		directionColumn.setSortable(false);
		final TableColumn<UserJournal, UserJournal> typeColumn = MissedCallsColumnFactory.createTypeColumn(tableView, 0.2);
		// Types follow the natural order of the value BridgeRecordTypes returns for each entry,
		// reduced by signum to -1, 0 or 1.
		typeColumn.setComparator((o1, o2) -> (int) Math.signum((BridgeRecordTypes.typeOf(o1)).compareTo(BridgeRecordTypes.typeOf(o2))));
		final TableColumn<UserJournal, UserJournal> participantColumn = MissedCallsColumnFactory.createParticipantColumn(tableView, 0.35);
		participantColumn.setComparator((o1, o2) -> {
			// Participants sort by the sender's display name. An entry whose sender the user
			// manager cannot resolve compares as an empty string, so it sorts before any named
			// user.
			User userO1 = Globals.SERVICE.getUserManager().getUser(o1.getFromUser());
			User userO2 = Globals.SERVICE.getUserManager().getUser(o2.getFromUser());
			String stringO1 = userO1 == null ? "" : userO1.getName();
			String stringO2 = userO2 == null ? "" : userO2.getName();
			return stringO1.compareTo(stringO2);
		});
		final TableColumn<UserJournal, UserJournal> dateTimeColumn = MissedCallsColumnFactory.createDateTimeColumn(tableView, 0.2);
		// Creation times are converted to milliseconds, so entries sort in chronological order.
		dateTimeColumn.setComparator(Comparator.comparingLong(o -> TimeUtils.getTimeMillis(o.getCreatedAt())));
		final TableColumn<UserJournal, UserJournal> buttonColumn = MissedCallsColumnFactory.createButtonColumn(210);
		buttonColumn.setSortable(false);

		tableView.getColumns().addAll(directionColumn, typeColumn, participantColumn, dateTimeColumn, buttonColumn);
		tableView.getStyleClass().addAll("server-record-table");
		tableView.setRowFactory(new MissedCallsRowFactory());

		VBox.setVgrow(tableView, Priority.ALWAYS);
		HBox.setHgrow(tableView, Priority.ALWAYS);

		return tableView;
	}

	public void refresh() {
		// Makes the table run updateItem again on its cells without replacing the items.
		tableView.refresh();
	}

	public void setItems(ObservableList<UserJournal> items) {
		tableView.setItems(items);
	}

	@Override
	public void onUserUpdated(User user) {
		refresh();
	}
}
