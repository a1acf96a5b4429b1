/*
 * Condition row that compares a date and time with one or two chosen moments. The combo box offers
 * >=, <= and, when allowed, the between operation, and the second picker is shown only while
 * between is chosen. Both pickers start at midnight today. Callers read the operation as its
 * caption string and the moments as epoch milliseconds.
 */
package norvivex.dc.component.restrictions;

import java.util.Calendar;

import javafx.collections.FXCollections;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.dc.common.restriction.operation.BetweenOperation;
import norvivex.dc.component.simpledatepicker.SimpleDatePicker;

public class DateTimeConditionView extends AbstractConditionView {
    private final ComboBox<String> comboBox;
    private final SimpleDatePicker dateTimePicker1;
    private final SimpleDatePicker dateTimePicker2;
    private final VBox dateTimeBox;

    public DateTimeConditionView(final String labelText, boolean withBetween) {
        super();
        enableCheckBox.setText(labelText);
        enableCheckBox.setSelected(true);

        Calendar calendar = Calendar.getInstance();
        // Keeps today's date and sets hours, minutes and seconds to zero; milliseconds keep their
        // current value.
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);
        dateTimePicker1 = new SimpleDatePicker();
        dateTimePicker1.getStyleClass().add("date-time-picker");
        dateTimePicker1.setDateTime(calendar.getTime());

        dateTimePicker2 = new SimpleDatePicker();
        dateTimePicker2.getStyleClass().add("date-time-picker");
        dateTimePicker2.setDateTime(calendar.getTime());

        // The second picker is added here, but the selection listener removes it again when the
        // first item is selected below.
        dateTimeBox = new VBox(dateTimePicker1, dateTimePicker2);

        removeButton.setText(Globals.getLocalisedString("remove"));

        comboBox = new ComboBox<>();
        comboBox.getStyleClass().add("operation-combo-box");
        comboBox.setPromptText(Globals.getLocalisedString("select"));
        comboBox.setItems(FXCollections.observableArrayList());
        // When withBetween is false, only the single-value comparisons are offered, so the second
        // picker never appears.
        if (withBetween) {
            comboBox.getItems().addAll(">=", "<=", BetweenOperation.CAPTION);
        } else {
            comboBox.getItems().addAll(">=", "<=");
        }

        // The listener also moves the first picker's time to the start or end of its day. For
        // example, choosing <= sets 23:59:59 so the whole chosen day counts. Choosing between
        // leaves the time unchanged.
        comboBox.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            if (BetweenOperation.CAPTION.equals(newValue)) {
                dateTimeBox.getChildren().add(dateTimePicker2);
            } else {
                dateTimeBox.getChildren().remove(dateTimePicker2);
                if (">=".equals(newValue)) {
                    dateTimePicker1.getUiTime().setTime("00:00:00");
                } else if ("<=".equals(newValue)) {
                    dateTimePicker1.getUiTime().setTime("23:59:59");
                }
            }
        });
        // Runs the listener once with >=, which removes the second picker and sets the first to
        // 00:00:00.
        comboBox.getSelectionModel().selectFirst();

        addValueComponents(comboBox, dateTimeBox, removeButton);
    }

    @Override
    public void validateAndSetDefaultValueIfNeeded() {

    }

    public String getOperationString() {
        return comboBox.getSelectionModel().getSelectedItem();
    }

    public long getTimeMillis() {
        return dateTimePicker1.getDateTime().getTime();
    }

    /**
     * Reads the second picker even when between is not chosen; the picker then holds its last
     * value.
     */
    public long getTimeMillis2() {
        return dateTimePicker2.getDateTime().getTime();
    }
}
