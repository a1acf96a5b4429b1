/*
 * A filter condition row for choosing one emergency event type. The constructor fills a
 * fixed-width combo box with every EmergencyEventType constant, draws entries through the plugin's
 * own cell and converter, preselects the first one and adds it beside the remove button.
 * Validation unticks the condition when nothing is selected.
 */
package norvivex.plugins.lwp_emergency.view.restriction.condition;

import java.util.Arrays;

import javafx.collections.FXCollections;
import javafx.scene.control.ComboBox;

import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.plugins.lwp.event.EmergencyEventType;
import norvivex.plugins.lwp_emergency.LwpEmergencyLogPlugin;
import norvivex.plugins.lwp_emergency.view.restriction.LwpEventTypeComboBoxCell;
import norvivex.plugins.lwp_emergency.view.restriction.LwpEventTypeStringConverter;

public class LwpEventTypeConditionView extends AbstractConditionView {

    private ComboBox<EmergencyEventType> lwpEventTypeComboBox;

    public LwpEventTypeConditionView() {
        initialize();
    }

    private void initialize() {
        enableCheckBox.setText(LwpEmergencyLogPlugin.getResourceByName("type"));

        this.lwpEventTypeComboBox = new ComboBox<>();
        this.lwpEventTypeComboBox.setStyle("-fx-min-width: 366px; -fx-pref-width: 366px; -fx-max-width: 366px;");
        this.lwpEventTypeComboBox.setPromptText(LwpEmergencyLogPlugin.getResourceByName("select"));
        // Items come from values(), so the list follows the enum's declaration order and picks up
        // any added constant.
        this.lwpEventTypeComboBox.setItems(FXCollections.observableList(Arrays.asList(EmergencyEventType.values())));
        this.lwpEventTypeComboBox.setCellFactory(listView -> new LwpEventTypeComboBoxCell());
        this.lwpEventTypeComboBox.setConverter(new LwpEventTypeStringConverter());
        // Because of this preselection, a new row already has a value, and the null check in
        // validation only applies after the selection has been cleared.
        this.lwpEventTypeComboBox.getSelectionModel().selectFirst();

        addValueComponents(this.lwpEventTypeComboBox, this.removeButton);
    }

    @Override
    public void validateAndSetDefaultValueIfNeeded() {
        EmergencyEventType emergencyEventType = this.lwpEventTypeComboBox.getSelectionModel().getSelectedItem();
        if (emergencyEventType == null) {
            enableCheckBox.setSelected(false);
        }
    }

    public ComboBox<EmergencyEventType> getLwpEventTypeComboBox() {
        return lwpEventTypeComboBox;
    }
}
