/*
 * Renders a connection's name in a table column whose cell item is the whole CSConnectionDto. The
 * constructor builds one label inside an HBox once. Each updateItem call then either clears the
 * cell or refills that same label and tooltip and shows the box, so a reused cell never keeps an
 * earlier row's name.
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

public class ConnectionNameCell extends TableCell<CSConnectionDto, CSConnectionDto> {

    private final HBox box;
    private final Label typeLabel;

    public ConnectionNameCell() {
        typeLabel = new Label();
        typeLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        typeLabel.getStyleClass().add("cell-label");

        // Long names wrap onto further lines instead of being cut off at the end of the first
        // line.
        typeLabel.setWrapText(true);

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

        // Table cells are recycled, so an empty row must drop the box, or the last name shown
        // would stay visible.
        if (empty || entry == null) {
            setGraphic(null);
            setText("");
        } else {
            update(entry);
        }
    }

    private void update(CSConnectionDto entry) {
        String text = entry.getName();

        typeLabel.setText(text);
        typeLabel.setTooltip(new Tooltip(text));

        setGraphic(box);
    }

}
