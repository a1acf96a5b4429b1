/*
 * Holds the edit form for one LwpUser. update fills the fields from a user, getEditedLwpUser reads
 * them back into a new ServerLwpUser, restoreDefaults resets them to fixed values, and
 * updateErrorLabel shows a timed result after a save. The emergency warning timer is not part of
 * LwpUser; it lives in the linked User's config. It is read from that config, written straight
 * back to that User by getEditedLwpUser, and kept current by listening to that User for changes.
 * subscribe must be called to attach the listener, and unsubscribe before the controller is
 * dropped.
 */
package norvivex.plugins.lwp_edit.view.controller;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.model.OnUserChangeListener;
import norvivex.model.User;
import norvivex.plugins.lwp.user.LwpUser;
import norvivex.plugins.lwp.user.ServerLwpUser;
import norvivex.plugins.lwp_edit.LwpEditPlugin;
import norvivex.plugins.lwp_edit.view.LwpEditView;

public class LwpEditController implements OnUserChangeListener {

    private final LwpEditView lwpEditView;

    /**
     * The last hide-label timeline, kept so a newer result can stop it before it hides the new
     * message.
     */
    private Timeline timeline;

    /**
     * The user the form was last filled from, and the baseline that getEditedLwpUser copies.
     */
    private LwpUser lwpUser;

    /**
     * The User this controller is registered on, or null; subscribeTo keeps it to at most one.
     */
    private User subscribedUser;

    public LwpEditController(LwpUser lwpUser) {
        this.lwpEditView = new LwpEditView(lwpUser);
        // update queues the widget filling with runLater, so the fields are populated some time
        // after the constructor returns, not inside it.
        this.update(lwpUser);
        VBox.setVgrow(lwpEditView, Priority.ALWAYS);
    }

    public Button getCloseButton() {
        return lwpEditView.getCloseButton();
    }

    public Button getSaveButton() {
        return lwpEditView.getSaveButton();
    }

    public Button getDefaultsButton() {
        return lwpEditView.getDefaultsButton();
    }

    public Node getView() {
        return lwpEditView;
    }

    /**
     * Returns the last user passed to update, not the edited form values.
     */
    public LwpUser getLwpUser() {
        return lwpUser;
    }

