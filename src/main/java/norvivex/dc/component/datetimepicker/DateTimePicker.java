/*
 * Shows a read-only text field and a Select button that opens a popup for choosing a date, a time
 * or both. The button opens an animated popup holding a DateTimePickerView. That view posts an
 * Action on a shared Guava EventBus, and onEvent, subscribed to that bus, hides the popup; on
 * APPLY it copies the chosen date into result and the field. Every change to the field's text is
 * parsed against the current format to update isValid, and each change of isValid swaps the
 * field's style class. setModeAndFormat decides which pickers the view shows and how dates are
 * printed and checked.
 */
package norvivex.dc.component.datetimepicker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import extfx.animation.BackInterpolator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javafx.animation.Animation;
import javafx.animation.FadeTransition;
import javafx.animation.ScaleTransition;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.Bounds;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.stage.Popup;
import javafx.util.Duration;

public class DateTimePicker extends HBox {

    /**
     * Observable validity of the field text. It starts false, so even an optional empty field
     * reads invalid until its text changes or setDate runs.
     */
    public SimpleBooleanProperty isValid = new SimpleBooleanProperty(false);
    /**
     * Mutable date that setDate overwrites in place, so callers holding the instance from getDate
     * see later changes.
     */
    public Date result = new Date();
    protected boolean isRequired = false;
    private final TextField input = new TextField();
    private final Button selectButton = new Button("Select");
    private final EventBus eventBus = new EventBus();
    private final AnimatedPopup popup = new AnimatedPopup();
    private final DateTimePickerView calendarView = new DateTimePickerView(eventBus);
    /**
     * Used both to print dates into the field and to validate its text; the constructor replaces
     * the null with HH:mm.
     */
    private SimpleDateFormat format = null;

    /**
     * DateTimePicker
     * // Example:
     * DateTimePicker field = new DateTimePicker(true);
     * field.setModeAndFormat(DateTimePicker.Mode.DATE, new SimpleDateFormat("dd-MM"));
     * field.setDate(new Date());
     *
     * @param isRequired is value required or not
     */
    public DateTimePicker(boolean isRequired) {

        this.isRequired = isRequired;

        // Registers onEvent as a subscriber so the view's Ok and Cancel posts reach this picker.
        eventBus.register(this);
        getChildren().addAll(input, selectButton);
        setSpacing(5.0);
        selectButton.setPrefWidth(120.0);
        selectButton.setPrefHeight(30.0);
        selectButton.setOnMouseClicked(mouseEvent -> showPopup());
        popup.setAutoHide(true);
        popup.setHideOnEscape(true);
        popup.setAutoFix(true);
        popup.getContent().add(calendarView);
        // The user cannot type here; text arrives only through setDate or setValueAsString.
        input.setEditable(false);


        // Default mode shows only the time sliders; callers may switch afterwards with
        // setModeAndFormat.
        setModeAndFormat(Mode.TIME, new SimpleDateFormat("HH:mm"));

        // validate text field
        input.textProperty().addListener((observable, oldValue, newValue) ->
                validateTextField(newValue));
        // Restyles the field whenever isValid flips, including when setDate forces it true.
        isValid.addListener((observable, oldValue, newValue) ->
                switchTextFieldStyle(input, (boolean) newValue));
    }

