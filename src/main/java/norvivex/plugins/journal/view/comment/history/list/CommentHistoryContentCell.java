/*
 * Table cell that shows a history row's text in a wrapping label inside a vertical box. A listener
 * on the label's height keeps the box 30 pixels taller than the label and asks the row to lay out
 * again, so the row grows as the text wraps. One label and one box are reused for every item the
 * cell shows over its life.
 */
package norvivex.plugins.journal.view.comment.history.list;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableRow;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.journal.comment.JournalEntryCommentHistory;

public class CommentHistoryContentCell extends TableCell<JournalEntryCommentHistory, JournalEntryCommentHistory> {

    private final VBox vBox;
    private final Label contentLabel = new Label();

    public CommentHistoryContentCell() {
        contentLabel.getStyleClass().add("content-label");
        contentLabel.setWrapText(true);
        vBox = new VBox(contentLabel);

        // Grow the cell with the wrapped text and make the row re-layout
        contentLabel.heightProperty().addListener((ChangeListener) (observable, oldValue, newValue) -> {
            // A label that wraps to 48 pixels tall gives the box a preferred height of 78.
            vBox.setPrefHeight(((Number) newValue).doubleValue() + 30);
            // The layout request is deferred rather than made inside the height-change
            // notification.
            Platform.runLater(() -> {
                TableRow tableRow = getTableRow();
                // The row is null while the cell is not attached to one, so the request is skipped
                // then.
                if (tableRow != null) {
                    tableRow.requestLayout();
                }
            });
        });

        HBox.setHgrow(vBox, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(JournalEntryCommentHistory journalEntryCommentHistory, boolean empty) {
        super.updateItem(journalEntryCommentHistory, empty);
        // Clears the graphic for empty or null rows, so a reused cell does not keep showing the
        // previous row's text.
        if (empty || journalEntryCommentHistory == null) {
            setGraphic(null);
            setText("");
        } else {
            update(journalEntryCommentHistory);
        }
    }

    private void update(JournalEntryCommentHistory journalEntryCommentHistory) {
        // Null content becomes an empty string before it reaches the label.
        String content = StringUtils.defaultString(journalEntryCommentHistory.getContent());
        contentLabel.setText(content);
        setGraphic(vBox);
    }

}