    public LwpUser getEditedLwpUser() {
        ServerLwpUser editedLwpUser = new ServerLwpUser();
        // The copy starts from the current user and the form values are then written over it, so
        // anything the form does not cover keeps its existing value, and the stored lwpUser is
        // left unchanged.
        editedLwpUser.fillFrom(this.lwpUser);
        User user = Globals.SERVICE.getUserManager().getUser(editedLwpUser.getUserId());
        // general
        editedLwpUser.setEnabled(lwpEditView.getEnabledCheckBox().isSelected());
        // The field value is cast and unboxed to int, so the field must hold an Integer; each
        // numeric field below is read the same way.
        int warningTimer = (int) lwpEditView.getWarningTimerTextField().getValue();
        editedLwpUser.setWarningTimer(warningTimer);

        if (user != null) {
            int emergencyWarningTimer = (int) lwpEditView.getEmergencyWarningTimerTextField().getValue();
            // This writes into the live User object as a string, for example 5 becomes "5", before
            // any save result is known. It is skipped when the user manager does not know the id.
            user.setEmergencyWarningTimer(String.valueOf(emergencyWarningTimer));
        }

        // man down
        editedLwpUser.setManDownEnabled(lwpEditView.getManDownCheckBox().isSelected());
        int degree = (int) lwpEditView.getDegreeTextField().getValue();
        editedLwpUser.setDegree(degree);
        int tiltTimer = (int) lwpEditView.getTiltTimerTextField().getValue();
        editedLwpUser.setTiltTimer(tiltTimer);

        // movement
        editedLwpUser.setTrackMovementEnabled(lwpEditView.getMovementCheckBox().isSelected());
        int inactivityTimer = (int) lwpEditView.getInactivityTimerTextField().getValue();
        editedLwpUser.setInactivityTimer(inactivityTimer);

        // battery
        editedLwpUser.setBatteryLevelMonitorEnabled(lwpEditView.getBatteryLevelCheckBox().isSelected());
        editedLwpUser.setBatteryEmergencyCallEnabled(lwpEditView.getBatteryEmergencyCallCheckBox().isSelected());
        int batteryLevelWarning = (int) lwpEditView.getBatteryWarningTextField().getValue();
        editedLwpUser.setBatteryLevelWarning(batteryLevelWarning);
        int batteryLevelAlarm = (int) lwpEditView.getBatteryAlarmTextField().getValue();
        editedLwpUser.setBatteryLevelAlarm(batteryLevelAlarm);

        // connect
        editedLwpUser.setConnectMonitorEnabled(lwpEditView.getConnectMonitorCheckBox().isSelected());
        editedLwpUser.setDisconnectMonitorEnabled(lwpEditView.getDisconnectMonitorCheckBox().isSelected());

        // panic
        editedLwpUser.setPanicCallEnabled(lwpEditView.getPanicCallCheckBox().isSelected());
        String emergencyPhone = (String) lwpEditView.getPanicCallPhoneTextField().getValue();
        // defaultString turns a null field value into "", so an empty phone number, SMS number or
        // email is stored as "" and not null.
        editedLwpUser.setEmergencyPhone(StringUtils.defaultString(emergencyPhone));

        editedLwpUser.setPanicSmsEnabled(lwpEditView.getPanicSmsCheckBox().isSelected());
        String emergencySmsPhone = (String) lwpEditView.getPanicSmsPhoneTextField().getValue();
        editedLwpUser.setEmergencySmsPhone(StringUtils.defaultString(emergencySmsPhone));

        editedLwpUser.setPanicEmailEnabled(lwpEditView.getPanicEmailCheckBox().isSelected());
        String emergencyEmail = (String) lwpEditView.getPanicEmailTextField().getValue();
        editedLwpUser.setEmergencyEmail(StringUtils.defaultString(emergencyEmail));

        // fall detection
        editedLwpUser.setFallDetectionEnabled(lwpEditView.getFallDetectionEnabledCheckBox().isSelected());
        // The fall threshold is the one field read as a double, which matches its default of 2.3.
        double fallThreshold = (double) lwpEditView.getFallThresholdTextField().getValue();
        editedLwpUser.setFallThreshold(fallThreshold);
        int fallFreeTime = (int) lwpEditView.getFallFreeTimeTextField().getValue();
        editedLwpUser.setFallFreeTime(fallFreeTime);

        // periodic check
        editedLwpUser.setPeriodicCheckEnabled(lwpEditView.getPeriodicCheckBox().isSelected());
        int periodicAlarmDuration = (int) lwpEditView.getPeriodicCheckAlarmDuration().getValue();
        editedLwpUser.setPeriodicAlarmDuration(periodicAlarmDuration);
        int yellowAlarmCheckTime = (int) lwpEditView.getYellowAlarmCheckTimeTextField().getValue();
        editedLwpUser.setYellowAlarmCheckTime(yellowAlarmCheckTime);

        return editedLwpUser;
    }

