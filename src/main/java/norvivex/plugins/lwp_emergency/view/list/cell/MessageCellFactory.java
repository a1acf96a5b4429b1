/*
 * Shows an emergency event's description in a table cell on one line. The full original text is
 * shown as a tooltip. One label inside one box is created per cell and refilled for each non-empty
 * row, while empty rows get no graphic.
 */
package norvivex.plugins.lwp_emergency.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.lwp.event.EmergencyEvent;

public class MessageCellFactory extends TableCell<EmergencyEvent, EmergencyEvent> {

    private final VBox box;
    private final Label messageLabel;

    public MessageCellFactory() {
        this.box = new VBox();
        this.box.getStyleClass().add("cellBox");

        this.messageLabel = new Label();
        this.messageLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        this.messageLabel.getStyleClass().add("lwpTableCellLabel");

        VBox.setVgrow(this.box, Priority.ALWAYS);
        HBox.setHgrow(this.box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
        getStyleClass().add("lwpUserCell");
    }

    @Override
    public void updateItem(EmergencyEvent emergencyEvent, boolean empty) {
        super.updateItem(emergencyEvent, empty);
        if (!empty && emergencyEvent != null) {
            this.update(emergencyEvent);
        } else {
            this.setGraphic(null);
            this.setText("");
        }
    }

    private void update(EmergencyEvent emergencyEvent) {
        // The description may be null; StringUtils handles that without throwing.
        final String description = emergencyEvent.getDescription();

        // isBlank treats null, empty and whitespace-only descriptions alike as having no message.
        if (StringUtils.isBlank(description)) {
            // The tooltip is cleared as well, so a reused cell drops the tooltip of an earlier
            // row.
            this.messageLabel.setTooltip(null);
            this.messageLabel.setText("");

        } else {
            // The tooltip keeps the original line breaks, while the label text replaces each "\n"
            // with a space, so "a\nb" shows as "a b" in a single table line.
            final Tooltip tooltip = new Tooltip(description);
            this.messageLabel.setTooltip(tooltip);
            this.messageLabel.setText(StringUtils.replace(description, "\n", " "));
        }

        // Clearing before adding keeps the label in the box exactly once across repeated updates
        // of a reused cell.
        this.box.getChildren().clear();
        this.box.getChildren().add(this.messageLabel);
        this.setGraphic(this.box);
    }
}
