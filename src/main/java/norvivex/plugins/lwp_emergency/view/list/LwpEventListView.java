/*
 * Shows emergency events in one read-only, single-selection TableView held inside a VBox that
 * grows to fill its parent. The constructor builds the table and all its columns once. The event
 * list itself arrives later through setItems, and until then the table shows its placeholder
 * label.
 */
package norvivex.plugins.lwp_emergency.view.list;

import javafx.collections.transformation.SortedList;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.lwp.event.EmergencyEvent;

public class LwpEventListView extends VBox {

    private final TableView<EmergencyEvent> tableView;

    public LwpEventListView() {
        tableView = buildTableView();

        getChildren().addAll(tableView);

        getStyleClass().addAll("LWPCenterView,LWPJournalView");

        // These static calls set growth constraints on this node, which take effect only when its
        // parent is a VBox or an HBox.
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    private TableView<EmergencyEvent> buildTableView() {
        TableView<EmergencyEvent> tableView = new TableView<>();
        tableView.setEditable(false);
        // The placeholder label is shown whenever the item list is empty or not yet set.
        tableView.setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));
        tableView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
        // The constrained policy resizes the columns so their widths add up to the table's width,
        // so the preferred widths from LwpEventColumnFactory act as starting proportions.
        tableView.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);

        initializeColumns(tableView);

        tableView.getStyleClass().addAll("lwpTableView");
        tableView.getStyleClass().addAll("lwpJournalTableView");

        VBox.setVgrow(tableView, Priority.ALWAYS);
        HBox.setHgrow(tableView, Priority.ALWAYS);

        return tableView;
    }

    private void initializeColumns(TableView<EmergencyEvent> tableView) {
        // Columns appear left to right in the order they are added here, from the icon at the left
        // to the buttons at the right.
        tableView.getColumns().add(LwpEventColumnFactory.createIconColumn());
        tableView.getColumns().add(LwpEventColumnFactory.createTypeColumn());
        tableView.getColumns().add(LwpEventColumnFactory.createUserColumn());
        tableView.getColumns().add(LwpEventColumnFactory.createDateTimeColumn());
        tableView.getColumns().add(LwpEventColumnFactory.createEndDateTimeColumn());
        tableView.getColumns().add(LwpEventColumnFactory.createCoordinatesColumn());
        tableView.getColumns().add(LwpEventColumnFactory.createFloorColumn());
        tableView.getColumns().add(LwpEventColumnFactory.createIndoorPositionColumn());
        tableView.getColumns().add(LwpEventColumnFactory.createMessageColumn());
        tableView.getColumns().add(LwpEventColumnFactory.createButtonsColumn());
    }

    public void setItems(SortedList<EmergencyEvent> items) {
        // The table shows the given list directly and follows its changes, so the caller keeps
        // ownership of the list and edits it to update the view.
        tableView.setItems(items);
    }
}
