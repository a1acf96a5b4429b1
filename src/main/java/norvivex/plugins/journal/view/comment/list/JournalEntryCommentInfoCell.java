/*
 * Left-hand cell of the comment table: the author name with id, the creation time, and edit,
 * history and delete links. Controls are built once in the constructor. updateItem stores the
 * current comment in a field, and the link click handlers pass that stored comment to the
 * callbacks supplied by the column factory, so a recycled cell acts on the row it currently shows.
 * Edit and delete are visible only for comments of type "text", and history only when the comment
 * has history entries. The box height tracks the label height the same way as in the other cells.
 */
package norvivex.plugins.journal.view.comment.list;

import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableRow;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.dc.common.TimeUtils;
import norvivex.model.User;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.comment.JournalEntryComment;

public class JournalEntryCommentInfoCell extends TableCell<JournalEntryComment, JournalEntryComment> {

    private final VBox vBox;

    private final Label contentLabel;

    private final Label editLabel;

    private final Label historyLabel;

    private final Label deleteLabel;

    private final Consumer<JournalEntryComment> editCallback;

    private final Consumer<JournalEntryComment> historyCallback;

    private final Consumer<JournalEntryComment> deleteCallback;

    /**
     * The comment currently shown. It is null for empty rows, so clicks on a blank recycled cell
     * do nothing.
     */
    private JournalEntryComment journalEntryComment;

    public JournalEntryCommentInfoCell(Consumer<JournalEntryComment> editCallback,
                                       Consumer<JournalEntryComment> historyCallback,
                                       Consumer<JournalEntryComment> deleteCallback) {
        this.editCallback = editCallback;
        this.historyCallback = historyCallback;
        this.deleteCallback = deleteCallback;

        this.vBox = new VBox();

        this.contentLabel = new Label();
        this.contentLabel.getStyleClass().add("content-label");
        this.contentLabel.setWrapText(true);

        // The box is set to the label height plus 30 pixels. The row layout is requested later,
        // because this fires during layout.
        this.contentLabel.heightProperty().addListener((observable, oldValue, newValue) -> {
            this.vBox.setPrefHeight(newValue.doubleValue() + 30);
            Platform.runLater(() -> {
                TableRow tableRow = getTableRow();
                if (tableRow != null) {
                    tableRow.requestLayout();
                }
            });
        });

        this.editLabel = new Label(JournalPlugin.getResourceByName("edit"));
        this.editLabel.getStyleClass().add("edit-label");
        // Only primary clicks with a click count of 1 fire. The second click of a double click
        // arrives with count 2 and is ignored, so the action runs once. Right clicks are ignored
        // as well.
        this.editLabel.setOnMouseClicked(event -> {
            if (event.getButton().equals(MouseButton.PRIMARY)) {
                if (event.getClickCount() == 1 && this.journalEntryComment != null) {
                    editCallback.accept(this.journalEntryComment);
                }
            }
        });

        this.historyLabel = new Label(JournalPlugin.getResourceByName("history"));
        this.historyLabel.getStyleClass().add("history-label");
        this.historyLabel.setOnMouseClicked(event -> {
            if (event.getButton().equals(MouseButton.PRIMARY)) {
                if (event.getClickCount() == 1 && this.journalEntryComment != null) {
                    historyCallback.accept(this.journalEntryComment);
                }
            }
        });

        this.deleteLabel = new Label(JournalPlugin.getResourceByName("delete"));
        this.deleteLabel.getStyleClass().add("delete-label");
        this.deleteLabel.setOnMouseClicked(event -> {
            if (event.getButton().equals(MouseButton.PRIMARY)) {
                if (event.getClickCount() == 1 && this.journalEntryComment != null) {
                    deleteCallback.accept(this.journalEntryComment);
                }
            }
        });

        HBox actionLabelBox = new HBox(this.editLabel, this.historyLabel, this.deleteLabel);
        actionLabelBox.setSpacing(10);

        this.vBox.getChildren().addAll(this.contentLabel, actionLabelBox);
    }

    @Override
    public void updateItem(JournalEntryComment journalEntryComment, boolean empty) {
        super.updateItem(journalEntryComment, empty);

        // The field is updated before rendering. A non-empty row with a null item also ends up
        // storing null, which disables the links.
        this.journalEntryComment = !empty ? journalEntryComment : null;
        if (!empty && journalEntryComment != null) {
            update(journalEntryComment);
        } else {
            setGraphic(null);
            setText(null);
        }
    }

    private void update(JournalEntryComment journalEntryComment) {
        User user = Globals.SERVICE.getUserManager().getUser(journalEntryComment.getUserId());
        // For id 7 with a known user, the first line is the name followed by " (7)". With no user
        // it is just "(7)".
        String userIdString = "(" + journalEntryComment.getUserId() + ")";
        String nameString = user != null ? user.getName() + " " + userIdString : userIdString;

        // The text ends with a newline after the formatted creation time, and the tooltip repeats
        // the same two lines.
        String content = nameString + "\n";
        content += TimeUtils.getFormattedDateTime(journalEntryComment.getCreatedAt()) + "\n";

        this.contentLabel.setText(content);
        this.contentLabel.setTooltip(new Tooltip(content));

        // Hidden links keep their place in the action row, because only visibility changes, not
        // layout management.
        this.editLabel.setVisible(journalEntryComment.getType().equals("text"));
        // A null or empty history list hides the history link.
        this.historyLabel.setVisible(journalEntryComment.getHistory() != null && journalEntryComment.getHistory().size() > 0);
        this.deleteLabel.setVisible(journalEntryComment.getType().equals("text"));

        setGraphic(this.vBox);
    }
}
