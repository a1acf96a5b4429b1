/*
 * Wraps an ActionView and passes the owner's callbacks and counter updates through to it. It also
 * links the view's settings button to a route-list TableView by reading and reordering that
 * table's columns. setTableViewLink must be called before the settings button is used, because
 * forColumnModel reads tableView. getView returns the inner ActionView, which is the node to place
 * in the scene.
 */
package norvivex.plugins.route_list.action;

import java.util.ArrayList;
import java.util.function.Consumer;

import javafx.scene.Node;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.VBox;

import norvivex.plugins.route_list.list.RouteUserWrapper;

public class ActionViewController extends VBox {

    private final ActionView actionView;
    private TableView<RouteUserWrapper> tableView;

    public ActionViewController(Consumer<String> callback,
                                Runnable onHideSelectedAction,
                                Consumer<Boolean> onFilterSwitch,
                                Consumer<Boolean> onFilterOfflineSwitch,
                                Consumer<Boolean> onHideUserSwitch) {
        actionView = new ActionView(onFilterSwitch, onFilterOfflineSwitch, onHideUserSwitch, onHideSelectedAction, this::forColumnModel);
        actionView.setOnTalkButtonClick(callback);
    }

    /**
     * An empty list is filled with one record per column, in the current order, using the column's
     * user data as its name. A non-empty list rebuilds the columns in record order and sets each
     * one's visibility. Columns without a matching record are left out, and records without a
     * matching column are skipped. For example, columns A, B, C with records [C hidden, A visible]
     * leave the table with C (hidden) and then A, and B is removed.
     */
    private void forColumnModel(ArrayList<ColumnRecord> columnRecords) {
        if (columnRecords.isEmpty()) {
            for (TableColumn<RouteUserWrapper, ?> column : tableView.getColumns()) {
                // Each column's user data must be a String, or this cast throws.
                ColumnRecord columnRecord = new ColumnRecord((String) column.getUserData(), column.isVisible());
                columnRecords.add(columnRecord);
            }
        } else {
            // The columns are copied first because clearing the live list would otherwise leave
            // nothing to match against.
            ArrayList<TableColumn<RouteUserWrapper, ?>> tableColumns = new ArrayList<>(tableView.getColumns());
            tableView.getColumns().clear();
            for (ColumnRecord columnRecord : columnRecords) {
                for (TableColumn<RouteUserWrapper, ?> column : tableColumns) {
                    if (columnRecord.getName().equals(column.getUserData())) {
                        column.setVisible(columnRecord.isVisible());
                        tableView.getColumns().add(column);
                    }
                }
            }
        }
    }

    public Node getView() {
        return actionView;
    }

    public void updateCounter(int count, boolean allow) {
        actionView.updateCounter(count, allow);
    }

    public void setTableViewLink(TableView<RouteUserWrapper> tableView) {
        this.tableView = tableView;
    }

}
