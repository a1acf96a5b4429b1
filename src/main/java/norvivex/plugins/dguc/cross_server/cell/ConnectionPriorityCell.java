/*
 * Renders a connection's priority as text in a table column whose cell item is the whole
 * CSConnectionDto. One label in an HBox is built once and refilled on each update. Unlike the name
 * cell, this label does not wrap, so long text is cut with an ellipsis.
 */
package norvivex.plugins.dguc.cross_server.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;

public class ConnectionPriorityCell extends TableCell<CSConnectionDto, CSConnectionDto> {

    private final HBox box;
    private final Label typeLabel;

    public ConnectionPriorityCell() {
        typeLabel = new Label();
        typeLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        typeLabel.getStyleClass().add("cell-label");

        this.box = new HBox(typeLabel);
        this.box.getStyleClass().add("cell-box");
        this.getStyleClass().add("cell-box");

        VBox.setVgrow(this.box, Priority.ALWAYS);
        HBox.setHgrow(this.box, Priority.ALWAYS);

        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(CSConnectionDto entry, boolean empty) {
        super.updateItem(entry, empty);

        // A recycled cell on an empty row must lose its box, or it would keep showing an earlier
        // priority.
        if (empty || entry == null) {
            setGraphic(null);
            setText("");
        } else {
            update(entry);
        }
    }

    private void update(CSConnectionDto entry) {
        // Concatenation turns the Integer into text, e.g. 3 becomes "3", and a null priority
        // becomes the word null.
        String text = entry.getPriority() + "";

        typeLabel.setText(text);
        typeLabel.setTooltip(new Tooltip(text));

        setGraphic(box);
    }

}