    /**
     * Returns true when the format can parse a date from the text and false on ParseException;
     * with HH:mm, 12:30 passes and abc fails.
     */
    public static boolean isFieldValid(SimpleDateFormat format, String text) {
        try {
            format.parse(text);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Empty text is invalid for a required picker and valid for an optional one; any other text
     * must parse with the current format.
     */
    private void validateTextField(String text) {
        if (isRequired) {
            if (text.isEmpty()) {
                isValid.setValue(false);
                switchTextFieldStyle(input, isValid.getValue());
            } else {
                isValid.set(isFieldValid(format, text));
                switchTextFieldStyle(input, isValid.getValue());
            }
        } else {
            if (text.isEmpty()) {
                isValid.setValue(true);
                switchTextFieldStyle(input, isValid.getValue());
            } else {
                isValid.set(isFieldValid(format, text));
                switchTextFieldStyle(input, isValid.getValue());
            }
        }
    }

    /**
     * sets mode and format
     *
     * @param mode   DATE or TIME or DATETIME
     *               ({@link Mode}
     * @param format {@link java.text.SimpleDateFormat}
     */
    public void setModeAndFormat(Mode mode, SimpleDateFormat format) {
        // Only the view's layout and the format change here; text already in the field is not
        // reformatted or revalidated until it changes.
        calendarView.setMode(mode);
        this.format = format;
    }

    /**
     * Returns the live result instance rather than a copy.
     */
    public Date getDate() {
        return result;
    }

    public void setDate(Date date) {
        // Copies the millisecond value so result never shares an instance with the caller or with
        // the popup view.
        result.setTime(date.getTime());
        input.setText(format.format(result));
        // Marks the value valid after the text listener has already validated the formatted text.
        isValid.set(true);
    }

    @Subscribe
    public void onEvent(DateTimePickerView.Action action) {
        // Both APPLY and CLOSE hide the popup; only APPLY takes the view's date, and CLOSE leaves
        // result and the field unchanged.
        popup.hide();
        if (action.equals(DateTimePickerView.Action.APPLY)) {
            setDate(calendarView.getDate());
        }
    }

    private void showPopup() {
        // Do not show another popup.
        if (popup.isShowing()) return;
        // Only a valid field seeds the view, so an invalid or empty field leaves it on its
        // previous selection.
        if (isValid.get()) {
            // set date that already in input field
            calendarView.setDate(result);
        }
        calendarView.setVisible(true);

        Bounds calendarBounds = calendarView.getBoundsInLocal();
        Bounds bounds = localToScene(getBoundsInLocal());

        // Sums the view's local offset, the picker's scene position, the scene's offset in its
        // window and the window's screen position; for example 0 + 20 + 0 + 300 gives a screen X
        // of 320.
        double posX = calendarBounds.getMinX() + bounds.getMinX() +
                getScene().getX() + getScene().getWindow().getX();
        // Adds the picker's height as well, so the popup opens just below the field rather than
        // over it.
        double posY = calendarBounds.getMinY() + bounds.getHeight() + bounds.getMinY() +
                getScene().getY() + getScene().getWindow().getY();

        popup.show(this, posX, posY);
    }

    /**
     * Removes both state classes and the normal class before adding one, so afterwards the field
     * carries exactly one of text-field-valid or text-field-invalid.
     */
    public void switchTextFieldStyle(TextField field, boolean isValid) {
        field.getStyleClass().remove("text-field-normal");
        if (isValid) {
            field.getStyleClass().removeAll("text-field-valid", "text-field-invalid");
            field.getStyleClass().add("text-field-valid");
        } else {
            field.getStyleClass().removeAll("text-field-valid", "text-field-invalid");
            field.getStyleClass().add("text-field-invalid");
        }
    }

    /**
     * The text listener validates this string against the current format, so isValid follows the
     * parse result instead of being forced true as in setDate.
     */
    public void setValueAsString(String text) {
        input.setText(text);
    }

    public SimpleDateFormat getFormat() {
        return format;
    }

    public enum Mode {
        DATE, TIME, DATETIME
    }

    /**
     * Popup that fades in while growing from 80% to full size over 0.2 s, and fades out while
     * shrinking to 80% over 0.3 s before really hiding.
     */
    private class AnimatedPopup extends Popup {

        private final FadeTransition hideFadeTransition;
        private final ScaleTransition hideScaleTransition;

        /**
         * Field initializers run before the constructor body; all four transitions animate the
         * popup scene's root node.
         */
        private final FadeTransition showFadeTransition = new FadeTransition(Duration.seconds(0.2), getScene().getRoot());
        private final ScaleTransition showScaleTransition;

        private AnimatedPopup() {
            showFadeTransition.setFromValue(0);
            showFadeTransition.setToValue(1);
            showFadeTransition.setInterpolator(new BackInterpolator());

            showScaleTransition = new ScaleTransition(Duration.seconds(0.2), getScene().getRoot());
            showScaleTransition.setFromX(0.8);
            showScaleTransition.setFromY(0.8);
            showScaleTransition.setToY(1);
            showScaleTransition.setToX(1);
            showScaleTransition.setInterpolator(new BackInterpolator());

            hideFadeTransition = new FadeTransition(Duration.seconds(0.3), getScene().getRoot());
            hideFadeTransition.setFromValue(1);
            hideFadeTransition.setToValue(0);
            hideFadeTransition.setInterpolator(new BackInterpolator());

            hideScaleTransition = new ScaleTransition(Duration.seconds(0.3), getScene().getRoot());
            hideScaleTransition.setFromX(1);
            hideScaleTransition.setFromY(1);
            hideScaleTransition.setToY(0.8);
            hideScaleTransition.setToX(0.8);
            hideScaleTransition.setInterpolator(new BackInterpolator());
            // The real hide happens only here, after the shrink animation ends, by calling Popup's
            // own hide and skipping the animated override.
            hideScaleTransition.setOnFinished(actionEvent -> {
                if (super.isShowing()) {
                    super.hide();
                }
            });
        }

        @Override
        public void show() {
            super.show();
            // A show request while the fade-in is running does not restart it.
            if (showFadeTransition.getStatus() != Animation.Status.RUNNING) {
                showFadeTransition.playFromStart();
                showScaleTransition.playFromStart();
            }
        }

        @Override
        public void hide() {
            // While the owner window is open, the popup stays visible until the hide animation
            // finishes, and hide calls during that animation are ignored.
            if (isShowing()) {
                // If the owner window is already closed, the hide animations are stopped instead
                // of played. In that branch this override calls super.hide() at once.
                if (!getOwnerWindow().isShowing()) {
                    hideFadeTransition.stop();
                    hideScaleTransition.stop();
                    super.hide();
                } else if (hideFadeTransition.getStatus() != Animation.Status.RUNNING) {
                    hideFadeTransition.playFromStart();
                    hideScaleTransition.playFromStart();
                }
            }
        }
    }
}
