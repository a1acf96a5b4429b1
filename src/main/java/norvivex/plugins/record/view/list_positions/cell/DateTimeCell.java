/*
 * Shows a position history entry's date as one ellipsized label in a table cell. The label and its
 * VBox are built once in the constructor, and updateItem either clears the cell or fills the label
 * through update. update takes its text from the static cellToString, which formats the date
 * without needing a cell instance.
 */
package norvivex.plugins.record.view.list_positions.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.record.datastorage.positions.PositionHistory;

public class DateTimeCell extends TableCell<PositionHistory, PositionHistory> {
    private final VBox box;

    private final Label dateTimeLabel = new Label();

    public DateTimeCell() {
        dateTimeLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        dateTimeLabel.getStyleClass().add("cell-label");

        box = new VBox(dateTimeLabel);
        box.getStyleClass().add("cell-box");

        // Growth priorities let both the box and the cell stretch inside VBox or HBox parents.
        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(PositionHistory positionHistory, boolean empty) {
        super.updateItem(positionHistory, empty);

        // The table reuses cells, so an empty or null row must drop its graphic, or it would keep
        // showing the previous entry's date.
        if (empty || positionHistory == null) {
            setGraphic(null);
            setText("");
        } else {
            update(positionHistory);
        }
    }

    private void update(PositionHistory positionHistory) {
        String formattedDateTime = cellToString(positionHistory);
        dateTimeLabel.setText(formattedDateTime);

        setGraphic(box);
    }

    public static String cellToString(PositionHistory positionHistory) {
        return TimeUtils.getFormattedDateTime(positionHistory.getDate());
    }
}
