/*
 * Builds a scrollable two-column settings form for one LwpUser: a fixed-width label column and a
 * fixed-width control column, with a bottom bar that holds a restore-defaults button, an error
 * label and a save button. The constructor calls populateGridPane, which puts the title and close
 * button on row 0 and then calls one add method per setting. Each add method creates a switch or a
 * validated text field seeded from the LwpUser, or from the matching User for the emergency
 * warning timer, and places it at a fixed grid row. Only after every control exists does
 * setRulesOnTextFieldsAndCheckBoxes wire the listeners that tie the battery fields and switches
 * together. No button actions are set here; callers get the controls through the getters and
 * handle them.
 */
package norvivex.plugins.lwp_edit.view;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.shape.SVGPath;

import lombok.Getter;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.lwp.user.LwpUser;
import norvivex.plugins.lwp_edit.LwpEditPlugin;
import norvivex.plugins.lwp_edit.validator.LwpUserDoubleFieldValidator;
import norvivex.plugins.lwp_edit.validator.LwpUserEmailFieldValidator;
import norvivex.plugins.lwp_edit.validator.LwpUserFieldValidator;
import norvivex.plugins.lwp_edit.validator.LwpUserIntegerFieldValidator;
import norvivex.plugins.lwp_edit.validator.LwpUserPhoneFieldValidator;
import norvivex.plugins.lwp_edit.validator.RelatedIntegerFieldsPair;
import norvivex.plugins.lwp_edit.view.textfield.ValidatedTextField;
import norvivex.plugins.lwp_edit.view.utils.SwitchButton;

public class LwpEditView extends VBox {

    /**
     * Both widths go to ColumnConstraints(double), which fixes min, preferred and max width, so
     * the form is 188 + 76 wide no matter how long the label text is.
     */
    private static final double LEFT_COLUMN_WIDTH = 188;
    private static final double RIGHT_COLUMN_WIDTH = 76;

    /**
     * Holds every row of the form, including the title row, and is wrapped in the scroll pane
     * built in the constructor.
     */
    private final GridPane gridPane = new GridPane();

    /**
     * Not final because it is assigned inside populateGridPane rather than directly in the
     * constructor, and Java only lets final fields be assigned in a constructor or initializer.
     */
    private Button closeButton;
    private final Button defaultsButton;
    private final Button saveButton;
    private final Label errorLabel;

    /**
     * Each of these controls is created by exactly one add method during populateGridPane, so all
     * of them are non-null once the constructor returns; callers read the edited values through
     * the getters.
     */
    @Getter
    private SwitchButton enabledCheckBox;
    @Getter
    private ValidatedTextField warningTimerTextField;
    @Getter
    private ValidatedTextField emergencyWarningTimerTextField;
    @Getter
    private SwitchButton manDownCheckBox;
    @Getter
    private ValidatedTextField degreeTextField;
    @Getter
    private ValidatedTextField tiltTimerTextField;
    @Getter
    private SwitchButton movementCheckBox;
    @Getter
    private ValidatedTextField inactivityTimerTextField;
    @Getter
    private SwitchButton batteryLevelCheckBox;
    @Getter
    private ValidatedTextField batteryWarningTextField;
    @Getter
    private ValidatedTextField batteryAlarmTextField;
    @Getter
    private SwitchButton batteryEmergencyCallCheckBox;
    @Getter
    private SwitchButton connectMonitorCheckBox;
    @Getter
    private SwitchButton disconnectMonitorCheckBox;
    @Getter
    private SwitchButton panicCallCheckBox;
    @Getter
    private ValidatedTextField panicCallPhoneTextField;
    @Getter
    private SwitchButton panicSmsCheckBox;
    @Getter
    private ValidatedTextField panicSmsPhoneTextField;
    @Getter
    private SwitchButton panicEmailCheckBox;
    @Getter
    private ValidatedTextField panicEmailTextField;
    @Getter
    private SwitchButton fallDetectionEnabledCheckBox;
    @Getter
    private ValidatedTextField fallThresholdTextField;
    @Getter
    private ValidatedTextField fallFreeTimeTextField;
    @Getter
    private SwitchButton periodicCheckBox;
    @Getter
    private ValidatedTextField periodicCheckAlarmDuration;
    @Getter
    private ValidatedTextField yellowAlarmCheckTimeTextField;

    public LwpEditView(LwpUser lwpUser) {

        // The grid is wrapped so a long form scrolls vertically; fitToWidth plus a hidden
        // horizontal bar make the grid take the viewport width instead of scrolling sideways.
        ScrollPane scrollPane = new ScrollPane(gridPane);
        scrollPane.setFitToWidth(true);
        scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);

        // Must run before the column constraints and bottom bar are built only in the sense that
        // it fills the grid and creates all fields; closeButton is assigned here, so
        // getCloseButton returns null if this call is ever removed.
        populateGridPane(lwpUser);

