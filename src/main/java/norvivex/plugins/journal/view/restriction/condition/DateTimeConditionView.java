/*
 * A journal restriction condition that bounds an entry's date and time with a ">=" or "<="
 * operator and a date-time picker. The picker starts at today's midnight, and callers read the
 * bound through getOperationString and getTimeMillis together.
 */
package norvivex.plugins.journal.view.restriction.condition;

import java.util.Calendar;

import javafx.collections.FXCollections;
import javafx.scene.control.ComboBox;

import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.dc.component.simpledatepicker.SimpleDatePicker;
import norvivex.plugins.journal.JournalPlugin;

public class DateTimeConditionView extends AbstractConditionView {

    private final ComboBox<String> comboBox;
    private final SimpleDatePicker dateTimePicker;

    public DateTimeConditionView() {
        enableCheckBox.setText(JournalPlugin.getResourceByName("date_time"));
        enableCheckBox.setSelected(true);

        comboBox = new ComboBox<>();
        comboBox.getStyleClass().add("operation-combo-box");
        comboBox.setPromptText(JournalPlugin.getResourceByName("select"));
        comboBox.setItems(FXCollections.observableArrayList());
        comboBox.getItems().addAll(">=", "<=");
        comboBox.getSelectionModel().selectFirst();

        // Keeps today's year, month and day but zeroes hour, minute and second, so the picker
        // starts at the beginning of the current day; milliseconds are left as they were.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), 0,
                0,
                0);

        dateTimePicker = new SimpleDatePicker();
        dateTimePicker.getStyleClass().add("date-time-picker");
        dateTimePicker.setDateTime(calendar.getTime());

        addValueComponents(comboBox, dateTimePicker, removeButton);
    }

    /**
     * Nothing is corrected here, since the first operator is already selected at construction.
     */
    @Override
    public void validateAndSetDefaultValueIfNeeded() {
    }

    public String getOperationString() {
        return comboBox.getSelectionModel().getSelectedItem();
    }

    public long getTimeMillis() {
        return dateTimePicker.getDateTime().getTime();
    }
}
