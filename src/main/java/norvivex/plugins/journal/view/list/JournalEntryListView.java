/*
 * Shows journal entries in a read-only, single-selection table that fills its VBox, with columns
 * taken from JournalEntryColumnFactory. The owner supplies the rows through setItems and a click
 * handler through setOnJournalEntryClickCallback. Rows read the handler field when a click
 * happens, so it can be set before or after items exist. refresh redraws the cells when entries
 * change in place.
 */
package norvivex.plugins.journal.view.list;

import java.util.function.Consumer;

import javafx.collections.ObservableList;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.journal.entry.JournalEntry;

public class JournalEntryListView extends VBox {

    private final TableView<JournalEntry> tableView;
    /**
     * Null until a callback is set, and clicks are ignored while it is null.
     */
    private Consumer<JournalEntry> journalEntryClickCallback;

    public JournalEntryListView() {
        tableView = buildTableView();

        getChildren().addAll(tableView);
        getStyleClass().addAll("journal-entry-list-view");
        // Lets the view grow in either direction inside a VBox or HBox parent.
        setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    private TableView<JournalEntry> buildTableView() {
        final TableView<JournalEntry> tableView = new TableView<>();
        tableView.setEditable(false);
        tableView.setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));
        TableView.TableViewSelectionModel<JournalEntry> selectionModel = tableView.getSelectionModel();
        selectionModel.setSelectionMode(SelectionMode.SINGLE);

        // Columns share the table's width under this policy, so their preferred widths are
        // starting proportions and no horizontal scrollbar appears.
        tableView.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        // The order of these adds is the left-to-right order of the columns on screen.
        tableView.getColumns().add(JournalEntryColumnFactory.createIconColumn());
        tableView.getColumns().add(JournalEntryColumnFactory.createTypeColumn());
        tableView.getColumns().add(JournalEntryColumnFactory.createSubtypeColumn());
        tableView.getColumns().add(JournalEntryColumnFactory.createUserColumn());
        tableView.getColumns().add(JournalEntryColumnFactory.createDateTimeColumn());
        tableView.getColumns().add(JournalEntryColumnFactory.createGpsColumn());
        tableView.getColumns().add(JournalEntryColumnFactory.createFloorColumn());
        tableView.getColumns().add(JournalEntryColumnFactory.createDescriptionColumn());
        tableView.getColumns().add(JournalEntryColumnFactory.createButtonColumn());

        tableView.getStyleClass().addAll("journal-table");
        setVgrow(tableView, Priority.ALWAYS);
        HBox.setHgrow(tableView, Priority.ALWAYS);

        // a single primary click on a filled row notifies the callback
        tableView.setRowFactory((view) -> {
            TableRow<JournalEntry> row = new TableRow<>();
            row.setOnMouseClicked(event -> {
                JournalEntry journalEntry = row.getItem();
                // getItem is null on the empty filler rows below the last entry. A double click
                // delivers a count-1 event first, so it still triggers the callback once.
                if (journalEntry != null && event.getButton().equals(MouseButton.PRIMARY) && event.getClickCount() == 1 && journalEntryClickCallback != null) {
                    journalEntryClickCallback.accept(journalEntry);
                }
            });
            return row;
        });

        return tableView;
    }

    public void setItems(final ObservableList<JournalEntry> items) {
        tableView.setItems(items);
    }

    public void setOnJournalEntryClickCallback(Consumer<JournalEntry> callback) {
        journalEntryClickCallback = callback;
    }

    public void refresh() {
        // This is needed because column values are the entry objects themselves, and changing a
        // field inside an entry fires no list change that would redraw its cells.
        tableView.refresh();
    }

}
