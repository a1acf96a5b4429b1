/*
 * Table cell that shows an event's type as one label that truncates with an ellipsis. A non-blank
 * type string is mapped to EmergencyEventType and shown by its label. A blank type shows the
 * localized "type_column_empty" text. The cell carries a style class for a cell without a right
 * border and reuses its own box and label across rows.
 */
package norvivex.plugins.lwp_emergency.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.EmergencyEventType;
import norvivex.plugins.lwp_emergency.LwpEmergencyLogPlugin;

public class TypeCellFactory extends TableCell<EmergencyEvent, EmergencyEvent> {

    private final VBox box = new VBox();

    private final Label typeLabel;

    public TypeCellFactory() {

        super();

        box.getStyleClass().add("cellBox");

        typeLabel = new Label();
        typeLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        typeLabel.getStyleClass().add("lwpTableCellLabel");

        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);

        getStyleClass().addAll("table-cell-without-right-border");
    }

    @Override
    public void updateItem(EmergencyEvent emergencyEvent, boolean empty) {

        // This runs first so the cell's empty and item state are set before the graphic is
        // replaced.
        super.updateItem(emergencyEvent, empty);

        if (empty || emergencyEvent == null) {
            setGraphic(null);
            setText("");
        } else {
            update(emergencyEvent);
        }
    }

    private void update(EmergencyEvent emergencyEvent) {

        // isNotBlank treats null, empty and whitespace-only strings alike, so all three show the
        // "type_column_empty" resource text.
        if (StringUtils.isNotBlank(emergencyEvent.getType())) {
            // The raw type string is turned into the enum with getByValue, and the enum's label is
            // what the user sees.
            typeLabel.setText(EmergencyEventType.getByValue(emergencyEvent.getType()).getLabel());
        } else {
            typeLabel.setText(LwpEmergencyLogPlugin.getResourceByName("type_column_empty"));
        }

        try {
            // Clearing before adding keeps the box holding only the type label when the cell is
            // reused.
            box.getChildren().clear();
            box.getChildren().add(typeLabel);
        } catch (Exception ignored) {
        }

        setGraphic(box);
    }
}
