/*
 * Lays out the filter panel above a read-only, single-selection table with date-time, user and GPS
 * columns, and lets both the table and the whole view grow to fill their containers.
 */
package norvivex.plugins.record.view.list_positions;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.record.datastorage.positions.PositionHistory;

public class PositionHistoryView extends VBox {
    private final TableView<PositionHistory> tableView;

    public PositionHistoryView(Node restrictionView) {
        this.tableView = this.buildTableView();
        // The restriction view is added first, so it sits above the table in the vertical box.
        this.getChildren().addAll(new Node[]{restrictionView, this.tableView});
        this.getStyleClass().addAll(new String[]{"record-list-view"});
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    private TableView<PositionHistory> buildTableView() {
        TableView<PositionHistory> tableView = new TableView();
        tableView.setEditable(false);
        tableView.setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));
        tableView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
        // Constrained resizing fits the columns to the table width, while the factory's equal min
        // and max widths hold each column at its set size.
        tableView.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        tableView.getColumns().add(PositionHistoryColumnFactory.createDateTimeColumn());
        tableView.getColumns().add(PositionHistoryColumnFactory.createUserColumn());
        tableView.getColumns().add(PositionHistoryColumnFactory.createGpsColumn());
        tableView.getStyleClass().addAll(new String[]{"record-table"});
        VBox.setVgrow(tableView, Priority.ALWAYS);
        HBox.setHgrow(tableView, Priority.ALWAYS);
        return tableView;
    }

    public void setItems(ObservableList<PositionHistory> items) {
        // This receives the controller's sorted list, so rows appear in comparator order.
        this.tableView.setItems(items);
    }
}
