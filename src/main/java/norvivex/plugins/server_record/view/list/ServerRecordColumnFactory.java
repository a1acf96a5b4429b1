/*
 * Builds the table columns of the server record list. Each factory method makes a column whose
 * cell value is the whole IServerRecord row object, so the matching custom cell class chooses
 * which part of the record to show. All columns except the player column take their preferred
 * width from a binding to a fraction of the table width. The player column uses a fixed pixel
 * width instead.
 */
package norvivex.plugins.server_record.view.list;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.view.list.cell.DateTimeCell;
import norvivex.plugins.server_record.view.list.cell.DurationCell;
import norvivex.plugins.server_record.view.list.cell.ParticipantCell;
import norvivex.plugins.server_record.view.list.cell.PlayerCell;
import norvivex.plugins.server_record.view.list.cell.ServerRecordTypeCell;

public class ServerRecordColumnFactory {
	
	/* Static Methods */

	public static TableColumn<IServerRecord, IServerRecord> createRecordTypeColumn(
				TableView<IServerRecord> tableView, double widthRatio)
	{
		// The column header is empty, so this column has no title text.
		TableColumn<IServerRecord, IServerRecord> recordTypeColumn = new TableColumn<>("");
		recordTypeColumn.setCellFactory(cellFactory -> new ServerRecordTypeCell());
		// The cell value is the row's record itself, wrapped read-only, so the
		// ServerRecordTypeCell gets the full record rather than a single field.
		recordTypeColumn.setCellValueFactory(cellValueFactory ->
				new ReadOnlyObjectWrapper<>(cellValueFactory.getValue()));
		// The preferred width follows the table width, for example 0.05 of a 1000 px table gives
		// 50 px. The binding keeps it in step when the table is resized.
		recordTypeColumn.prefWidthProperty().bind(tableView.widthProperty().multiply(widthRatio));
		
		return recordTypeColumn;
	}
	
	public static TableColumn<IServerRecord, IServerRecord> createParticipantColumn(
			TableView<IServerRecord> tableView, double widthRatio)
	{
		// The header text comes from the plugin's resources under the key "participant".
		final String title = ServerRecordPlugin.getResourceByName("participant");
		TableColumn<IServerRecord, IServerRecord> recordTypeColumn = new TableColumn<>(title);
		recordTypeColumn.setCellFactory(cellFactory -> new ParticipantCell());
		recordTypeColumn.setCellValueFactory(cellValueFactory ->
				new ReadOnlyObjectWrapper<>(cellValueFactory.getValue()));
		recordTypeColumn.prefWidthProperty().bind(tableView.widthProperty().multiply(widthRatio));
		
		return recordTypeColumn;
	}
	
	public static TableColumn<IServerRecord, IServerRecord> createDateTimeColumn(
			TableView<IServerRecord> tableView, double widthRatio)
	{
		// The header is looked up under "date_time". The column shows the same whole-record value
		// as the other columns.
		final String title = ServerRecordPlugin.getResourceByName("date_time");
		TableColumn<IServerRecord, IServerRecord> dateTimeColumn = new TableColumn<>(title);
		dateTimeColumn.setCellFactory(cellFactory -> new DateTimeCell());
		dateTimeColumn.setCellValueFactory(cellValueFactory ->
				new ReadOnlyObjectWrapper<>(cellValueFactory.getValue()));
		dateTimeColumn.prefWidthProperty().bind(tableView.widthProperty().multiply(widthRatio));
		
		return dateTimeColumn;
	}
	
	public static TableColumn<IServerRecord, IServerRecord> createDurationColumn(
			TableView<IServerRecord> tableView, double widthRatio)
	{
		// The header is looked up under "duration". DurationCell gets the whole record and works
		// out what to display from it.
		final String title = ServerRecordPlugin.getResourceByName("duration");
		TableColumn<IServerRecord, IServerRecord> durationColumn = new TableColumn<>(title);
		durationColumn.setCellFactory(cellFactory -> new DurationCell());
		durationColumn.setCellValueFactory(cellValueFactory ->
				new ReadOnlyObjectWrapper<>(cellValueFactory.getValue()));
		durationColumn.prefWidthProperty().bind(tableView.widthProperty().multiply(widthRatio));
		
		return durationColumn;
	}
	
	/**
	 * Unlike the other factories, this one takes no table and binds nothing. The width is a fixed
	 * default in pixels.
	 */
	public static TableColumn<IServerRecord, IServerRecord> createPlayerColumn(int defWidth)
	{
		TableColumn<IServerRecord, IServerRecord> playerColumn = new TableColumn<>("");
		playerColumn.setCellFactory(cellFactory -> new PlayerCell());
		playerColumn.setCellValueFactory(cellValueFactory ->
				new ReadOnlyObjectWrapper<>(cellValueFactory.getValue()));
		// Setting the property directly leaves it unbound, so the width can still be changed
		// later.
		playerColumn.prefWidthProperty().set(defWidth);
		
		return playerColumn;
	}
}
