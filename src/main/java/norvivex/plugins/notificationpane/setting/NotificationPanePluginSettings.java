/*
 * Builds a settings page with a show-text checkbox, two integer sliders and four position toggle
 * buttons, and moves their values to and from NotificationSettings as strings. The constructor
 * only creates and lays out the controls. onInitialize loads the stored strings into them, and
 * onSave writes them back, so the form shows stored values only after onInitialize has run. The
 * position is held as one selected ToggleButton, kept unique by selectPos, and onSave turns that
 * button into an integer through PanesPosition. The other lifecycle hooks return fixed answers or
 * do nothing.
 */
package norvivex.plugins.notificationpane.setting;

import javafx.beans.binding.Bindings;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.dc.component.settings.CheckboxField;
import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.settings.SettingsPresenter;
import norvivex.ui.components.traynotifications.control.PanesPosition;

public class NotificationPanePluginSettings implements SettingsPresenter {

    private final String title;
    private final VBox view;

    private final CheckboxField showTextField;

    /**
     * Row holding the slider and a label that echoes the slider's value truncated to an int.
     */
    private final HBox showTimeContainer;
    private final Slider showTimeSlider;
    private final Label showTimeLblValue;

    private final HBox panesCountContainer;
    private final Slider panesCountSlider;
    private final Label panesCountLblValue;

    private final HBox positionContainer;
    private final ToggleButton leftBottomButton;
    private final ToggleButton leftTopButton;
    private final ToggleButton rightBottomButton;
    private final ToggleButton rightTopButton;

    /**
     * Reads no stored setting: both sliders start at 2 and no position button is selected until
     * onInitialize runs.
     */
    public NotificationPanePluginSettings(final String title) {

        view = new VBox();

        this.title = title;

        this.showTextField = new CheckboxField(NotificationPanePlugin.getResourceByName("setting_show_text_label"));

        Label showTimeLbl = new Label(NotificationPanePlugin.getResourceByName("setting_show_time_label") + ":");
        showTimeContainer = new HBox();
        // Range 2 to 10 with start value 2; onInitialize replaces the start value with the stored
        // one.
        showTimeSlider = new Slider(2, 10, 2);
        showTimeLblValue = new Label();

        // Keyboard steps move by 1, but without tick snapping a mouse drag can leave fractional
        // values, which the label and onSave both truncate.
        showTimeSlider.setBlockIncrement(1.0);
        // The cast truncates, so a value of 6.8 reads "6"; the text recomputes whenever the value
        // or the max changes.
        showTimeLblValue.textProperty().bind(Bindings.createStringBinding(() ->
                String.valueOf((int) showTimeSlider.getValue()), showTimeSlider.valueProperty(), showTimeSlider.maxProperty()));

        showTimeContainer.setAlignment(Pos.CENTER_LEFT);
        showTimeContainer.setSpacing(1);
        showTimeContainer.getChildren().addAll(showTimeSlider, showTimeLblValue);

        Label panesCountLbl = new Label(NotificationPanePlugin.getResourceByName("setting_panes_count_label") + ":");
        panesCountContainer = new HBox();
        // Same 2-to-10 range, start value and truncating label as the show-time slider.
        panesCountSlider = new Slider(2, 10, 2);
        panesCountLblValue = new Label();


        panesCountSlider.setBlockIncrement(1.0);
        panesCountLblValue.textProperty().bind(Bindings.createStringBinding(() ->
                String.valueOf((int) panesCountSlider.getValue()), panesCountSlider.valueProperty(), panesCountSlider.maxProperty()));

        panesCountContainer.setAlignment(Pos.CENTER_LEFT);
        panesCountContainer.setSpacing(1);
        panesCountContainer.getChildren().addAll(panesCountSlider, panesCountLblValue);

        Label positionLbl = new Label(NotificationPanePlugin.getResourceByName("setting_panes_position") + ":");
        positionContainer = new HBox();
        leftBottomButton = new ToggleButton("");
        leftTopButton = new ToggleButton("");
        rightBottomButton = new ToggleButton("");
        rightTopButton = new ToggleButton("");

        leftBottomButton.getStyleClass().add("position-button");
        leftTopButton.getStyleClass().add("position-button");
        rightBottomButton.getStyleClass().add("position-button");
        rightTopButton.getStyleClass().add("position-button");


        // Every handler goes through selectPos. Clicking the already selected button first toggles
        // it off, then the handler turns it back on, so one button stays selected.
        leftBottomButton.setOnAction(event -> selectPos(leftBottomButton));
        leftTopButton.setOnAction(event -> selectPos(leftTopButton));
        rightBottomButton.setOnAction(event -> selectPos(rightBottomButton));
        rightTopButton.setOnAction(event -> selectPos(rightTopButton));

        SVGPath lbi = new SVGPath();
        lbi.setContent(Globals.SVG_BUNDLE.getString("notify_setting_pos_lb"));
        leftBottomButton.setGraphic(lbi);

        SVGPath lti = new SVGPath();
        lti.setContent(Globals.SVG_BUNDLE.getString("notify_setting_pos_lt"));
        leftTopButton.setGraphic(lti);

        SVGPath rti = new SVGPath();
        rti.setContent(Globals.SVG_BUNDLE.getString("notify_setting_pos_rt"));
        rightTopButton.setGraphic(rti);

        SVGPath rbi = new SVGPath();
        rbi.setContent(Globals.SVG_BUNDLE.getString("notify_setting_pos_rb"));
        rightBottomButton.setGraphic(rbi);

        positionContainer.setSpacing(5.00);
        // Visual order is left-bottom, left-top, right-top, right-bottom, which is not the order
        // the fields are declared in.
        positionContainer.getChildren().addAll(leftBottomButton, leftTopButton, rightTopButton, rightBottomButton);

        // getResource returns null for a missing path, so both stylesheets must be on the
        // classpath or the constructor throws NullPointerException.
        view.getStylesheets().addAll(
                getClass().getResource("/css/settings/notifications_settings.css").toExternalForm(),
                getClass().getResource("/css/root.css").toExternalForm());

        view.setPadding(new Insets(20));
        view.setSpacing(10);

        // Each caption label is placed directly above the row it describes.
        view.getChildren().addAll(
                showTextField,
                showTimeLbl,
                showTimeContainer,
                panesCountLbl,
                panesCountContainer,
                positionLbl,
                positionContainer);
    }

