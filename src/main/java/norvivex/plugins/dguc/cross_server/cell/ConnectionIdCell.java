/*
 * shows a connection's id as a single label in a table cell, cut with an ellipsis when too wide
 * and repeated in full in a tooltip; empty or null rows show nothing.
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

public class ConnectionIdCell extends TableCell<CSConnectionDto, CSConnectionDto> {

    private final HBox box;
    private final Label typeLabel = new Label();

    public ConnectionIdCell() {
        // an id wider than the cell ends in "...", while the tooltip still carries the whole text.
        typeLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        typeLabel.getStyleClass().add("cell-label");
        box = new HBox(typeLabel);
        box.getStyleClass().add("cell-box");
        getStyleClass().add("cell-box");

        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(CSConnectionDto entry, boolean empty) {
        super.updateItem(entry, empty);

        // recycled cells must drop their graphic on empty rows, otherwise an earlier id stays
        // visible.
        if (!empty && entry != null) {
            update(entry);
        } else {
            setGraphic(null);
            setText("");
        }
    }

    private void update(CSConnectionDto entry){

        // String.valueOf turns a null id into the text "null", so such a row reads "null".
        String text = String.valueOf(entry.getId());
        typeLabel.setText(text);
        // a fresh tooltip per update keeps it matching the row now shown.
        typeLabel.setTooltip(new Tooltip(text));

        setGraphic(box);
    }
}
