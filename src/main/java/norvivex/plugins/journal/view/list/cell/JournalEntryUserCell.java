/*
 * Shows the user attached to a journal entry in a table column. update turns the adapter's user id
 * into a display name: an empty string for ids of zero or less, the user's name when the global
 * user manager finds the user, otherwise a labelled id. The name is shown in an ellipsis-truncated
 * label with a matching tooltip, and empty rows clear the graphic and text.
 */
package norvivex.plugins.journal.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.entry.JournalEntry;

/**
 * Esemenyhez rendelt felhasznalo a lista oszlopaban
 */
public class JournalEntryUserCell extends TableCell<JournalEntry, JournalEntry> {

    private final Label userNameLabel = new Label();
    private final VBox box;

    public JournalEntryUserCell() {
        // Long names are cut with "..."; the tooltip keeps the full name.
        userNameLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        userNameLabel.getStyleClass().add("cell-label");
        box = new VBox(userNameLabel);
        box.getStyleClass().add("cell-box");

        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(final JournalEntry item, final boolean empty) {
        // Stores the new item and empty state before the content is chosen.
        super.updateItem(item, empty);
        if (!empty && item != null) {
            update(item);
        } else {
            // Clearing the graphic stops a recycled cell from showing the previous entry's user.
            setGraphic(null);
            setText(StringUtils.EMPTY);
        }
    }

    private void update(final JournalEntry item) {
        final String userName;
        final int userId = item.getAdapter().getUserId();
        // Ids of zero or less mean no user is attached, so nothing is shown and no lookup is made.
        if (userId <= 0) {
            userName = StringUtils.EMPTY;
        } else {
            // The lookup runs on every update, so the name shown reflects the user manager's data
            // at the time the cell is refreshed.
            final User user = Globals.SERVICE.getUserManager().getUser((userId));
            if (user != null) {
                userName = user.getName();
            } else {
                // Fallback when the id has no matching user. For example, id 42 becomes the
                // "user_id" resource text followed by ": 42".
                userName = String.format("%s: %d",
                        JournalPlugin.getResourceByName("user_id"), item.getAdapter().getUserId());
            }
        }
        // The label and tooltip get the same string, including the empty string for entries with
        // no user.
        userNameLabel.setText(userName);
        userNameLabel.setTooltip(new Tooltip(userName));
        setGraphic(box);
    }
}
