/*
 * Row for choosing a time filter: an operation from ">=", "<=" and "=", plus a date and time
 * picker that starts at midnight today. Callers read the chosen operation code and the picked
 * instant through the two getters. Validation does nothing, so the row stays as the user left it.
 */
package norvivex.plugins.indoor.measurements.restriction.condition.view;

import java.util.Calendar;

import javafx.collections.FXCollections;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;

import norvivex.Globals;
import norvivex.dc.component.simpledatepicker.SimpleDatePicker;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;

public class DateTimeConditionView extends AbstractConditionView {

  private final ComboBox<String> comboBox;
  private final SimpleDatePicker dateTimePicker;

  public DateTimeConditionView() {
    IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);

    // enabled checkbox
    CheckBox enableCheckBox = getEnableCheckBox();
    enableCheckBox.setText(plugin.getBundle("date"));
    enableCheckBox.setSelected(true);

    // operation picker
    comboBox = new ComboBox<>();
    comboBox.getStyleClass().add("operation-combo-box");
    comboBox.setPromptText(plugin.getBundle("select"));
    comboBox.setItems(FXCollections.observableArrayList());
    comboBox.getItems().addAll(">=", "<=", "=");
    // ">=" is preselected so an operation is set from the start.
    comboBox.getSelectionModel().selectFirst();

    // date picker
    Calendar calendar = Calendar.getInstance();
    calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
    dateTimePicker = new SimpleDatePicker();
    dateTimePicker.getStyleClass().add("date-time-picker");
    dateTimePicker.setDateTime(calendar.getTime());
    // Picking "=" disables the picker's time part, and any other choice enables it again. The
    // listener is added after selectFirst, so the time part starts enabled.
    comboBox.getSelectionModel().selectedItemProperty().addListener((o, ov, nv) -> dateTimePicker.getUiTime().setDisable("=".equals(nv)));

    // remove button
    Button removeButton = getRemoveButton();
    removeButton.setText(plugin.getBundle("remove"));

    // set children
    getChildren().addAll(enableCheckBox, comboBox, dateTimePicker, removeButton);
  }

  @Override
  public void validateAndSetDefaultValueIfNeeded() {
    // nothing here
  }

  public String getOperationString() {
    // Null when nothing is selected.
    return comboBox.getSelectionModel().getSelectedItem();
  }

  public long getTimeMillis() {
    // Epoch milliseconds of the picked date and time.
    return dateTimePicker.getDateTime().getTime();
  }
}
