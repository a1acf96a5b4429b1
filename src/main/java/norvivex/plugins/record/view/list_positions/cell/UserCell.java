/*
 * Shows the name of the user who recorded a position entry in a table cell. cellToString looks up
 * the entry's user id in the global user manager. update puts the resulting name into a single
 * ellipsized label. Empty rows clear the reused cell.
 */
package norvivex.plugins.record.view.list_positions.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.record.datastorage.positions.PositionHistory;

public class UserCell extends TableCell<PositionHistory, PositionHistory> {
    private final VBox box;

    private final Label participantLabel = new Label();

    public UserCell() {
        participantLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        participantLabel.getStyleClass().add("cell-label");

        box = new VBox(participantLabel);
        box.getStyleClass().add("cell-box");
        // Growth priorities let the box and the cell fill extra space in VBox or HBox parents.
        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(PositionHistory positionHistory, boolean empty) {
        super.updateItem(positionHistory, empty);

        // Reused cells must lose their graphic here, or an empty row would show a previous user's
        // name.
        if (empty || positionHistory == null) {
            setGraphic(null);
            setText("");
        } else {
            update(positionHistory);
        }
    }


    private void update(PositionHistory positionHistory) {
        String participantString = "";

        String userName = cellToString(positionHistory);
        participantLabel.setText(userName);

        participantLabel.setTooltip(new Tooltip(participantString));

        setGraphic(box);
    }

    /**
     * An id with no matching user gives an empty string instead of a name.
     */
    public static String cellToString(PositionHistory positionHistory) {
        User user = Globals.SERVICE.getUserManager().getUser(positionHistory.getUserId());
        return user == null ? "" : user.getName();
    }

}
