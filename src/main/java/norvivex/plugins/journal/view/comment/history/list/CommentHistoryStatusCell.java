/*
 * Shows the status of a comment-history entry as a wrapping label inside a table cell. Each cell
 * builds one label and its VBox once and reuses them across updateItem calls, so a recycled cell
 * only swaps the text. When the label's height changes, the VBox's preferred height follows with a
 * 30-pixel margin, and the row is asked to lay itself out again on a later pulse. Known statuses
 * map to localized resource strings, and anything else shows an empty label.
 */
package norvivex.plugins.journal.view.comment.history.list;

import javafx.application.Platform;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableRow;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.comment.JournalEntryCommentHistory;

public class CommentHistoryStatusCell extends TableCell<JournalEntryCommentHistory, JournalEntryCommentHistory> {

    private final VBox vBox;

    private final Label contentLabel;

    public CommentHistoryStatusCell() {
        this.contentLabel = new Label();
        this.contentLabel.getStyleClass().add("content-label");
        this.contentLabel.setWrapText(true);
        this.vBox = new VBox(this.contentLabel);

        // Wrapping changes the label's height only after layout. For example, a 40-pixel label
        // gives the box 70 pixels. The row layout request is posted with runLater, so it runs
        // after this listener returns rather than inside it.
        this.contentLabel.heightProperty().addListener((observable, oldValue, newValue) -> {
            this.vBox.setPrefHeight(newValue.doubleValue() + 30);
            Platform.runLater(() -> {
                TableRow tableRow = getTableRow();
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
        if (!empty && journalEntryCommentHistory != null) {
            update(journalEntryCommentHistory);
        } else {
            // Empty or null rows drop the graphic, so a recycled cell shows nothing from its
            // previous item.
            setGraphic(null);
            setText("");
        }
    }

    private void update(JournalEntryCommentHistory journalEntryCommentHistory) {
        // A null status becomes "". Only the exact, case-sensitive values "new", "updated" and
        // "deleted" get text. A value such as "New" leaves the label blank, but the graphic is
        // still shown.
        String status = StringUtils.defaultString(journalEntryCommentHistory.getStatus());
        String text = "";
        if (StringUtils.isNotBlank(status)) {
            if (status.equals("new")) {
                text = JournalPlugin.getResourceByName("new");
            } else if (status.equals("updated")) {
                text = JournalPlugin.getResourceByName("updated");
            } else if (status.equals("deleted")) {
                text = JournalPlugin.getResourceByName("deleted");
            }
        }

        this.contentLabel.setText(text);
        setGraphic(this.vBox);
    }
}
