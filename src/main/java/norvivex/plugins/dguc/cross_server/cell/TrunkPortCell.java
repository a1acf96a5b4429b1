/*
 * Shows a trunk's port as text in a table column whose cell item is the whole CSTrunkDto. One
 * label in a VBox is built once. updateItem clears the cell for empty or null rows and otherwise
 * writes the port into the label and its tooltip.
 */
package norvivex.plugins.dguc.cross_server.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;

public class TrunkPortCell extends TableCell<CSTrunkDto, CSTrunkDto> {

    private final VBox box;
    private final Label typeLabel;

    public TrunkPortCell() {
        typeLabel = new Label();
        typeLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        typeLabel.getStyleClass().add("cell-label");

        this.box = new VBox(typeLabel);
        this.box.getStyleClass().add("cell-box");

        VBox.setVgrow(this.box, Priority.ALWAYS);
        HBox.setHgrow(this.box, Priority.ALWAYS);

        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(CSTrunkDto entry, boolean empty) {
        super.updateItem(entry, empty);

        // Clearing the graphic keeps a recycled cell from showing the port of a row it held
        // before.
        if (empty || entry == null) {
            setGraphic(null);
            setText("");
        } else {
            update(entry);
        }
    }

    private void update(CSTrunkDto entry) {
        // Concatenation turns the port into text, e.g. 8080 becomes "8080".
        String text = entry.getPort() + "";

        typeLabel.setText(text);
        typeLabel.setTooltip(new Tooltip(text));

        setGraphic(box);
    }

}
