/*
 * Table cell that shows when a history row was created, as a date line over a second line from
 * TimeUtils.gettimeandzone, both computed from createdAt. The text sits in a wrapping label inside
 * a vertical box. A listener keeps the box 30 pixels taller than the label and asks the row to lay
 * out again after a height change. A tooltip repeats the full text, because the date/time column
 * is only 80 pixels wide.
 */
package norvivex.plugins.journal.view.comment.history.list;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableRow;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.journal.comment.JournalEntryCommentHistory;

public class CommentHistoryDateTimeCell extends TableCell<JournalEntryCommentHistory, JournalEntryCommentHistory> {

    private final VBox vBox;
    private final Label contentLabel = new Label();

    public CommentHistoryDateTimeCell() {
        contentLabel.getStyleClass().add("content-label");
        contentLabel.setWrapText(true);
        vBox = new VBox(contentLabel);

        // Grow the cell with the wrapped text and make the row re-layout
        contentLabel.heightProperty().addListener((ChangeListener) (observable, oldValue, newValue) -> {
            // With two text lines that measure 34 pixels tall, the box's preferred height becomes
            // 64.
            vBox.setPrefHeight(((Number) newValue).doubleValue() + 30);
            // The layout request is deferred to a later run on the JavaFX thread, outside this
            // change notification.
            Platform.runLater(() -> {
                TableRow tableRow = getTableRow();
                // Without an attached row there is nothing to re-layout.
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
        // Clears the graphic for empty rows, so reused cells show nothing stale.
        if (empty || journalEntryCommentHistory == null) {
            setGraphic(null);
            setText("");
        } else {
            update(journalEntryCommentHistory);
        }
    }

    private void update(JournalEntryCommentHistory journalEntryCommentHistory) {
        // The explicit newline keeps date and time on separate lines even when there is room for
        // both on one line.
        String content = TimeUtils.getDate(journalEntryCommentHistory.getCreatedAt()) +
                "\n" +
                TimeUtils.gettimeandzone(journalEntryCommentHistory.getCreatedAt());
        contentLabel.setText(content);
        // Each update creates a new tooltip holding the same two-line text, which can be read in
        // full when the narrow column cuts it off.
        contentLabel.setTooltip(new Tooltip(content));
        setGraphic(vBox);
    }

}
