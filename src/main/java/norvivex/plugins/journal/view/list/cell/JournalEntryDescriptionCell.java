/*
 * Shows an entry's description in one line by replacing each newline with a comma and a space. A
 * primary-button click opens a text window with the original multi-line text, unless that text is
 * blank. The label and box are built once, and update rebinds the click handler to the current
 * entry's description each time the cell is reused.
 */
package norvivex.plugins.journal.view.list.cell;

import javafx.scene.Cursor;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.dc.window.text.TextWindowController;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.entry.JournalEntry;

public class JournalEntryDescriptionCell extends TableCell<JournalEntry, JournalEntry> {

    private final VBox box;
    private final Label descriptionLabel;

    public JournalEntryDescriptionCell() {

        this.descriptionLabel = new Label();
        // The hand cursor signals that the label can be clicked to open the full text.
        this.descriptionLabel.setCursor(Cursor.HAND);
        this.descriptionLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        this.descriptionLabel.getStyleClass().add("cell-label");

        this.box = new VBox(this.descriptionLabel);
        this.box.getStyleClass().add("cell-box");
        VBox.setVgrow(this.box, Priority.ALWAYS);
        HBox.setHgrow(this.box, Priority.ALWAYS);

        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(JournalEntry journalEntry, boolean empty) {

        super.updateItem(journalEntry, empty);

        // Clearing the graphic stops an empty reused row from showing an old description.
        if (empty || journalEntry == null) {

            this.setGraphic(null);
            this.setText("");

        } else {

            this.update(journalEntry);
        }
    }

    private void update(JournalEntry journalEntry) {

        // defaultString turns a null description into an empty string, so the replace call and the
        // blank check below never receive null.
        String description = StringUtils.defaultString(journalEntry.getAdapter().getDescription());
        // For example, "Fire\nRoom 4" becomes "Fire, Room 4"; only "\n" is replaced, so a "\r" in
        // the text would remain.
        String descriptionLine = description.replace("\n", ", ");

        this.descriptionLabel.setText(descriptionLine);
        // The handler is replaced on every update and captures the unflattened text, so the window
        // shows the original line breaks.
        this.descriptionLabel.setOnMouseClicked(event -> this.onMouseClicked(event, description));

        this.setGraphic(this.box);
    }

    private void onMouseClicked(MouseEvent event, String description) {

        // Secondary clicks are ignored, and so are descriptions that are empty or contain only
        // whitespace, so no empty window is opened.
        if (event.getButton().equals(MouseButton.PRIMARY) && !StringUtils.isBlank(description)) {

            TextWindowController textWindowController = TextWindowController.show();
            textWindowController.setTitle(JournalPlugin.getResourceByName("description"));
            textWindowController.setText(description);
        }
    }
}
