/*
 * Shows, in a table cell, the name of the user who made a comment-history change. The same text is
 * set as a tooltip, so a name cut off by the column can be read in full. Like the status cell, it
 * reuses one label and VBox per cell, sizes the box to the label height plus 30 pixels and re-lays
 * out the row later. Names are looked up through the global user manager on every update.
 */
package norvivex.plugins.journal.view.comment.history.list;

import javafx.application.Platform;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableRow;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.comment.JournalEntryCommentHistory;

public class CommentHistoryUserCell extends TableCell<JournalEntryCommentHistory, JournalEntryCommentHistory> {

    private final VBox vBox;

    private final Label contentLabel;

    public CommentHistoryUserCell() {
        this.contentLabel = new Label();
        this.contentLabel.getStyleClass().add("content-label");
        this.contentLabel.setWrapText(true);
        this.vBox = new VBox(this.contentLabel);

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
            // Clears the graphic for empty or null rows, so a reused cell shows no stale name.
            setGraphic(null);
            setText("");
        }
    }

    private void update(JournalEntryCommentHistory journalEntryCommentHistory) {
        // If the user manager returns no user for the id, the text falls back to the localized
        // "user_id" resource followed by the number. For example, id 42 becomes that resource,
        // then ": 42". A fresh tooltip is created on each update.
        User user = Globals.SERVICE.getUserManager().getUser(journalEntryCommentHistory.getUserId());
        String userName = user != null ? user.getName() :
                String.format("%s: %d",
                    JournalPlugin.getResourceByName("user_id"), journalEntryCommentHistory.getUserId());

        this.contentLabel.setText(userName);
        this.contentLabel.setTooltip(new Tooltip(userName));
        setGraphic(this.vBox);
    }
}
