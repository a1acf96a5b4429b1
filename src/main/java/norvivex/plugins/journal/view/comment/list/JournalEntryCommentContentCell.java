/*
 * Table cell that shows a comment's text in a wrapping label, with null content shown as empty. It
 * keeps one label and one VBox per cell and reuses them as the table recycles the cell for other
 * rows. When wrapping changes the label's height, the box is set to that height plus 30 pixels,
 * and the row is asked to lay out again later, so rows grow to fit long comments.
 */
package norvivex.plugins.journal.view.comment.list;

import javafx.application.Platform;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableRow;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.journal.comment.JournalEntryComment;

public class JournalEntryCommentContentCell extends TableCell<JournalEntryComment, JournalEntryComment> {

    private final VBox vBox;

    private final Label contentLabel;

    public JournalEntryCommentContentCell() {
        this.contentLabel = new Label();
        this.contentLabel.getStyleClass().add("content-label");
        this.contentLabel.setWrapText(true);
        this.vBox = new VBox(this.contentLabel);

        // For example, three wrapped lines measuring 51 pixels make the box 81 pixels tall. The
        // row request waits for runLater, because the height change arrives during layout.
        this.contentLabel.heightProperty().addListener((observable, oldValue, newValue) -> {
            this.vBox.setPrefHeight(newValue.doubleValue() + 30);
            Platform.runLater(() -> {
                TableRow tableRow = getTableRow();
                if (tableRow != null) {
                    tableRow.requestLayout();
                }
            });
        });

        HBox.setHgrow(this.vBox, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(JournalEntryComment journalEntryComment, boolean empty) {
        super.updateItem(journalEntryComment, empty);
        if (!empty && journalEntryComment != null) {
            update(journalEntryComment);
        } else {
            // Empty rows clear both graphic and text, so no earlier comment stays visible.
            setGraphic(null);
            setText(null);
        }
    }

    private void update(JournalEntryComment journalEntryComment) {
        String content = StringUtils.defaultString(journalEntryComment.getContent());

        this.contentLabel.setText(content);
        setGraphic(this.vBox);
    }
}
