/*
 * Shows when a user was last updated, as a date line over a time-and-zone line, both formatted by
 * TimeUtils. The box is built once; updateItem rewrites the two labels for non-empty rows and
 * removes the graphic when the item is null.
 */
package norvivex.plugins.lwp_edit.view.factory.cell;

import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.layout.VBox;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.lwp.user.LwpUser;

public class LastUpdateCellFactory extends TableCell<LwpUser, LwpUser> {

    private final VBox BOX = new VBox();
    private final Label dateLabel = new Label();
    private final Label timeZoneLabel = new Label();

    public LastUpdateCellFactory() {
        this.dateLabel.getStyleClass().addAll("lwpTableCellLabel");
        this.timeZoneLabel.getStyleClass().addAll("lwpTableCellLabel");
        this.BOX.getChildren().clear();
        this.BOX.getChildren().addAll(dateLabel, timeZoneLabel);
        this.BOX.getStyleClass().addAll("cellBox");
    }

    @Override
    public void updateItem(LwpUser lwpUser, boolean empty) {
        super.updateItem(lwpUser, empty);

        if (lwpUser == null) {
            setGraphic(null);
            setText("");
            return;
        }

        if (!empty) {
            // Both labels format the same getLastUpdate value, one as a date and one as time with
            // zone.
            dateLabel.setText(TimeUtils.getDate(lwpUser.getLastUpdate()));
            timeZoneLabel.setText(TimeUtils.gettimeandzone(lwpUser.getLastUpdate()));
            setGraphic(BOX);
        }
    }
}
