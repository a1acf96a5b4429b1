/*
 * Holds the comment-history table in a vertical box: the table is read-only, allows single
 * selection, and has date/time, user, status and content columns in that order. The controller
 * gives it rows through setItems, and with no rows the table shows a placeholder label taken from
 * the global resource bundle. Grow priorities on both the box and the table let them fill the
 * window's wrapper box.
 */
package norvivex.plugins.journal.view.comment.history.list;

import javafx.collections.ObservableList;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.journal.comment.JournalEntryCommentHistory;

public class CommentHistoryListView extends VBox {

    private final TableView<JournalEntryCommentHistory> tableView;

    public CommentHistoryListView() {
        tableView = buildTableView();
        getChildren().add(tableView);
        getStyleClass().add("journal-entry-comment-history-list-view");

        // Grow priorities set on this box only take effect when its parent is a VBox or an HBox.
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    private TableView<JournalEntryCommentHistory> buildTableView() {
        TableView<JournalEntryCommentHistory> tableView = new TableView<>();
        tableView.setEditable(false);
        // The placeholder comes from the global bundle, not from the plugin's resources that the
        // column titles use.
        tableView.setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));

        tableView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
        // Columns share the table's width with no horizontal scrollbar. Three columns have fixed
        // widths, so only the content column stretches or shrinks.
        tableView.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        tableView.getColumns().add(CommentHistoryColumnFactory.createDateTimeColumn());
        tableView.getColumns().add(CommentHistoryColumnFactory.createUserColumn());
        tableView.getColumns().add(CommentHistoryColumnFactory.createStatusColumn());
        tableView.getColumns().add(CommentHistoryColumnFactory.createContentColumn());
        tableView.getStyleClass().addAll("journal-entry-comment-history-table");

        VBox.setVgrow(tableView, Priority.ALWAYS);
        HBox.setHgrow(tableView, Priority.ALWAYS);

        return tableView;
    }

    public void setItems(ObservableList<JournalEntryCommentHistory> items) {
        // The table uses the given list itself, so later changes to that list show in the table.
        tableView.setItems(items);
    }

}
