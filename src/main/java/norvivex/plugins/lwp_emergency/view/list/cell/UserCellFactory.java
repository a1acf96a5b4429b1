/*
 * Table cell that turns an event's user id into a display name through the global user manager. It
 * shows the name in a label that truncates with an ellipsis, with a tooltip carrying the full
 * text. Empty rows clear the cell, and the box and label are reused across rows.
 */
package norvivex.plugins.lwp_emergency.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.lwp.event.EmergencyEvent;

public class UserCellFactory extends TableCell<EmergencyEvent, EmergencyEvent> {

    private final VBox box = new VBox();

    private final Label userNameLabel;

    public UserCellFactory() {

        box.getStyleClass().add("cellBox");

        userNameLabel = new Label();
        userNameLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        userNameLabel.getStyleClass().add("lwpTableCellLabel");

        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);

        getStyleClass().add("lwpUserCell");
    }

    @Override
    public void updateItem(EmergencyEvent emergencyEvent, boolean empty) {

        super.updateItem(emergencyEvent, empty);

        if (empty || emergencyEvent == null) {
            setGraphic(null);
            setText("");
        } else {
            update(emergencyEvent);
        }
    }

    private void update(EmergencyEvent emergencyEvent) {

        String userName;

        int userId = emergencyEvent.getUserId();
        // An id of zero or below counts as no user, so the label is empty.
        if (userId <= 0) {
            userName = "";
        } else {
            // The name is looked up on every update, so a renamed user shows the new name the next
            // time the row redraws.
            User user = Globals.SERVICE.getUserManager().getUser(userId);
            // If the manager has no user for the id, the text becomes the journal plugin's
            // "user_id" resource and the number, for example "<resource>: 42", so an unknown user
            // still shows its id.
            userName = user != null ? user.getName() : String.format("%s: %d", JournalPlugin.getResourceByName("user_id"), userId);
        }

        // The tooltip repeats the text so a name cut short by the ellipsis can be read in full. A
        // new tooltip is made on each update.
        Tooltip tooltip = new Tooltip(userName);
        userNameLabel.setText(userName);
        userNameLabel.setTooltip(tooltip);

        box.getChildren().clear();
        box.getChildren().add(userNameLabel);

        setGraphic(box);
    }
}
