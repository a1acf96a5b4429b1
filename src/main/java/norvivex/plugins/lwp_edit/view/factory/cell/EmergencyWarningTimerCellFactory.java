/*
 * Shows a user's emergency warning timer in a table cell and keeps it current while the row is
 * displayed. The LwpUser only supplies a user id; the value itself is read from the User that the
 * user manager in Globals.SERVICE returns for that id. The cell registers itself as change
 * listener on that User and, whenever its item changes, removes itself from the previous user
 * before registering with the new one.
 */
package norvivex.plugins.lwp_edit.view.factory.cell;

import javafx.application.Platform;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.model.OnUserChangeListener;
import norvivex.model.User;
import norvivex.plugins.lwp.user.LwpUser;

public class EmergencyWarningTimerCellFactory extends TableCell<LwpUser, LwpUser> implements OnUserChangeListener {

    private final VBox box;
    private final Label emergencyWarningTimerLabel = new Label();

    /**
     * Item the cell is currently subscribed for; kept in a field so unsubscribe can still find the
     * previous user after the item has changed.
     */
    private LwpUser lwpUser;

    public EmergencyWarningTimerCellFactory() {
        this.emergencyWarningTimerLabel.setTextOverrun(OverrunStyle.CLIP);
        this.emergencyWarningTimerLabel.setMinWidth(Control.USE_PREF_SIZE);
        this.emergencyWarningTimerLabel.getStyleClass().addAll("lwpTableCellValueLabel");

        this.box = new VBox(emergencyWarningTimerLabel);
        this.box.getStyleClass().add("cellBox");
    }

    @Override
    public void updateItem(LwpUser lwpUser, boolean empty) {
        super.updateItem(lwpUser, empty);

        // Order matters: unsubscribe still sees the previous item in the field, then the field is
        // replaced and the new user is subscribed.
        unsubscribe();
        this.lwpUser = lwpUser;
        subscribe();

        if (lwpUser == null || empty) {
            setGraphic(null);
            setText("");
            return;
        }

        // The timer comes from the User object, not the LwpUser; if the manager has no user for
        // the id, update leaves the label text as it was.
        User user = Globals.SERVICE.getUserManager().getUser(lwpUser.getUserId());
        update(user);
        setGraphic(box);
    }

    @Override
    public void onUserChanged(User user) {
        if (lwpUser == null || user == null) {
            return;
        }
        // Only changes to the user this cell shows are applied, and runLater moves the label
        // change onto the JavaFX application thread.
        if (lwpUser.getUserId() == user.getId()) {
            Platform.runLater(() -> update(user));
        }
    }

    private void update(User user) {
        if (user == null) {
            return;
        }
        emergencyWarningTimerLabel.setText(String.valueOf(user.getEmergencyWarningTimer()));
    }

    private void unsubscribe() {
        if (lwpUser == null) {
            return;
        }

        User user = Globals.SERVICE.getUserManager().getUser(lwpUser.getUserId());
        if (user != null) {
            user.removeOnUserChangeListener(this);
        }
    }

    private void subscribe() {
        if (lwpUser == null) {
            return;
        }

        User user = Globals.SERVICE.getUserManager().getUser(lwpUser.getUserId());
        if (user != null) {
            user.addOnUserChangeListener(this);
        }
    }
}
