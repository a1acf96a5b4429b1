/*
 * Shows the outcome and time of a user's last sensor check in a table cell, and refreshes it when
 * the LwpPlugin reports that a check is overdue. updateItem moves the cell's sensor check listener
 * from the previous user to the new one by user id, then draws status and date. The status is
 * failed, unknown or success, chosen from the stored error string and SensorCheckUtils; when
 * errors exist, a primary click on the cell opens a warning notification listing them one per
 * line.
 */
package norvivex.plugins.lwp_edit.view.factory.cell;

import com.google.common.base.Joiner;

import java.util.List;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.shape.SVGPath;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.TimeUtils;
import norvivex.plugins.lwp.LwpPlugin;
import norvivex.plugins.lwp.sensor.SensorCheckError;
import norvivex.plugins.lwp.sensor.SensorCheckErrorConverter;
import norvivex.plugins.lwp.sensor.SensorCheckServiceListener;
import norvivex.plugins.lwp.user.LwpUser;
import norvivex.plugins.lwp_edit.LwpEditPlugin;
import norvivex.plugins.lwp_edit.view.utils.SensorCheckUtils;

public class LastSensorCheckCellFactory extends TableCell<LwpUser, LwpUser> implements SensorCheckServiceListener {

    private final VBox box;
    private final SVGPath statusIcon;
    private final Label statusLabel;
    private final Label dateLabel;
    private final Label timeZoneLabel;
    private final HBox statusBox;
    /**
     * The user the listener is registered for; updateItem compares it with the new item to decide
     * whether to move the listener.
     */
    private LwpUser lwpUser;

    public LastSensorCheckCellFactory() {
        this.statusIcon = new SVGPath();
        this.statusIcon.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));
        // Starts in the warning state with an unknown label, the same look updateStatus picks for
        // a check that is not valid.
        this.statusIcon.getStyleClass().addAll("statusIcon", "warning");

        this.statusLabel = new Label();
        this.statusLabel.getStyleClass().add("lwpTableCellLabel");
        this.statusLabel.setText(LwpEditPlugin.getResourceByName("unknown"));

        this.statusBox = new HBox(statusIcon, statusLabel);
        this.statusBox.getStyleClass().add("lwpBoxStatus");

        this.dateLabel = new Label();
        this.dateLabel.getStyleClass().add("lwpTableCellLabel");
        this.timeZoneLabel = new Label();
        this.timeZoneLabel.getStyleClass().add("lwpTableCellLabel");
        VBox lastSensorCheckBox = new VBox(dateLabel, timeZoneLabel);
        lastSensorCheckBox.getStyleClass().add("lwpBoxParameters");

        this.box = new VBox();
        this.box.getStyleClass().add("cellBox");
        this.box.getChildren().addAll(statusBox, lastSensorCheckBox);
    }

    @Override
    public void updateItem(LwpUser lwpUser, boolean empty) {
        super.updateItem(lwpUser, empty);

        // Move the sensor check listener from the previous user to the new one
        LwpUser previousUser = this.lwpUser;
        // The old user's listener is removed only when the item really changes; passing the same
        // user again leaves the registration alone, so no duplicate is added. A change to null
        // still removes it.
        if (previousUser != null && !previousUser.equals(lwpUser)) {
            LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
            lwpPlugin.removeSensorCheckServiceListener(previousUser.getId());
        }
        this.lwpUser = lwpUser;
        // Registers for the new user, keyed by its id; this.lwpUser already holds the new user
        // here.
        if (lwpUser != null && !lwpUser.equals(previousUser)) {
            LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
            lwpPlugin.addSensorCheckServiceListener(this.lwpUser.getId(), this);
        }

        // Empty or null rows show nothing; the listener moves above have already run for them.
        if (empty || lwpUser == null) {
            setGraphic(null);
            setText("");
            return;
        }

        update(lwpUser);
        setGraphic(box);
    }

    @Override
    public void onSensorCheckOverdued(LwpUser lwpUser) {
        // The user check sits inside runLater because by the time the queued code runs on the
        // JavaFX thread the cell may show a different user.
        Platform.runLater(() -> {
            if (this.lwpUser != null && this.lwpUser.equals(lwpUser)) {
                update(lwpUser);
            }
        });
    }

    private void update(LwpUser lwpUser) {
        updateStatus(lwpUser);
        updateLastSensorCheckTime(lwpUser);
    }

    private void updateStatus(LwpUser lwpUser) {
        // Clearing all three state classes first leaves exactly one after the branch below, and
        // dropping hand-cursor resets the clickable look until errors are found again.
        statusIcon.getStyleClass().removeAll("success", "warning", "failed");
        box.getStyleClass().remove("hand-cursor");

        // A non-blank error string wins over everything; only without one does validity decide
        // between unknown and success.
        if (StringUtils.isNotBlank(lwpUser.getSensorCheckError())) {
            statusIcon.getStyleClass().add("failed");
            statusLabel.setText(LwpEditPlugin.getResourceByName("failed"));
        } else if (!SensorCheckUtils.isSensorCheckValid(lwpUser)) {
            statusIcon.getStyleClass().add("warning");
            statusLabel.setText(LwpEditPlugin.getResourceByName("unknown"));
        } else {
            statusIcon.getStyleClass().add("success");
            statusLabel.setText(LwpEditPlugin.getResourceByName("success"));
        }

        // Each parsed error becomes one line: two errors render as their two toString texts joined
        // by a newline, and an empty list gives an empty string, which counts as blank.
        List<SensorCheckError> sensorCheckErrors = SensorCheckErrorConverter.build(lwpUser.getSensorCheckError());
        List<String> sensorCheckErrorStrings = sensorCheckErrors.stream()
                .map(SensorCheckError::toString)
                .collect(Collectors.toList());
        String errorText = Joiner.on("\n").join(sensorCheckErrorStrings);
        if (StringUtils.isNotBlank(errorText)) {
            box.getStyleClass().add("hand-cursor");
            // The handler captures this update's errorText, and a later update replaces it, so a
            // click reports the errors of the row shown. Only the primary button opens the
            // notification, and the event is consumed there.
            box.setOnMouseClicked(event -> {
                if (event.getButton().equals(MouseButton.PRIMARY)) {
                    String sensorCheck = LwpEditPlugin.getResourceByName("sensor_check");
                    String sensorCheckFailed = LwpEditPlugin.getResourceByName("sensor_check_failed");
                    Globals.NOTIFICATION_MANAGER.warning(sensorCheck, sensorCheckFailed, errorText);
                    event.consume();
                }
            });
        } else {
            // Removes a handler left from an earlier row with errors, so a reused cell without
            // errors does nothing when clicked.
            box.setOnMouseClicked(null);
        }
    }

    private void updateLastSensorCheckTime(LwpUser lwpUser) {
        dateLabel.setText(TimeUtils.getDate(lwpUser.getLastSensorCheck()));
        // Newlines in the formatted time and zone become spaces so the text stays on one line
        // under the date.
        timeZoneLabel.setText(TimeUtils.gettimeandzone(lwpUser.getLastSensorCheck()).replace("\n", " "));
    }
}
