/*
 * A vertical layout with the restriction controls above the message table. The table shows date
 * and time, sender, recipient and message text for the sorted list handed in through setItems.
 */
package norvivex.plugins.record.view.list_messages;

import javafx.collections.transformation.SortedList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.record.datastorage.messages.MessageHistory;
import norvivex.plugins.record.view.list_messages.cell.UserCell;

public class MessageHistoryView extends VBox {

    private final TableView<MessageHistory> tableView;

    public MessageHistoryView(Node restrictionView) {
        tableView = buildTableView();
        // The restriction view is added first so it sits above the table, and the table then takes
        // the remaining height.
        getChildren().addAll(restrictionView, tableView);
        getStyleClass().addAll("record-list-view");
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    private TableView<MessageHistory> buildTableView() {
        TableView<MessageHistory> tableView = new TableView<>();
        tableView.setEditable(false);
        tableView.setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));
        // Only one row can be selected at a time, and the table cannot be edited.
        tableView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
        // The constrained policy fits the columns to the table's width, so there is no filler
        // column.
        tableView.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);

        tableView.getColumns().add(MessageHistoryColumnFactory.createDateTimeColumn());
        tableView.getColumns().add(MessageHistoryColumnFactory.createUserColumn(UserCell.FromTo.FROM));
        tableView.getColumns().add(MessageHistoryColumnFactory.createUserColumn(UserCell.FromTo.TO));
        tableView.getColumns().add(MessageHistoryColumnFactory.createMessageColumn());
        tableView.getStyleClass().addAll("record-table");

        VBox.setVgrow(tableView, Priority.ALWAYS);
        HBox.setHgrow(tableView, Priority.ALWAYS);
        return tableView;
    }

    public void setItems(SortedList<MessageHistory> items) {
        tableView.setItems(items);
    }

}
