/*
 * Table cell that shows an integer warning time as a single clipped label inside a VBox that is
 * reused across rows.
 */
package norvivex.plugins.lwp_edit.view.factory.cell;

import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.layout.VBox;

import norvivex.plugins.lwp.user.LwpUser;

public class WarningTimeCellFactory extends TableCell<LwpUser, Integer> {
    private final VBox BOX = new VBox();

    @Override
    public void updateItem(Integer warningTimerValue, boolean empty) {
        super.updateItem(warningTimerValue, empty);

        // The box is emptied on every call so a recycled cell never keeps the label of a previous
        // row.
        BOX.getChildren().clear();
        
        if (warningTimerValue == null) {
            setGraphic(null);
            setText("");
            return;
        }

        if (!empty) {
            Label warningTimerLabel = new Label(warningTimerValue.toString());
            warningTimerLabel.setTextOverrun(OverrunStyle.CLIP);
            // Minimum width is tied to the preferred width so the column does not squeeze the
            // number.
            warningTimerLabel.setMinWidth(Control.USE_PREF_SIZE);
            warningTimerLabel.getStyleClass().addAll("lwpTableCellValueLabel");
            
            BOX.getChildren().addAll(warningTimerLabel);
            BOX.getStyleClass().addAll("cellBox");
            
            setGraphic(BOX);
        }
    }
}