        gridPane.getColumnConstraints().addAll(
                new ColumnConstraints(LEFT_COLUMN_WIDTH),
                new ColumnConstraints(RIGHT_COLUMN_WIDTH));

        errorLabel = new Label();
        errorLabel.setVisible(true);

        saveButton = new Button(LwpEditPlugin.getResourceByName("save"));

        defaultsButton = new Button(LwpEditPlugin.getResourceByName("restore_defaults"));
        // A blank, empty or null text gives no tooltip at all, because StringUtils.isBlank treats
        // all three the same and an empty tooltip would still pop up.
        String tip = LwpEditPlugin.getResourceByName("restore_defaults_full");
        if (!StringUtils.isBlank(tip)) {
            Tooltip tooltip = new Tooltip(tip);
            defaultsButton.setTooltip(tooltip);
        }

        // The error label sits directly left of the save button in one box, and that box is set to
        // grow horizontally below so it takes all width not used by the defaults box.
        HBox editButtonBox = new HBox(errorLabel, saveButton);
        HBox defaultButtonBox = new HBox(defaultsButton);
        // The defaults box comes first, so the restore-defaults button is on the left and the
        // error label and save button take the remaining space to its right.
        HBox bottomButtonsBox = new HBox(defaultButtonBox, editButtonBox);

        VBox bottomBox = new VBox(bottomButtonsBox);

        VBox.setVgrow(editButtonBox, Priority.ALWAYS);
        HBox.setHgrow(editButtonBox, Priority.ALWAYS);
        VBox.setVgrow(bottomBox, Priority.ALWAYS);
        HBox.setHgrow(bottomBox, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);

        // The scroll pane is added above the bottom bar, so the buttons stay visible at the bottom
        // while only the grid scrolls.
        this.getChildren().addAll(scrollPane, bottomBox);

