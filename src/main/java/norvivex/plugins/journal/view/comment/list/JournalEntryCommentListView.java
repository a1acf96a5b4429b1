/*
 * Container that wraps the comment table and grows to fill its parent in both directions. The
 * constructor passes the edit, history and delete callbacks down through the column factory to
 * every info cell. The table is read-only with single selection. Its rows come only from setItems,
 * which hands the caller's observable list to the table, so later changes to that list appear
 * there.
 */
package norvivex.plugins.journal.view.comment.list;

import java.util.function.Consumer;

import javafx.collections.ObservableList;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.journal.comment.JournalEntryComment;

public class JournalEntryCommentListView extends VBox {

    private final TableView<JournalEntryComment> tableView;

    public JournalEntryCommentListView(Consumer<JournalEntryComment> editCallback,
                                       Consumer<JournalEntryComment> historyCallback,
                                       Consumer<JournalEntryComment> deleteCallback) {
        this.tableView = buildTableView(editCallback, historyCallback, deleteCallback);

        getChildren().add(this.tableView);

        getStyleClass().add("journal-entry-comment-list-view");

        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    private TableView<JournalEntryComment> buildTableView(Consumer<JournalEntryComment> editCallback,
                                                          Consumer<JournalEntryComment> historyCallback,
                                                          Consumer<JournalEntryComment> deleteCallback) {
        TableView<JournalEntryComment> tableView = new TableView<>();
        tableView.setEditable(false);
        // This label, taken from the global resource bundle, is shown whenever the table has no
        // rows.
        tableView.setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));
        tableView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
        // Under the constrained policy the columns together fill the table width. The content
        // column absorbs everything beyond the fixed 176-pixel info column.
        tableView.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);

        tableView.getColumns().add(
                JournalEntryCommentColumnFactory.createInfoColumn(editCallback, historyCallback, deleteCallback));
        tableView.getColumns().add(
                JournalEntryCommentColumnFactory.createContentColumn());

        tableView.getStyleClass().addAll("journal-entry-comment-table");

        VBox.setVgrow(tableView, Priority.ALWAYS);
        HBox.setHgrow(tableView, Priority.ALWAYS);

        return tableView;
    }

    /**
     * Replaces whatever list was set before. The table observes the passed list directly rather
     * than a copy made here.
     */
    public void setItems(ObservableList<JournalEntryComment> items) {
        tableView.setItems(items);
    }
}