    public void updateErrorLabel(Boolean success) {
        if (this.timeline != null) {
            // The previous timeline is stopped so it cannot hide this new message early. For
            // example, with saves 2 s apart, the label hides 4.5 s after the second save.
            this.timeline.stop();
        }
        String updateText = (success) ? LwpEditPlugin.getResourceByName("success") : LwpEditPlugin.getResourceByName("failed");
        lwpEditView.getErrorLabel().setVisible(true);
        // The disabled state marks a failure visually: success false disables the label, and
        // success true enables it.
        lwpEditView.getErrorLabel().setDisable(!success);
        lwpEditView.getErrorLabel().setText(updateText);
        this.timeline = new Timeline(new KeyFrame(
                Duration.millis(4500),
                (event -> lwpEditView.getErrorLabel().setVisible(false))
        ));
        timeline.play();
        if (!success) {
            // A failure also raises a global error notification in addition to the label.
            Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("can_not_save_lwp_user"));
        }
    }

    public void update(LwpUser lwpUser) {
        // lwpUser is replaced at once while the widgets are written later on the FX thread. A
        // getEditedLwpUser call in between combines the new user with the old field values.
        this.lwpUser = lwpUser;
        Platform.runLater(() -> {
            // general
            lwpEditView.getEnabledCheckBox().setSelected(lwpUser.isEnabled());
            lwpEditView.getWarningTimerTextField().setText(String.valueOf(lwpUser.getWarningTimer()));

            // man down // todo formatter
            lwpEditView.getManDownCheckBox().setSelected(lwpUser.isManDownEnabled());
            lwpEditView.getDegreeTextField().setText(String.valueOf(lwpUser.getDegree()));
            lwpEditView.getTiltTimerTextField().setText(String.valueOf(lwpUser.getTiltTimer()));

            // movement
            lwpEditView.getMovementCheckBox().setSelected(lwpUser.isTrackMovementEnabled());
            lwpEditView.getInactivityTimerTextField().setText(String.valueOf(lwpUser.getInactivityTimer()));

            // battery
            lwpEditView.getBatteryLevelCheckBox().setSelected(lwpUser.isBatteryLevelMonitorEnabled());
            lwpEditView.getBatteryEmergencyCallCheckBox().setSelected(lwpUser.isBatteryEmergencyCallEnabled());
            lwpEditView.getBatteryWarningTextField().setText(String.valueOf(lwpUser.getBatteryLevelWarning()));
            lwpEditView.getBatteryAlarmTextField().setText(String.valueOf(lwpUser.getBatteryLevelAlarm()));

            // connect
            lwpEditView.getConnectMonitorCheckBox().setSelected(lwpUser.isConnectMonitorEnabled());
            lwpEditView.getDisconnectMonitorCheckBox().setSelected(lwpUser.isDisconnectMonitorEnabled());

            // panic
            lwpEditView.getPanicCallCheckBox().setSelected(lwpUser.isPanicCallEnabled());
            // The text fields are filled straight from the getters, without the defaultString
            // applied when reading them back.
            lwpEditView.getPanicCallPhoneTextField().setText(lwpUser.getEmergencyPhone());
            lwpEditView.getPanicSmsCheckBox().setSelected(lwpUser.isPanicSmsEnabled());
            lwpEditView.getPanicSmsPhoneTextField().setText(lwpUser.getEmergencySmsPhone());
            lwpEditView.getPanicEmailCheckBox().setSelected(lwpUser.isPanicEmailEnabled());
            lwpEditView.getPanicEmailTextField().setText(lwpUser.getEmergencyEmail());

            // fall detection
            lwpEditView.getFallDetectionEnabledCheckBox().setSelected(lwpUser.isFallDetectionEnabled());
            lwpEditView.getFallThresholdTextField().setText(String.valueOf(lwpUser.getFallThreshold()));
            lwpEditView.getFallFreeTimeTextField().setText(String.valueOf(lwpUser.getFallFreeTime()));

            lwpEditView.getPeriodicCheckBox().setSelected(lwpUser.isPeriodicCheckEnabled());
            lwpEditView.getPeriodicCheckAlarmDuration().setText(String.valueOf(lwpUser.getPeriodicAlarmDuration()));
            lwpEditView.getYellowAlarmCheckTimeTextField().setText(String.valueOf(lwpUser.getYellowAlarmCheckTime()));

            // The emergency field is only overwritten when the User has the emergency_warning_time
            // config; otherwise it keeps its earlier text.
            updateEmergencyWarningTimerTextField();
        });
    }

    /**
     * Only the widgets change here; lwpUser and the User are untouched until getEditedLwpUser
     * reads the fields back.
     */
    public void restoreDefaults() {
        // defaults
        // general
        lwpEditView.getEnabledCheckBox().setSelected(true);
        lwpEditView.getWarningTimerTextField().setText(String.valueOf(30));
        // The emergency warning timer is reset too, and it reaches the User only through
        // getEditedLwpUser.
        lwpEditView.getEmergencyWarningTimerTextField().setText(String.valueOf(5));

        // man down
        lwpEditView.getManDownCheckBox().setSelected(false);
        lwpEditView.getDegreeTextField().setText(String.valueOf(30));
        lwpEditView.getTiltTimerTextField().setText(String.valueOf(30));

        // movement
        lwpEditView.getMovementCheckBox().setSelected(false);
        lwpEditView.getInactivityTimerTextField().setText(String.valueOf(60));

        // battery
        lwpEditView.getBatteryLevelCheckBox().setSelected(false);
        lwpEditView.getBatteryEmergencyCallCheckBox().setSelected(false);
        lwpEditView.getBatteryWarningTextField().setText(String.valueOf(30));
        lwpEditView.getBatteryAlarmTextField().setText(String.valueOf(20));

        // connect
        lwpEditView.getConnectMonitorCheckBox().setSelected(false);
        lwpEditView.getDisconnectMonitorCheckBox().setSelected(false);

        // panic
        lwpEditView.getPanicCallCheckBox().setSelected(false);
        lwpEditView.getPanicCallPhoneTextField().setText("");
        lwpEditView.getPanicSmsCheckBox().setSelected(false);
        lwpEditView.getPanicSmsPhoneTextField().setText("");
        lwpEditView.getPanicEmailCheckBox().setSelected(false);
        lwpEditView.getPanicEmailTextField().setText("");

        // fall detection
        lwpEditView.getFallDetectionEnabledCheckBox().setSelected(false);
        lwpEditView.getFallThresholdTextField().setText(String.valueOf(2.3));
        lwpEditView.getFallFreeTimeTextField().setText(String.valueOf(100));

        lwpEditView.getPeriodicCheckBox().setSelected(false);
        lwpEditView.getPeriodicCheckAlarmDuration().setText(String.valueOf(60));
        lwpEditView.getYellowAlarmCheckTimeTextField().setText(String.valueOf(20));
    }


    public void unsubscribe() {
        if (subscribedUser != null) {
            subscribedUser.removeOnUserChangeListener(this);
            subscribedUser = null;
        }
    }

    public void subscribe() {
        // No listener is attached when the user manager does not know the id, so the form then
        // does not follow User changes.
        User user = Globals.SERVICE.getUserManager().getUser(this.lwpUser.getUserId());
        if (user != null) {
            subscribeTo(user);
        }
    }

    void subscribeTo(User user) {
        // The identity check makes a repeated subscribe for the same User a no-op and avoids
        // registering twice.
        if (subscribedUser == user) {
            return;
        }
        // Any earlier User is detached before the new one is attached.
        unsubscribe();
        subscribedUser = user;
        user.addOnUserChangeListener(this);
    }

    private void updateEmergencyWarningTimerTextField() {
        User user = Globals.SERVICE.getUserManager().getUser(this.lwpUser.getUserId());
        if (user != null && user.hasConfig("emergency_warning_time")) {
            lwpEditView.getEmergencyWarningTimerTextField().setText(user.getEmergencyWarningTimer());
        }
    }

    @Override
    public void onUserChanged(User user) {
        // Offline users and other ids are ignored; the refresh is posted to the FX thread with
        // runLater.
        if (user != null && user.isOnline() && this.lwpUser.getUserId() == user.getId()) {
            Platform.runLater(this::updateEmergencyWarningTimerTextField);
        }
    }


}
