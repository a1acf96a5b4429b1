/*
 * Lays out a calendar, two stacked hour and minute sliders with a live HH:mm label, and Ok and
 * Cancel buttons, keeping the chosen moment in result. Calendar selection and slider moves each
 * rewrite result, and the buttons post APPLY or CLOSE on the EventBus passed to the constructor.
 * setMode decides which parts are shown and must run before any date is selected, since updateDate
 * reads mode.
 */
package norvivex.dc.component.datetimepicker;

import com.google.common.eventbus.EventBus;

import extfx.scene.control.CalendarView;

import java.util.Calendar;
import java.util.Date;

import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

class DateTimePickerView extends VBox {

    private final Label resultLabel = new Label("00:00");
    private final Slider minuteSlider = new Slider();
    private final Slider hourSlider = new Slider();
    private final CalendarView view = new CalendarView();
    private final StackPane timePicker = new StackPane();
    private final HBox buttonsContainer = new HBox();
    private DateTimePicker.Mode mode;
    private Date result = new Date();

    public DateTimePickerView(EventBus eventBus) {
        getStylesheets().add("/css/dateTimePicker.css");
        setId("dateTimePickerView");
        resultLabel.setId("pickerLabel");

        final Button ok = new Button("Ok"),
                cancel = new Button("Cancel");
        ok.setPrefWidth(80);
        cancel.setPrefWidth(80);

        ok.setId("pickerButton");
        cancel.setId("pickerButton");

        timePicker.getChildren().addAll(minuteSlider, hourSlider, resultLabel);
        timePicker.setPadding(new Insets(10));

        buttonsContainer.getChildren().addAll(ok, cancel);
        buttonsContainer.setSpacing(10);
        HBox.setMargin(ok, new Insets(10));
        HBox.setMargin(cancel, new Insets(10));

        // Negative top padding lifts the hour slider and positive padding lowers the minute
        // slider, so both sit around the centred label in the same StackPane.
        hourSlider.setPadding(new Insets(-40, 0, 0, 0));
        minuteSlider.setPadding(new Insets(40, 0, 0, 0));
        minuteSlider.toFront();
        hourSlider.toFront();
        // Slider ranges match Calendar HOUR_OF_DAY 0 to 23 and MINUTE 0 to 59; the minimum stays
        // at the default 0.
        minuteSlider.setMax(59);
        hourSlider.setMax(23);
        minuteSlider.valueProperty().addListener((observable, oldValue, newValue) -> updateTimeLabel());
        hourSlider.valueProperty().addListener((observable, oldValue, newValue) -> updateTimeLabel());
        ok.setOnAction(actionEvent -> eventBus.post(Action.APPLY));
        cancel.setOnAction(actionEvent -> eventBus.post(Action.CLOSE));
        view.selectedDateProperty().addListener((observable, oldValue, newValue) -> updateDate(newValue));
    }

    public void setMode(DateTimePicker.Mode mode) {
        this.mode = mode;
        // Rebuilding from all three children then removing one means DATETIME keeps everything,
        // DATE drops the sliders and TIME drops the calendar.
        getChildren().clear();
        getChildren().addAll(view, timePicker, buttonsContainer);
        switch (mode) {
            case DATE:
                getChildren().remove(timePicker);
                break;
            case TIME:
                getChildren().remove(view);
                break;
        }
    }

    public Date getDate() {
        return result;
    }

    /**
     * Setting the sliders fires updateTimeLabel, and selecting the date may fire updateDate, so
     * those listeners rewrite result again after this copy.
     */
    public void setDate(Date date) {
        result.setTime(date.getTime());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        hourSlider.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minuteSlider.setValue(calendar.get(Calendar.MINUTE));
        view.setSelectedDate(date);
    }

    private void updateDate(Date date) {
        if (date != null) {
            // Outside DATETIME mode the calendar's date is taken as is; in DATETIME the slider
            // hour and minute are applied on top of it.
            result = new Date(date.getTime());
            if (mode.equals(DateTimePicker.Mode.DATETIME)) {
                result = getDateObject();
            }
        }
    }

    private void updateTimeLabel() {
        Integer hour = (int) hourSlider.getValue();
        Integer minute = (int) minuteSlider.getValue();
        // Pads to two digits: hour 7 gives 007, and dropping one leading character leaves 07; hour
        // 15 gives 0015, and dropping two leaves 15.
        String hourString = ("00" + hour).substring(hour.toString().length());
        String minuteString = ("00" + minute).substring(minute.toString().length());
        resultLabel.setText(hourString + ":" + minuteString);
        // Every slider move applies the time to result, whatever the mode.
        result = getDateObject();
    }

    // current result date with hour and minute taken from the sliders
    private Date getDateObject() {
        // Keeps result's date, seconds and milliseconds and replaces only hour and minute:
        // 10:15:42 with sliders at 8 and 30 becomes 08:30:42.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(result);
        calendar.set(Calendar.HOUR_OF_DAY, (int) hourSlider.getValue());
        calendar.set(Calendar.MINUTE, (int) minuteSlider.getValue());
        return calendar.getTime();
    }

    public enum Action {
        APPLY, CLOSE
    }
}
