/*
 * Shows a record's begin time as formatted text in a table column. The label and its box are built
 * once per cell and reused. updateItem calls the superclass first, then either fills the label
 * through TimeUtils and shows the box, or clears the graphic and text for empty rows.
 */
package norvivex.plugins.server_record.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.server_record.record.IServerRecord;

public class DateTimeCell extends TableCell<IServerRecord, IServerRecord> {

    private final VBox box;
    /**
     * One label per cell, reused for every row the cell displays; a narrow column cuts the text
     * with an ellipsis.
     */
    private final Label dateTimeLabel = new Label();

    public DateTimeCell() {
        dateTimeLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        dateTimeLabel.getStyleClass().add("cell-label");

        box = new VBox(dateTimeLabel);
        box.getStyleClass().add("cell-box");
        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);

        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(IServerRecord serverRecord, boolean empty) {
        // The superclass call records the new item and empty state before the graphic is changed.
        super.updateItem(serverRecord, empty);
        if (!empty && serverRecord != null) {
            update(serverRecord);
        } else {
            // Recycled cells keep their old graphic, so an empty row must drop it or the previous
            // record's time would stay visible.
            setGraphic(null);
            setText("");
        }
    }

    private void update(IServerRecord serverRecord) {
        String formattedDateTime = TimeUtils.getFormattedDateTime(serverRecord.getBegin());
        dateTimeLabel.setText(formattedDateTime);
        setGraphic(box);
    }

}
