/*
 * Builds the three fixed-width columns of the position history table. Each column passes the whole
 * PositionHistory row through as its cell value and leaves rendering to its own cell class, so the
 * columns differ only in title key, cell class and width.
 */
package norvivex.plugins.record.view.list_positions;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.TableColumn;

import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.datastorage.positions.PositionHistory;
import norvivex.plugins.record.view.list_positions.cell.DateTimeCell;
import norvivex.plugins.record.view.list_positions.cell.GpsCell;
import norvivex.plugins.record.view.list_positions.cell.UserCell;

public class PositionHistoryColumnFactory {

    public static TableColumn<PositionHistory, PositionHistory> createUserColumn() {
        String title = RecordPlugin.getResourceByName("user");
        TableColumn<PositionHistory, PositionHistory> recordTypeColumn = new TableColumn(title);
        recordTypeColumn.setCellFactory(column -> new UserCell());
        // The cell value is the row itself, wrapped in a read-only property, so UserCell gets the
        // full PositionHistory and picks the fields it shows.
        recordTypeColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        // Equal min, preferred and max widths pin the column at 250 pixels, even under the table's
        // constrained resize policy.
        recordTypeColumn.setMinWidth(250.0D);
        recordTypeColumn.setPrefWidth(250.0D);
        recordTypeColumn.setMaxWidth(250.0D);
        return recordTypeColumn;
    }

    public static TableColumn<PositionHistory, PositionHistory> createDateTimeColumn() {
        String title = RecordPlugin.getResourceByName("date_time");
        TableColumn<PositionHistory, PositionHistory> dateTimeColumn = new TableColumn(title);
        dateTimeColumn.setCellFactory(column -> new DateTimeCell());
        dateTimeColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        dateTimeColumn.setMinWidth(250.0D);
        dateTimeColumn.setPrefWidth(250.0D);
        dateTimeColumn.setMaxWidth(250.0D);
        return dateTimeColumn;
    }

    public static TableColumn<PositionHistory, PositionHistory> createGpsColumn() {
        TableColumn<PositionHistory, PositionHistory> durationColumn = new TableColumn(RecordPlugin.getResourceByName("gps_column"));
        durationColumn.setCellFactory(column -> new GpsCell());
        durationColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        // This uses the same pinned-width pattern as the other columns, but the GPS column is
        // wider, at 300.
        durationColumn.setMinWidth(300.0);
        durationColumn.setPrefWidth(300.0);
        durationColumn.setMaxWidth(300.0);
        return durationColumn;
    }
}