    /**
     * Clears both the selected state and the "selected" style class on all four buttons. remove
     * drops one occurrence, and selectPos always erases before adding, so no button ever holds the
     * class twice.
     */
    private void eraseSelectedPosition() {

        leftBottomButton.setSelected(false);
        leftTopButton.setSelected(false);
        rightBottomButton.setSelected(false);
        rightTopButton.setSelected(false);

        leftBottomButton.getStyleClass().remove("selected");
        leftTopButton.getStyleClass().remove("selected");
        rightBottomButton.getStyleClass().remove("selected");
        rightTopButton.getStyleClass().remove("selected");
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Node getView() {
        return view;
    }

    @Override
    public void onInitialize() {
        // Boolean.parseBoolean gives false for any string other than "true" (ignoring case),
        // including null.
        showTextField.setSelected(Boolean.parseBoolean(NotificationSettings.SETTINGS.
                getApplicationSetting(NotificationSettingsKeys.SHOW_TEXT.getKey())));

        // A null or non-numeric stored string throws here. A number outside 2 to 10 is clamped by
        // the Slider, so "15" shows as 10.
        showTimeSlider.setValue(Double.parseDouble(NotificationSettings.SETTINGS
                .getApplicationSetting(NotificationSettingsKeys.TIME_TO_SHOW.getKey())));

        panesCountSlider.setValue(Double.parseDouble(NotificationSettings.SETTINGS
                .getApplicationSetting(NotificationSettingsKeys.PANES_COUNT.getKey())));

        // Integer.parseInt accepts only a plain integer string; "2.0", for example, throws
        // NumberFormatException.
        PanesPosition pos = PanesPosition.getInstanceByValue(
                Integer.parseInt(NotificationSettings.SETTINGS
                        .getApplicationSetting(NotificationSettingsKeys.PANES_POSITION.getKey())));

        // pos must not be null, since switching on a null enum throws NullPointerException.
        switch (pos) {
            case TOP_LEFT: {
                selectPos(leftTopButton);
                break;
            }
            case BOTTOM_LEFT: {
                selectPos(leftBottomButton);
                break;
            }
            case TOP_RIGHT: {
                selectPos(rightTopButton);
                break;
            }
            // Any constant not matched above selects the right-bottom button.
            default: {
                selectPos(rightBottomButton);
                break;
            }
        }
    }

    @Override
    public void onOpened() { }

    @Override
    public String onValidate() {
        return null;
    }

    @Override
    public boolean onSave() {
        // Every put is attempted even after an earlier one fails; the method returns false if any
        // write returned false.
        boolean isValid = true;

        String value = String.valueOf(showTextField.isSelected());
        if (!NorvivexDC.SETTINGS.getSettings(NotificationSettings.class)
                .putApplicationSetting(NotificationSettingsKeys.SHOW_TEXT.getKey(), value)) {
            isValid = false;
        }

        // The cast truncates, so a slider left at 7.9 saves "7", matching what its label showed.
        value = String.valueOf((int) showTimeSlider.getValue());
        if (!NorvivexDC.SETTINGS.getSettings(NotificationSettings.class)
                .putApplicationSetting(NotificationSettingsKeys.TIME_TO_SHOW.getKey(), value)) {
            isValid = false;
        }

        value = String.valueOf((int) panesCountSlider.getValue());
        if (!NorvivexDC.SETTINGS.getSettings(NotificationSettings.class)
                .putApplicationSetting(NotificationSettingsKeys.PANES_COUNT.getKey(), value)) {
            isValid = false;
        }

        // Only the selected button writes a position; if onInitialize never ran, none is selected
        // and the stored position is untouched. The buttons use getInstanceByValue with 3 for
        // left-bottom, 1 for left-top, 2 for right-bottom and 0 for right-top, and these must
        // agree with the switch in onInitialize for a saved position to reload onto the same
        // button.
        if (leftBottomButton.isSelected()
                && !NorvivexDC.SETTINGS.getSettings(NotificationSettings.class)
                .putApplicationSetting(NotificationSettingsKeys.PANES_POSITION.getKey(),
                        String.valueOf(PanesPosition.getInstanceByValue(3).getValue()))) {
            isValid = false;
        }

        if (leftTopButton.isSelected()
                && !NorvivexDC.SETTINGS.getSettings(NotificationSettings.class)
                .putApplicationSetting(NotificationSettingsKeys.PANES_POSITION.getKey(),
                        String.valueOf(PanesPosition.getInstanceByValue(1).getValue()))) {
            isValid = false;
        }

        if (rightBottomButton.isSelected()
                && !NorvivexDC.SETTINGS.getSettings(NotificationSettings.class)
                .putApplicationSetting(NotificationSettingsKeys.PANES_POSITION.getKey(),
                        String.valueOf(PanesPosition.getInstanceByValue(2).getValue()))) {
            isValid = false;
        }

        if (rightTopButton.isSelected()
                && !NorvivexDC.SETTINGS.getSettings(NotificationSettings.class)
                .putApplicationSetting(NotificationSettingsKeys.PANES_POSITION.getKey(),
                        String.valueOf(PanesPosition.getInstanceByValue(0).getValue()))) {
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void onCancel() { }

    @Override
    public void onClose() {
        SettingsPresenter.super.onClose();
    }

    @Override
    public boolean isNeedRestartApplication() {
        return false;
    }

    /**
     * Leaves the given button as the only selected one, with both its selected state (read by
     * onSave) and the "selected" style class set.
     */
    private void selectPos(ToggleButton button) {
        eraseSelectedPosition();
        button.getStyleClass().add("selected");
        button.setSelected(true);
    }
}