        errorLabel.getStyleClass().addAll("lwpErrorLabel");
        editButtonBox.getStyleClass().addAll("lwpEditButtonBox");
        defaultButtonBox.getStyleClass().addAll("lwpDefaultsButtonBox");
        bottomBox.getStyleClass().addAll("lwpEditBottomBox");
        gridPane.getStyleClass().addAll("lwpGridPane");
        scrollPane.getStyleClass().addAll("lwpScrollPane");
        this.getStyleClass().addAll("lwpEditBox");
        // The stylesheet is attached to this box, so every style class set in this class,
        // including those on the helper boxes, is resolved from it.
        this.getStylesheets().addAll("/css/plugins/lwp/lwpeditor.css");
    }

    /**
     * Returns the close button created in populateGridPane; no action is attached here, so the
     * caller decides what closing does.
     */
    public Button getCloseButton() {
        return closeButton;
    }

    private void populateGridPane(LwpUser lwpUser) {

        // The linked User is looked up by the LwpUser's user id to get a display name for the
        // title.
        User user = Globals.SERVICE.getUserManager().getUser(lwpUser.getUserId());
        // Falls back to the LwpUser's own id when there is no User or it has no name; for example
        // a missing User and an LwpUser id of 42 give a title of the settings text, a colon, and
        // 42.
        String userName = (user != null && user.getName() != null)
                ? user.getName()
                : String.valueOf(lwpUser.getId());

        String titleText = String.format("%s: %s", LwpEditPlugin.getResourceByName("settings"), userName);
        Label titleLabel = new Label(titleText);
        titleLabel.getStyleClass().addAll("titleLabel");
        VBox titleBox = new VBox(titleLabel);
        titleBox.getStyleClass().addAll("lwpEditTitleBox");
        GridPane.setFillWidth(titleBox, true);

        SVGPath svgCloseIcon = new SVGPath();
        // The close button has no text; its icon is an SVG path whose content comes from the
        // shared SVG resource bundle.
        svgCloseIcon.setContent(Globals.SVG_BUNDLE.getString("closeIcon"));

        closeButton = new Button();
        closeButton.getStyleClass().addAll("closeButton");
        closeButton.setGraphic(svgCloseIcon);
        VBox closeBox = new VBox(closeButton);
        closeBox.getStyleClass().addAll("rightBox");
        GridPane.setFillWidth(closeBox, true);

        // Row 0 holds the title in the label column and the close button in the control column, so
        // the close button lines up with the other controls on its right.
        gridPane.add(titleBox, 0, 0);
        gridPane.add(closeBox, 1, 0);

        // The visual order is set by the row index each method passes to gridPane.add, not by the
        // order of these calls; for example addBatteryEmergencyCall runs before addAlarmBattery
        // but lands on row 14, above the alarm field on row 15.
        addEnabledCheckBox(lwpUser);
        addWarning(lwpUser);
        addEmergencyWarningTimer(lwpUser);
        addManDown(lwpUser);
        addDegree(lwpUser);
        addTiltTimer(lwpUser);
        addMovement(lwpUser);
        addInactivityTimer(lwpUser);
        addBatteryLevel(lwpUser);
        addWarningBattery(lwpUser);
        addBatteryEmergencyCall(lwpUser);
        addAlarmBattery(lwpUser);
        addConnectMonitor(lwpUser);
        addDisconnectMonitor(lwpUser);
        addPanicCall(lwpUser);
        addPanicCallPhone(lwpUser);
        addPanicSms(lwpUser);
        addPanicSmsPhone(lwpUser);
        addPanicEmail(lwpUser);
        addPanicEmailTextField(lwpUser);
        addFallDetectionEnabledCheckBox(lwpUser);
        addFallThresholdTextField(lwpUser);
        addFallFreeTimeTextField(lwpUser);
        addPeriodicCheck(lwpUser);
        addPeriodicCheckTextField(lwpUser);
        // Adds only a label on row 29, with no control of its own, as a heading for the check-time
        // field on row 30.
        addYellowAlarm();
        addYellowAlarmCheckTimeTextField(lwpUser);

        // Has to run last because its listeners refer to the battery switches and text fields,
        // which are only assigned by the add calls above.
        setRulesOnTextFieldsAndCheckBoxes();
    }

    private void addEnabledCheckBox(LwpUser lwpUser) {

        Label enabledLabel = new Label(LwpEditPlugin.getResourceByName("turn_on_off_lwp"));
        enabledLabel.getStyleClass().add("lwpLabel");
        // The switch starts in the LwpUser's current enabled state, so opening the form shows what
        // is stored now.
        enabledCheckBox = new SwitchButton(lwpUser.isEnabled());

        gridPane.add(createLeftBox(enabledLabel), 0, 1);
        gridPane.add(createRightBox(enabledCheckBox), 1, 1);
    }

    private void addWarning(LwpUser lwpUser) {

        // The label joins the setting name and its unit with a comma, as in the form "name, unit";
        // every numeric row below builds its label the same way.
        String text = String.format("%s, %s",
                LwpEditPlugin.getResourceByName("warning_timer"), LwpEditPlugin.getResourceByName("second_measure"));
        Label warningTimerLabel = new Label(text);
        warningTimerLabel.setWrapText(true);
        warningTimerLabel.getStyleClass().add("lwpLabel");
        warningTimerLabel.setTooltip(specTooltip("warning_timer_tooltip"));

        // The five numbers are handed to the validator as they stand; this row differs from the
        // emergency warning timer only in its last argument, 30 here and 5 there.
        LwpUserFieldValidator validator = new LwpUserIntegerFieldValidator(0, 60, 0, 86400, 30);

        warningTimerTextField = new ValidatedTextField(String.valueOf(lwpUser.getWarningTimer()), validator);
        warningTimerTextField.getStyleClass().add("lwpEditTextField");

        gridPane.add(createLeftBox(warningTimerLabel), 0, 2);
        gridPane.add(createRightBox(warningTimerTextField), 1, 2);
    }

    private void addEmergencyWarningTimer(LwpUser lwpUser) {

        String text = String.format("%s, %s",
                LwpEditPlugin.getResourceByName("emergency_warning_timer"), LwpEditPlugin.getResourceByName("second_measure"));
        Label emergencyWarningTimerLabel = new Label(text);
        emergencyWarningTimerLabel.setWrapText(true);
        emergencyWarningTimerLabel.getStyleClass().addAll("lwpLabel");

        // Unlike the other rows, this value is read from the User record, not the LwpUser, through
        // a second lookup with the same user id.
        User user = Globals.SERVICE.getUserManager().getUser(lwpUser.getUserId());
        // With no matching User the field starts empty, leaving any judgment of an empty value to
        // the validator.
        String value = (user != null) ? user.getEmergencyWarningTimer() : "";

        LwpUserFieldValidator validator = new LwpUserIntegerFieldValidator(0, 60, 0, 86400, 5);

        emergencyWarningTimerTextField = new ValidatedTextField(value, validator);
        emergencyWarningTimerTextField.getStyleClass().add("lwpEditTextField");

        gridPane.add(createLeftBox(emergencyWarningTimerLabel), 0, 3);
        gridPane.add(createRightBox(emergencyWarningTimerTextField), 1, 3);
    }

    private void addManDown(LwpUser lwpUser) {

        Label manDownLabel = new Label(LwpEditPlugin.getResourceByName("man_down"));
        manDownLabel.getStyleClass().add("lwpLabel");
        manDownCheckBox = new SwitchButton(lwpUser.isManDownEnabled());

        // Row 6 is the man-down switch; the degree and tilt timer rows below it use the sub-left
        // box to show they belong to it.
        gridPane.add(createLeftBox(manDownLabel), 0, 6);
        gridPane.add(createRightBox(manDownCheckBox), 1, 6);
    }

    private void addDegree(LwpUser lwpUser) {

        String text = String.format("%s, %s",
                LwpEditPlugin.getResourceByName("degree"), LwpEditPlugin.getResourceByName("degree_measure"));
        Label degreeLabel = new Label(text);
        degreeLabel.getStyleClass().add("lwpLabel");

        String value = String.valueOf(lwpUser.getDegree());

        LwpUserFieldValidator validator = new LwpUserIntegerFieldValidator(0, 90, 0, 90, 30);

        degreeTextField = new ValidatedTextField(value, validator);
        degreeTextField.getStyleClass().add("lwpEditTextField");

        // createSubLeftBox differs from createLeftBox only in its style class, which is how rows
        // that depend on the switch above them are styled apart from top-level rows.
        gridPane.add(createSubLeftBox(degreeLabel), 0, 8);
        gridPane.add(createRightBox(degreeTextField), 1, 8);
    }

    private void addTiltTimer(LwpUser lwpUser) {

        String text = String.format("%s, %s",
                LwpEditPlugin.getResourceByName("tilt_timer"), LwpEditPlugin.getResourceByName("second_measure"));
        Label tiltTimerLabel = new Label(text);
        tiltTimerLabel.setWrapText(true);
        tiltTimerLabel.getStyleClass().add("lwpLabel");

        String value = String.valueOf(lwpUser.getTiltTimer());

        // The tilt timer gets its own argument set, starting at 1 rather than 0 as the warning
        // timers do.
        LwpUserFieldValidator validator = new LwpUserIntegerFieldValidator(1, 3600, 1, 86400, 30);

        tiltTimerTextField = new ValidatedTextField(value, validator);
        tiltTimerTextField.getStyleClass().add("lwpEditTextField");

        gridPane.add(createSubLeftBox(tiltTimerLabel), 0, 9);
        gridPane.add(createRightBox(tiltTimerTextField), 1, 9);
    }

    private void addMovement(LwpUser lwpUser) {
        Label movementLabel = new Label(LwpEditPlugin.getResourceByName("movement"));
        movementLabel.getStyleClass().add("lwpLabel");
        movementCheckBox = new SwitchButton(lwpUser.isTrackMovementEnabled());

        gridPane.add(createLeftBox(movementLabel), 0, 10);
        gridPane.add(createRightBox(movementCheckBox), 1, 10);
    }

    private void addInactivityTimer(LwpUser lwpUser) {

        String text = String.format("%s, %s",
                LwpEditPlugin.getResourceByName("inactivity_timer"), LwpEditPlugin.getResourceByName("second_measure"));
        Label inactivityTimerLabel = new Label(text);
        inactivityTimerLabel.setWrapText(true);
        inactivityTimerLabel.getStyleClass().add("lwpLabel");

        String value = String.valueOf(lwpUser.getInactivityTimer());

        // The inactivity timer belongs under the movement switch on row 10, so it uses a sub-left
        // box on row 11.
        LwpUserFieldValidator validator = new LwpUserIntegerFieldValidator(1, 43200, 1, 86400, 60);

        inactivityTimerTextField = new ValidatedTextField(value, validator);
        inactivityTimerTextField.getStyleClass().add("lwpEditTextField");

        gridPane.add(createSubLeftBox(inactivityTimerLabel), 0, 11);
        gridPane.add(createRightBox(inactivityTimerTextField), 1, 11);
    }

    private void addBatteryLevel(LwpUser lwpUser) {

        Label batteryLevelLabel = new Label(LwpEditPlugin.getResourceByName("battery_level_warning"));
        batteryLevelLabel.getStyleClass().add("lwpLabel");
        // This switch is also changed by the listeners in setRulesOnTextFieldsAndCheckBoxes:
        // turning on the battery emergency call forces it on.
        batteryLevelCheckBox = new SwitchButton(lwpUser.isBatteryLevelMonitorEnabled());

        gridPane.add(createLeftBox(batteryLevelLabel), 0, 12);
        gridPane.add(createRightBox(batteryLevelCheckBox), 1, 12);
    }

    private void addWarningBattery(LwpUser lwpUser) {

        String text = String.format("%s, %s",
                LwpEditPlugin.getResourceByName("warning"), LwpEditPlugin.getResourceByName("percent_measure"));
        Label warningBatteryLabel = new Label(text);
        warningBatteryLabel.getStyleClass().add("lwpLabel");

        // Seeded from the stored warning level; its text can later be rewritten by the focus-loss
        // rule or by switching on the emergency call.
        String value = String.valueOf(lwpUser.getBatteryLevelWarning());

        LwpUserFieldValidator validator = new LwpUserIntegerFieldValidator(1, 100, 1, 100, 30);

        batteryWarningTextField = new ValidatedTextField(value, validator);
        batteryWarningTextField.getStyleClass().add("lwpEditTextField");

        gridPane.add(createSubLeftBox(warningBatteryLabel), 0, 13);
        gridPane.add(createRightBox(batteryWarningTextField), 1, 13);
    }

    private void addBatteryEmergencyCall(LwpUser lwpUser) {

        Label batteryEmergencyCallLabel = new Label(LwpEditPlugin.getResourceByName("battery_emergency_gsm_call"));
        batteryEmergencyCallLabel.getStyleClass().add("lwpLabel");
        // Sits on row 14 between the warning and alarm fields; its listener keeps it tied to the
        // battery level switch on row 12.
        batteryEmergencyCallCheckBox = new SwitchButton(lwpUser.isBatteryEmergencyCallEnabled());

        gridPane.add(createLeftBox(batteryEmergencyCallLabel), 0, 14);
        gridPane.add(createRightBox(batteryEmergencyCallCheckBox), 1, 14);
    }

    private void addAlarmBattery(LwpUser lwpUser) {

        String text = String.format("%s, %s",
                LwpEditPlugin.getResourceByName("alarm"), LwpEditPlugin.getResourceByName("percent_measure"));
        Label alarmBatteryLabel = new Label(text);
        alarmBatteryLabel.getStyleClass().add("lwpLabel");

        String value = String.valueOf(lwpUser.getBatteryLevelAlarm());

        // The alarm field has the same arguments as the warning field except the last one, 20
        // instead of 30.
        LwpUserFieldValidator validator = new LwpUserIntegerFieldValidator(1, 100, 1, 100, 20);

        batteryAlarmTextField = new ValidatedTextField(value, validator);
        batteryAlarmTextField.getStyleClass().add("lwpEditTextField");

        gridPane.add(createSubLeftBox(alarmBatteryLabel), 0, 15);
        gridPane.add(createRightBox(batteryAlarmTextField), 1, 15);
    }

    private void addConnectMonitor(LwpUser lwpUser) {

        Label connectMonitorLabel = new Label(LwpEditPlugin.getResourceByName("connect_monitor"));
        connectMonitorLabel.getStyleClass().add("lwpLabel");
        connectMonitorCheckBox = new SwitchButton(lwpUser.isConnectMonitorEnabled());

        gridPane.add(createLeftBox(connectMonitorLabel), 0, 16);
        gridPane.add(createRightBox(connectMonitorCheckBox), 1, 16);
    }

    private void addDisconnectMonitor(LwpUser lwpUser) {

        Label disconnectMonitorLabel = new Label(LwpEditPlugin.getResourceByName("disconnect_monitor"));
        disconnectMonitorLabel.getStyleClass().add("lwpLabel");
        disconnectMonitorCheckBox = new SwitchButton(lwpUser.isDisconnectMonitorEnabled());

        gridPane.add(createLeftBox(disconnectMonitorLabel), 0, 17);
        gridPane.add(createRightBox(disconnectMonitorCheckBox), 1, 17);
    }

    private void addPanicCall(LwpUser lwpUser) {

        Label panicCall = new Label(LwpEditPlugin.getResourceByName("panic_call"));
        panicCall.getStyleClass().add("lwpLabel");
        panicCallCheckBox = new SwitchButton(lwpUser.isPanicCallEnabled());

        gridPane.add(createLeftBox(panicCall), 0, 18);
        gridPane.add(createRightBox(panicCallCheckBox), 1, 18);
    }

    private void addPanicCallPhone(LwpUser lwpUser) {

        Label phoneLabel = new Label(LwpEditPlugin.getResourceByName("phone"));
        phoneLabel.getStyleClass().add("lwpLabel");

        // defaultString turns a null stored phone into an empty string, so the text field is never
        // created with null text.
        String phoneNumber = StringUtils.defaultString(lwpUser.getEmergencyPhone());

        // Each phone field gets its own validator instance rather than sharing one.
        LwpUserFieldValidator validator = new LwpUserPhoneFieldValidator();

        panicCallPhoneTextField = new ValidatedTextField(phoneNumber, validator);
        panicCallPhoneTextField.getStyleClass().add("lwpEditTextField");

        gridPane.add(createSubLeftBox(phoneLabel), 0, 19);
        gridPane.add(createRightBox(panicCallPhoneTextField), 1, 19);
    }

    private void addPanicSms(LwpUser lwpUser) {

        Label panicSms = new Label(LwpEditPlugin.getResourceByName("panic_sms"));
        panicSms.getStyleClass().add("lwpLabel");
        panicSmsCheckBox = new SwitchButton(lwpUser.isPanicSmsEnabled());

        gridPane.add(createLeftBox(panicSms), 0, 20);
        gridPane.add(createRightBox(panicSmsCheckBox), 1, 20);
    }

    private void addPanicSmsPhone(LwpUser lwpUser) {

        Label phoneLabel = new Label(LwpEditPlugin.getResourceByName("phone"));
        phoneLabel.getStyleClass().add("lwpLabel");

        String phoneNumber = StringUtils.defaultString(lwpUser.getEmergencySmsPhone());

        LwpUserFieldValidator validator = new LwpUserPhoneFieldValidator();

        panicSmsPhoneTextField = new ValidatedTextField(phoneNumber, validator);
        panicSmsPhoneTextField.getStyleClass().add("lwpEditTextField");

        gridPane.add(createSubLeftBox(phoneLabel), 0, 21);
        gridPane.add(createRightBox(panicSmsPhoneTextField), 1, 21);
    }

    private void addPanicEmail(LwpUser lwpUser) {

        Label panicEmail = new Label(LwpEditPlugin.getResourceByName("panic_email"));
        panicEmail.getStyleClass().add("lwpLabel");
        panicEmailCheckBox = new SwitchButton(lwpUser.isPanicEmailEnabled());

        gridPane.add(createLeftBox(panicEmail), 0, 22);
        gridPane.add(createRightBox(panicEmailCheckBox), 1, 22);
    }

    private void addPanicEmailTextField(LwpUser lwpUser) {

        Label emailLabel = new Label(LwpEditPlugin.getResourceByName("email"));
        emailLabel.getStyleClass().add("lwpLabel");

        // A null stored e-mail becomes an empty string here, as with the phone fields.
        String email = StringUtils.defaultString(lwpUser.getEmergencyEmail());

        LwpUserFieldValidator validator = new LwpUserEmailFieldValidator();

        panicEmailTextField = new ValidatedTextField(email, validator);
        panicEmailTextField.getStyleClass().add("lwpEditTextField");

        gridPane.add(createSubLeftBox(emailLabel), 0, 23);
        gridPane.add(createRightBox(panicEmailTextField), 1, 23);
    }

    private void addFallDetectionEnabledCheckBox(LwpUser lwpUser) {

        Label fallDetectionEnabledLabel = new Label(LwpEditPlugin.getResourceByName("fall_detection"));
        fallDetectionEnabledLabel.getStyleClass().add("lwpLabel");
        fallDetectionEnabledCheckBox = new SwitchButton(lwpUser.isFallDetectionEnabled());

        gridPane.add(createLeftBox(fallDetectionEnabledLabel), 0, 24);
        gridPane.add(createRightBox(fallDetectionEnabledCheckBox), 1, 24);
    }

    private void addFallThresholdTextField(LwpUser lwpUser) {

        String text = String.format("%s, %s",
                LwpEditPlugin.getResourceByName("fall_threshold"), LwpEditPlugin.getResourceByName("gravity_measure"));
        Label fallThresholdLabel = new Label(text);
        fallThresholdLabel.getStyleClass().add("lwpLabel");

        String value = String.valueOf(lwpUser.getFallThreshold());

        // The only row that uses a double validator, so decimal values are accepted in this field.
        LwpUserFieldValidator validator = new LwpUserDoubleFieldValidator(1.0, 40.0, 1.0, 40.0, 2.3);

        fallThresholdTextField = new ValidatedTextField(value, validator);
        fallThresholdTextField.getStyleClass().add("lwpEditTextField");

        gridPane.add(createSubLeftBox(fallThresholdLabel), 0, 25);
        gridPane.add(createRightBox(fallThresholdTextField), 1, 25);
    }

    private void addFallFreeTimeTextField(LwpUser lwpUser) {

        String text = String.format("%s, %s",
                LwpEditPlugin.getResourceByName("fall_free_time"), LwpEditPlugin.getResourceByName("millis_measure"));
        Label fallFreeTimeLabel = new Label(text);
        fallFreeTimeLabel.getStyleClass().add("lwpLabel");

        String value = String.valueOf(lwpUser.getFallFreeTime());

        // Here the arguments' first and second pairs match, unlike the timer rows where the second
        // pair runs to 86400.
        LwpUserFieldValidator validator = new LwpUserIntegerFieldValidator(50, 10000, 50, 10000, 100);

        fallFreeTimeTextField = new ValidatedTextField(value, validator);
        fallFreeTimeTextField.getStyleClass().add("lwpEditTextField");

        gridPane.add(createSubLeftBox(fallFreeTimeLabel), 0, 26);
        gridPane.add(createRightBox(fallFreeTimeTextField), 1, 26);
    }

    private void addPeriodicCheck(LwpUser lwpUser) {

        Label periodicCheck = new Label(LwpEditPlugin.getResourceByName("periodic_check"));
        periodicCheck.getStyleClass().add("lwpLabel");
        periodicCheckBox = new SwitchButton(lwpUser.isPeriodicCheckEnabled());

        gridPane.add(createLeftBox(periodicCheck), 0, 27);
        gridPane.add(createRightBox(periodicCheckBox), 1, 27);
    }

    private void addPeriodicCheckTextField(LwpUser lwpUser) {

        String text = String.format("%s, %s",
                LwpEditPlugin.getResourceByName("alarm_duration"), LwpEditPlugin.getResourceByName("second_measure"));
        Label periodicCheckAlarmDurationLabel = new Label(text);
        periodicCheckAlarmDurationLabel.setWrapText(true);
        periodicCheckAlarmDurationLabel.getStyleClass().add("lwpLabel");
        periodicCheckAlarmDurationLabel.setTooltip(specTooltip("alarm_duration_tooltip"));

        String value = String.valueOf(lwpUser.getPeriodicAlarmDuration());

        // The field is stored in periodicCheckAlarmDuration, whose name lacks the TextField suffix
        // the other fields use; the getter below keeps the same name.
        LwpUserFieldValidator validator = new LwpUserIntegerFieldValidator(10, 3600, 10, 86400, 60);

        periodicCheckAlarmDuration = new ValidatedTextField(value, validator);
        periodicCheckAlarmDuration.getStyleClass().add("lwpEditTextField");

        gridPane.add(createSubLeftBox(periodicCheckAlarmDurationLabel), 0, 28);
        gridPane.add(createRightBox(periodicCheckAlarmDuration), 1, 28);
    }

    private void addYellowAlarm() {

        Label yellowAlarmLabel = new Label(LwpEditPlugin.getResourceByName("yellow_alarm"));
        yellowAlarmLabel.setWrapText(true);
        yellowAlarmLabel.getStyleClass().add("lwpLabel");

        // Only the label column is filled on row 29, so the control column of that row stays
        // empty.
        gridPane.add(createLeftBox(yellowAlarmLabel), 0, 29);
    }

    private void addYellowAlarmCheckTimeTextField(LwpUser lwpUser) {

        String text = String.format("%s, %s",
                LwpEditPlugin.getResourceByName("yellow_alarm_check_time"), LwpEditPlugin.getResourceByName("second_measure"));
        Label yellowAlarmCheckTimeLabel = new Label(text);
        yellowAlarmCheckTimeLabel.setWrapText(true);
        yellowAlarmCheckTimeLabel.getStyleClass().add("lwpLabel");
        yellowAlarmCheckTimeLabel.setTooltip(specTooltip("yellow_alarm_check_time_tooltip"));

        String value = String.valueOf(lwpUser.getYellowAlarmCheckTime());

        // The yellow alarm check time is the last row, 30, so it is the bottom of the scrolled
        // form.
        LwpUserFieldValidator validator = new LwpUserIntegerFieldValidator(0, 3600, 0, 86400, 20);

        yellowAlarmCheckTimeTextField = new ValidatedTextField(value, validator);
        yellowAlarmCheckTimeTextField.getStyleClass().add("lwpEditTextField");

        gridPane.add(createSubLeftBox(yellowAlarmCheckTimeLabel), 0, 30);
        gridPane.add(createRightBox(yellowAlarmCheckTimeTextField), 1, 30);
    }

    /**
     * Builds a tooltip from a resource key and caps it at 360 wide with wrapping on, so long help
     * texts break into lines instead of running off screen.
     */
    private static Tooltip specTooltip(String key) {

        Tooltip tooltip = new Tooltip(LwpEditPlugin.getResourceByName(key));
        tooltip.setWrapText(true);
        tooltip.setMaxWidth(360);

        return tooltip;
    }

    /**
     * Wraps a node in a box styled as a top-level label cell; setFillWidth lets the box stretch to
     * the full fixed column width.
     */
    private VBox createLeftBox(Node node) {

        VBox box = new VBox(node);
        box.getStyleClass().addAll("leftBox");
        GridPane.setFillWidth(box, true);

        return box;
    }

    /**
     * Same as createLeftBox but with the subLeftBox style class, used for rows that sit under a
     * switch or heading row.
     */
    private VBox createSubLeftBox(Node node) {

        VBox box = new VBox(node);
        box.getStyleClass().addAll("subLeftBox");
        GridPane.setFillWidth(box, true);

        return box;
    }

    /**
     * Wraps a control for the right column; also used for the close button on row 0, so it aligns
     * with the controls below.
     */
    private VBox createRightBox(Node node) {

        VBox box = new VBox(node);
        box.getStyleClass().addAll("rightBox");
        GridPane.setFillWidth(box, true);

        return box;
    }

    private void setRulesOnTextFieldsAndCheckBoxes() {

        // The pair is built with the field that just lost focus first, then the other battery
        // field; the second pair below swaps the order.
        RelatedIntegerFieldsPair pair1 = new RelatedIntegerFieldsPair(batteryAlarmTextField, batteryWarningTextField);
        batteryAlarmTextField.focusedProperty().addListener((observable, oldValue, newValue) -> {
            // The rule runs when the field loses focus, not on each keystroke, so a value half
            // typed is never adjusted mid-edit.
            if (!newValue) {
                pair1.accordNoLessRule();
            }
        });

        RelatedIntegerFieldsPair pair2 = new RelatedIntegerFieldsPair(batteryWarningTextField, batteryAlarmTextField);
        batteryWarningTextField.focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (!newValue) {
                pair2.accordNoMoreRule();
            }
        });

        // The battery emergency call needs the battery level monitor, so the two switches are kept in step
        batteryEmergencyCallCheckBox.selectedProperty().addListener((observable, oldValue, newValue) -> {
            // Only the switch-on case with the level monitor off is handled; setting the level
            // switch to true fires its listener, but that listener acts only on false, so there is
            // no loop.
            if (newValue && !batteryLevelCheckBox.isSelected()) {

                batteryLevelCheckBox.setSelected(true);
                // The warning text is set equal to the alarm text, for example alarm 20 and
                // warning 30 leave both at 20; setting text does not move focus, so the focus-loss
                // rules do not run here.
                batteryWarningTextField.setText(batteryAlarmTextField.getText());
            }
        });

        batteryLevelCheckBox.selectedProperty().addListener((observable, oldValue, newValue) -> {
            // Turning the level monitor off also turns the emergency call off; that fires the
            // emergency call listener with false, which does nothing, so the chain stops.
            if (!newValue && batteryEmergencyCallCheckBox.isSelected()) {

                batteryEmergencyCallCheckBox.setSelected(false);
            }
        });
    }

    /**
     * Nothing in this class sets the label's text; the caller writes messages into it, and it
     * shows left of the save button.
     */
    public Label getErrorLabel() {

        return errorLabel;
    }

    /**
     * No action is attached to the save button here; the caller wires saving.
     */
    public Button getSaveButton() {

        return saveButton;
    }

    /**
     * The restore-defaults button has only its text and optional tooltip; resetting values is up
     * to the caller.
     */
    public Button getDefaultsButton() {

        return defaultsButton;
    }

    public SwitchButton getEnabledCheckBox() {

        return enabledCheckBox;
    }

    public ValidatedTextField getWarningTimerTextField() {

        return warningTimerTextField;
    }

    /**
     * The text here came from the User record, not the LwpUser, so a save path has to write it
     * back to the matching place.
     */
    public ValidatedTextField getEmergencyWarningTimerTextField() {

        return emergencyWarningTimerTextField;
    }

    public SwitchButton getManDownCheckBox() {

        return manDownCheckBox;
    }

    public ValidatedTextField getDegreeTextField() {

        return degreeTextField;
    }

    public ValidatedTextField getTiltTimerTextField() {

        return tiltTimerTextField;
    }

    public SwitchButton getMovementCheckBox() {

        return movementCheckBox;
    }

    public ValidatedTextField getInactivityTimerTextField() {

        return inactivityTimerTextField;
    }

    /**
     * The state read here may have been changed by the listeners, not only by the user clicking
     * it.
     */
    public SwitchButton getBatteryLevelCheckBox() {

        return batteryLevelCheckBox;
    }

    /**
     * The returned field's text may have been rewritten when it or the alarm field lost focus, or
     * when the emergency call was switched on.
     */
    public ValidatedTextField getBatteryWarningTextField() {

        return batteryWarningTextField;
    }

    public ValidatedTextField getBatteryAlarmTextField() {

        return batteryAlarmTextField;
    }

    /**
     * Switching this off is done automatically whenever the battery level switch is turned off.
     */
    public SwitchButton getBatteryEmergencyCallCheckBox() {

        return batteryEmergencyCallCheckBox;
    }

    public SwitchButton getConnectMonitorCheckBox() {

        return connectMonitorCheckBox;
    }

    public SwitchButton getDisconnectMonitorCheckBox() {

        return disconnectMonitorCheckBox;
    }

    public SwitchButton getPanicCallCheckBox() {

        return panicCallCheckBox;
    }

    public ValidatedTextField getPanicCallPhoneTextField() {

        return panicCallPhoneTextField;
    }

    public SwitchButton getPanicSmsCheckBox() {

        return panicSmsCheckBox;
    }

    public ValidatedTextField getPanicSmsPhoneTextField() {

        return panicSmsPhoneTextField;
    }

    public SwitchButton getPanicEmailCheckBox() {

        return panicEmailCheckBox;
    }

    public ValidatedTextField getPanicEmailTextField() {

        return panicEmailTextField;
    }

    public SwitchButton getFallDetectionEnabledCheckBox() {

        return fallDetectionEnabledCheckBox;
    }

    public ValidatedTextField getFallThresholdTextField() {

        return fallThresholdTextField;
    }

    public ValidatedTextField getFallFreeTimeTextField() {

        return fallFreeTimeTextField;
    }

    public SwitchButton getPeriodicCheckBox() {

        return periodicCheckBox;
    }

    /**
     * Returns the periodic check alarm duration field created on row 28.
     */
    public ValidatedTextField getPeriodicCheckAlarmDuration() {

        return periodicCheckAlarmDuration;
    }

    /**
     * Returns the field on the last grid row, seeded from the stored yellow alarm check time.
     */
    public ValidatedTextField getYellowAlarmCheckTimeTextField() {

        return yellowAlarmCheckTimeTextField;
    }
}
