/*
 * Builds the call queue screen as a horizontal box that holds a read-only, single-selection table
 * of call queue entries next to an edit panel. Column widths are bound to fractions of this box's
 * width. The middle columns are kept in their own list so that a filter UI can attach to their
 * headers by position. Each table row watches the index it is given and runs a registered callback
 * when that index is near the end of the loaded items, which lets the owner request another page.
 * Items are supplied from outside and installed on the FX application thread.
 */
package norvivex.plugins.call_queue.view.list;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.skin.TableHeaderRow;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.plugins.call_queue.entry.CallQueueEntry;

public class CallQueueEntryListView extends HBox {
    /**
     * Distance from the last item that counts as near the end. For example, with 100 items loaded,
     * a row that receives index 90 or higher runs the callback.
     */
    private static final int PREFETCH_ROWS = 10;

    /**
     * Holds the columns between the icon column and the button column, in display order. Each
     * column's position in this list is the index handed to the filter UI, so group is 0 and
     * status is 2.
     */
    private final List<TableColumn<CallQueueEntry, CallQueueEntry>> filterableColumns = new ArrayList<>();
    private final TableView<CallQueueEntry> tableView;
    private final VBox editVBox;
    private Runnable onScrolledNearEndAction;

    public CallQueueEntryListView() {
        tableView = buildTableView();
        editVBox = new VBox();
        getChildren().addAll(tableView, editVBox);
        getStyleClass().addAll("CallQueueView");
        editVBox.getStyleClass().addAll("editBox");
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);

        SVGPath acceptSvgPath = new SVGPath();
        acceptSvgPath.setContent(Globals.SVG_BUNDLE.getString("CQELV_accept"));
        acceptSvgPath.setFill(Color.web("#D9E4A6"));
    }

    private TableView<CallQueueEntry> buildTableView() {
        final TableView<CallQueueEntry> tableView = new TableView<>();
        tableView.setEditable(false);
        tableView.setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));
        tableView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);

        // The header row only exists once a skin is installed, so the lookup waits for the skin.
        // Any change of the reordering flag is set straight back to false, which stops columns
        // from being dragged into a new order.
        tableView.skinProperty().addListener((obs, oldValue, newValue) -> {
            TableHeaderRow headerRow = (TableHeaderRow) lookup("TableHeaderRow");
            headerRow.reorderingProperty().addListener((observableReordered, oldValReordered, newValReordered) -> {
                headerRow.setReordering(false);
            });
        });

        initializeColumns(tableView);

        tableView.setRowFactory(view -> {
            TableRow<CallQueueEntry> row = new TableRow<>();
            // Rows are reused while scrolling, so this index changes each time a row is bound to a
            // different item. Every binding inside the last PREFETCH_ROWS positions runs the
            // callback again, so one page can trigger it many times.
            row.indexProperty().addListener((observable, oldIndex, newIndex) -> {
                int index = newIndex.intValue();
                // A negative index means the row is not bound to any item.
                if(index < 0) {
                    return;
                }
                if(onScrolledNearEndAction != null
                    && index >= view.getItems().size() - PREFETCH_ROWS) {
                    onScrolledNearEndAction.run();
                }
            });
            return row;
        });

        tableView.getStyleClass().addAll("call-queue-table-view");
        VBox.setVgrow(tableView, Priority.ALWAYS);
        HBox.setHgrow(tableView, Priority.ALWAYS);

        ContextMenu contextMenu = new ContextMenu();
        tableView.setContextMenu(contextMenu);

        return tableView;
    }

    private void initializeColumns(TableView<CallQueueEntry> tableView){
        // Widths are fractions of this whole box, not of the table. Together the ten columns take
        // 0.96 of the box's width.
        tableView.getColumns().add(CallQueueEntryColumnFactory.createIconColumn(widthProperty().multiply(0.04)));
        filterableColumns.add(CallQueueEntryColumnFactory.createGroupColumn(widthProperty().multiply(0.11)));
        filterableColumns.add(CallQueueEntryColumnFactory.createUserColumn(widthProperty().multiply(0.15)));
        filterableColumns.add(CallQueueEntryColumnFactory.createStatusColumn(widthProperty().multiply(0.05)));
        filterableColumns.add(CallQueueEntryColumnFactory.createPriorityColumn(widthProperty().multiply(0.05)));
        filterableColumns.add(CallQueueEntryColumnFactory.createCreateDateTimeColumn(widthProperty().multiply(0.12)));
        filterableColumns.add(CallQueueEntryColumnFactory.createAcceptedByDispatcherColumn(widthProperty().multiply(0.11)));
        filterableColumns.add(CallQueueEntryColumnFactory.createAcceptedColumn(widthProperty().multiply(0.11)));
        filterableColumns.add(CallQueueEntryColumnFactory.createClosedColumn(widthProperty().multiply(0.11)));
        // The filterable columns are added after the icon column and before the button column, so
        // their order in the table matches their order in the list.
        tableView.getColumns().addAll(filterableColumns);
        tableView.getColumns().add(CallQueueEntryColumnFactory.createButtonColumn(widthProperty().multiply(0.11)));
    }

    /** Fired when a table row is assigned an index within {@link #PREFETCH_ROWS} of the last loaded item. */
    public void setOnScrolledNearEnd(Runnable action) {
        this.onScrolledNearEndAction = action;
    }

    /** Attaches search filter popups to the filterable header columns. */
    public void installColumnFilters(CallQueueColumnFilterUi columnFilterUi) {
        for(int i = 0; i < filterableColumns.size(); i++) {
            columnFilterUi.attachHeader(filterableColumns.get(i), i);
        }
    }

    public void setItems(final ObservableList<CallQueueEntry> items){
        // The item change is queued to the FX application thread, so callers on other threads can
        // pass items. The table only shows them once the queued task has run.
        Platform.runLater(() -> tableView.setItems(items));
    }

    public TableView<CallQueueEntry> getTableView(){
        return tableView;
    }

    public void showButtonsForCallQueueEntry(final CallQueueEntry cqe){

    }

    public void setOnCallQueueEntryClickCallback(Consumer<CallQueueEntry> callback){

    }

    public void refresh(){
        tableView.refresh();
    }
}
