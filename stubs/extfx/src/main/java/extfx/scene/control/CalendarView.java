package extfx.scene.control;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

/**
 * Stand-in for ExtFX's CalendarView, written from the client's callers (DateTimePickerView): a
 * month grid to pick a day. The header steps to the previous or next month; the grid shows six
 * weeks from the locale's first day of the week, with the days of the neighbouring months greyed.
 * Clicking a day makes the selected date that day at midnight; setting the selected date shows its
 * month. Style classes: calendar-view, calendar-header, calendar-weekday, calendar-day, with
 * other-month, today and selected on the days.
 */
public class CalendarView extends VBox {

    private final ObjectProperty<Date> selectedDate = new SimpleObjectProperty<>(this, "selectedDate");

    /** First day of the month shown. */
    private final Calendar shownMonth = Calendar.getInstance();

    private final Label monthLabel = new Label();
    private final GridPane grid = new GridPane();

    public CalendarView() {
        getStyleClass().add("calendar-view");
        setSpacing(4);

        Button previous = new Button("<");
        previous.setOnAction(event -> showMonth(-1));
        Button next = new Button(">");
        next.setOnAction(event -> showMonth(1));
        BorderPane header = new BorderPane(monthLabel, null, next, null, previous);
        header.getStyleClass().add("calendar-header");
        BorderPane.setAlignment(monthLabel, Pos.CENTER);

        grid.setHgap(2);
        grid.setVgap(2);
        getChildren().addAll(header, grid);

        toFirstOfMonth(shownMonth);
        selectedDate.addListener((observable, oldValue, newValue) -> {
            if (newValue != null) {
                shownMonth.setTime(newValue);
                toFirstOfMonth(shownMonth);
            }
            fillGrid();
        });
        fillGrid();
    }

    public ObjectProperty<Date> selectedDateProperty() {
        return selectedDate;
    }

    public Date getSelectedDate() {
        return selectedDate.get();
    }

    public void setSelectedDate(Date date) {
        selectedDate.set(date);
    }

    private void showMonth(int step) {
        shownMonth.add(Calendar.MONTH, step);
        fillGrid();
    }

    private void fillGrid() {
        grid.getChildren().clear();
        monthLabel.setText(new SimpleDateFormat("LLLL yyyy").format(shownMonth.getTime()));

        int firstDayOfWeek = shownMonth.getFirstDayOfWeek();
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int column = 0; column < 7; column++) {
            Label weekday = new Label(weekdays[(firstDayOfWeek - 1 + column) % 7 + 1]);
            weekday.getStyleClass().add("calendar-weekday");
            weekday.setMaxWidth(Double.MAX_VALUE);
            weekday.setAlignment(Pos.CENTER);
            grid.add(weekday, column, 0);
        }

        // The grid starts on the week day that opens the week containing the 1st.
        Calendar day = (Calendar) shownMonth.clone();
        int offset = (day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -offset);

        Calendar today = Calendar.getInstance();
        Calendar selected = null;
        if (selectedDate.get() != null) {
            selected = Calendar.getInstance();
            selected.setTime(selectedDate.get());
        }

        for (int cell = 0; cell < 42; cell++) {
            Button button = new Button(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            button.getStyleClass().add("calendar-day");
            button.setMinWidth(32);
            button.setMaxWidth(Double.MAX_VALUE);
            if (day.get(Calendar.MONTH) != shownMonth.get(Calendar.MONTH)) {
                button.getStyleClass().add("other-month");
                button.setOpacity(0.5);
            }
            if (sameDay(day, today)) {
                button.getStyleClass().add("today");
                button.setUnderline(true);
            }
            if (selected != null && sameDay(day, selected)) {
                button.getStyleClass().add("selected");
                button.setStyle("-fx-font-weight: bold;");
            }
            Date date = day.getTime();
            button.setOnAction(event -> selectedDate.set(date));
            grid.add(button, cell % 7, cell / 7 + 1);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private static void toFirstOfMonth(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
