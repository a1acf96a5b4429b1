/*
 * Builds the columns of the missed calls table, each paired with its own cell class. Every
 * column's cell value is the whole UserJournal row, so each cell reads whatever fields it needs
 * straight from the entry. Four columns take a fraction of the table's width and follow it through
 * resizes, while the button column gets a fixed pixel width.
 */
package norvivex.plugins.server_record.view.missed_calls;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.view.missed_calls.cell.ButtonCell;
import norvivex.plugins.server_record.view.missed_calls.cell.DateTimeCell;
import norvivex.plugins.server_record.view.missed_calls.cell.DirectionCell;
import norvivex.plugins.server_record.view.missed_calls.cell.ParticipantCell;
import norvivex.plugins.server_record.view.missed_calls.cell.TypeCell;

public class MissedCallsColumnFactory {
	
	public static TableColumn<UserJournal, UserJournal> createDirectionColumn(TableView<UserJournal> tableView, double widthFraction) {
		String title = "";
		TableColumn<UserJournal, UserJournal> directionColumn = new TableColumn<>(title);
		directionColumn.setCellFactory(column -> new DirectionCell());
		// Wrapping the row object itself in a read-only property hands the full journal entry to
		// DirectionCell rather than a single field of it.
		directionColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
		// The binding keeps the width proportional: a fraction of 0.05 on a 1000-pixel table gives
		// 50 pixels, and the width is recalculated whenever the table is resized.
		directionColumn.prefWidthProperty().bind(tableView.widthProperty().multiply(widthFraction));
		return directionColumn;
	}
	
	public static TableColumn<UserJournal, UserJournal> createParticipantColumn(TableView<UserJournal> tableView, double widthFraction) {
		// Header titles are looked up by key in this plugin's resources; only the direction and
		// button columns have empty headers.
		String title = ServerRecordPlugin.getResourceByName("participant");
		TableColumn<UserJournal, UserJournal> recordTypeColumn = new TableColumn<>(title);
		recordTypeColumn.setCellFactory(column -> new ParticipantCell());
		recordTypeColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
		recordTypeColumn.prefWidthProperty().bind(tableView.widthProperty().multiply(widthFraction));
		return recordTypeColumn;
	}
	
	public static TableColumn<UserJournal, UserJournal> createTypeColumn(TableView<UserJournal> tableView, double widthFraction) {
		String title = ServerRecordPlugin.getResourceByName("type");
		TableColumn<UserJournal, UserJournal> recordTypeColumn = new TableColumn<>(title);
		recordTypeColumn.setCellFactory(column -> new TypeCell());
		recordTypeColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
		recordTypeColumn.prefWidthProperty().bind(tableView.widthProperty().multiply(widthFraction));
		return recordTypeColumn;
	}
	
	public static TableColumn<UserJournal, UserJournal> createDateTimeColumn(TableView<UserJournal> tableView, double widthFraction) {
		String title = ServerRecordPlugin.getResourceByName("date_time");
		TableColumn<UserJournal, UserJournal> dateTimeColumn = new TableColumn<>(title);
		dateTimeColumn.setCellFactory(column -> new DateTimeCell());
		dateTimeColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
		dateTimeColumn.prefWidthProperty().bind(tableView.widthProperty().multiply(widthFraction));
		return dateTimeColumn;
	}
	
	public static TableColumn<UserJournal, UserJournal> createButtonColumn(int width) {
		TableColumn<UserJournal, UserJournal> buttonColumn = new TableColumn<>("");
		buttonColumn.setCellFactory(column -> new ButtonCell());
		buttonColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
		// The width is set once rather than bound, so this column keeps its pixel width when the
		// table is resized.
		buttonColumn.prefWidthProperty().set(width);
		return buttonColumn;
	}
}
