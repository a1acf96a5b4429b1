/*
 * Lays out the user table on the left and a swappable edit panel on the right, inside a horizontal
 * box that grows in both directions. The constructor builds the table once. It has thirteen
 * columns from the column factory, single selection, no editing and no column reordering, plus a
 * mouse handler that runs its right-click menu. Callers supply rows through setItems, which defers
 * the swap to the FX application thread. They change the right-hand panel with addEditBox or
 * clearEditBox, which together keep at most one child in it.
 */
package norvivex.plugins.lwp_edit.view;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableView;
import javafx.scene.control.skin.TableHeaderRow;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.lwp.user.LwpUser;
import norvivex.plugins.lwp_edit.view.factory.LwpColumnFactory;

public class LwpCenterView extends HBox {

    private final TableView<LwpUser> lwpTableView;
    private final VBox editVBox;

    public LwpCenterView() {
        lwpTableView = buildTableView();
        editVBox = new VBox();
        getChildren().addAll(
                lwpTableView,
                editVBox
        );
        getStyleClass().addAll("LWPCenterView");
        editVBox.getStyleClass().addAll("editBox");

        // Both grow constraints are set on this view so that it fills the free space whether its
        // parent is a VBox or an HBox.
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    private TableView<LwpUser> buildTableView() {
        TableView<LwpUser> tableView = new TableView<LwpUser>();
        tableView.setEditable(false);
        tableView.setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));
        tableView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
        // Disable column reordering once the header row exists
        tableView.skinProperty().addListener((observableSkinValue, oldSkinValue, newSkinValue) -> {
            // The lookup runs on this view rather than on the table and takes the first node in
            // the subtree that matches the selector; it runs each time the table's skin changes.
            TableHeaderRow tableHeaderRow = (TableHeaderRow) lookup("TableHeaderRow");
            // Any attempt to start reordering resets the property to false straight away, so the
            // columns keep the order given in initializeColumns.
            tableHeaderRow.reorderingProperty().addListener((observable, oldValue, newValue) ->
                    tableHeaderRow.setReordering(false)
            );
        });
        initializeColumns(tableView);
        tableView.getStyleClass().addAll("lwpTableView");

        VBox.setVgrow(tableView, Priority.ALWAYS);
        HBox.setHgrow(tableView, Priority.ALWAYS);

        // The menu starts empty; TableViewEventHandler adds its items on a right click, shows it
        // at the pointer and detaches it from the table when clearing it.
        ContextMenu contextMenu = new ContextMenu();
        tableView.setContextMenu(contextMenu);
        // The handler is registered for every mouse event type, not only clicks, because presses,
        // releases and drags are what close and empty the menu.
        tableView.addEventHandler(MouseEvent.ANY, new TableViewEventHandler(tableView, contextMenu));

        return tableView;
    }

    /**
     * The argument order is the left-to-right display order, and it stays fixed because header
     * reordering is blocked.
     */
    private void initializeColumns(final TableView tableView) {
        tableView.getColumns()
                .addAll(
                        LwpColumnFactory.createUserColumn(),
                        LwpColumnFactory.createLastResponseColumn(),
                        LwpColumnFactory.createLastSensorCheckColumn(),
                        LwpColumnFactory.createWarningTimeColumn(),
                        LwpColumnFactory.createEmergencyWarningTimerColumn(),
                        LwpColumnFactory.createPanicColumn(),
                        LwpColumnFactory.createYellowAlarmColumn(),
                        LwpColumnFactory.createManDownColumn(),
                        LwpColumnFactory.createMovementColumn(),
                        LwpColumnFactory.createBatteryLevelColumn(),
                        LwpColumnFactory.createConnectMonitorColumn(),
                        LwpColumnFactory.createDisconnectMonitorColumn(),
                        LwpColumnFactory.createFallColumn()
                );
    }

    public void setItems(ObservableList<LwpUser> usersObservableList) {
        // The swap is posted with runLater, so a caller on a background thread may pass a list;
        // the table shows the new rows some time after this method returns.
        Platform.runLater(() -> lwpTableView.setItems(usersObservableList));
    }

    public TableView<LwpUser> getLwpTableView() {
        return lwpTableView;
    }

    public void addEditBox(Node editBox) {
        // Clearing before adding means a second call replaces the earlier panel instead of
        // stacking under it.
        editVBox.getChildren().clear();
        editVBox.getChildren().add(editBox);
    }

    public void clearEditBox() {
        editVBox.getChildren().clear();
    }
}
