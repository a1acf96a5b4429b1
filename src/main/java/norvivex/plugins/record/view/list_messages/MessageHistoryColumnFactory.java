/*
 * Builds the fixed-width table columns for the message history table. In each column, the cell
 * value is the whole MessageHistory row. The column's own cell type then decides which part of the
 * row to display.
 */
package norvivex.plugins.record.view.list_messages;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.TableColumn;

import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.datastorage.messages.MessageHistory;
import norvivex.plugins.record.view.list_messages.cell.DateTimeCell;
import norvivex.plugins.record.view.list_messages.cell.MessageCell;
import norvivex.plugins.record.view.list_messages.cell.UserCell;

public class MessageHistoryColumnFactory {

    public static TableColumn<MessageHistory, MessageHistory> createUserColumn(UserCell.FromTo how) {
        // Only FROM gives the "from" title. Any other value, including null, gives the "to" title.
        String title = (how == UserCell.FromTo.FROM ? RecordPlugin.getResourceByName("from_column") : RecordPlugin.getResourceByName("to_column"));
        TableColumn<MessageHistory, MessageHistory> recordTypeColumn = new TableColumn<>(title);
        // Each cell gets the same FROM/TO choice, so one UserCell class can serve both user
        // columns.
        recordTypeColumn.setCellFactory((TableColumn<MessageHistory, MessageHistory> tableColumn) -> new UserCell(how));
        // The row itself is wrapped as the cell value rather than one property, so the cell
        // receives the full MessageHistory.
        recordTypeColumn.setCellValueFactory(cellDataFeatures -> new ReadOnlyObjectWrapper<>(cellDataFeatures.getValue()));
        // Setting min, pref and max to one value locks the column's width, even under the table's
        // constrained resize policy.
        recordTypeColumn.setMinWidth(200.0);
        recordTypeColumn.setPrefWidth(200.0);
        recordTypeColumn.setMaxWidth(200.0);
        return recordTypeColumn;
    }

    public static TableColumn<MessageHistory, MessageHistory> createDateTimeColumn() {
        String title = RecordPlugin.getResourceByName("date_time");
        TableColumn<MessageHistory, MessageHistory> dateTimeColumn = new TableColumn<>(title);
        dateTimeColumn.setCellFactory((TableColumn<MessageHistory, MessageHistory> tableColumn) -> new DateTimeCell());
        dateTimeColumn.setCellValueFactory(cellDataFeatures -> new ReadOnlyObjectWrapper<>(cellDataFeatures.getValue()));
        dateTimeColumn.setMinWidth(176);
        dateTimeColumn.setPrefWidth(176);
        dateTimeColumn.setMaxWidth(176);
        return dateTimeColumn;
    }

    public static TableColumn<MessageHistory, MessageHistory> createMessageColumn() {
        String title = RecordPlugin.getResourceByName("message_column");
        TableColumn<MessageHistory, MessageHistory> dateTimeColumn = new TableColumn<>(title);
        dateTimeColumn.setCellFactory((TableColumn<MessageHistory, MessageHistory> tableColumn) -> new MessageCell());
        dateTimeColumn.setCellValueFactory(cellDataFeatures -> new ReadOnlyObjectWrapper<>(cellDataFeatures.getValue()));
        dateTimeColumn.setMinWidth(350);
        dateTimeColumn.setPrefWidth(350);
        dateTimeColumn.setMaxWidth(350);
        return dateTimeColumn;
    }

}
