/*
 * Provides the editor row for a record-type condition: an enable check box, a combo box of six
 * record types and a remove button. The constructor wires the combo box to the cell and converter
 * classes for its labels and preselects the first type. getRecordType hands the current selection
 * to the restriction builder.
 */
package norvivex.plugins.server_record.view.restriction.condition;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;

import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.record.ServerRecordType;

public class ServerRecordTypeConditionView extends AbstractConditionView
{
    /**
     * Shared by every instance; its order is the order shown in the list.
     */
    private static final ObservableList<ServerRecordType> SERVER_RECORD_TYPES=
        FXCollections.observableArrayList(
            ServerRecordType.STATIC_GROUP_CALL_VOICE,
            ServerRecordType.EMERGENCY_GROUP_CALL_VOICE,
            ServerRecordType.TEMPORARY_GROUP_CALL_VOICE,
            ServerRecordType.TEMPORARY_GROUP_CALL_VIDEO,
            ServerRecordType.TEMPORARY_GROUP_CALL_PTV,
            ServerRecordType.INDIVIDUAL_CALL_VOICE);

    private final ComboBox<ServerRecordType> comboBox;

    public ServerRecordTypeConditionView()
    {
        CheckBox enableCheckBox = getEnableCheckBox();

        enableCheckBox.setText(ServerRecordPlugin.getResourceByName("server_record_type"));
        // The condition starts enabled.
        enableCheckBox.setSelected(true);

        this.comboBox = new ComboBox<>();
        this.comboBox.setItems(SERVER_RECORD_TYPES);
        this.comboBox.setPromptText(ServerRecordPlugin.getResourceByName("select"));
        this.comboBox.setCellFactory(listView -> new ServerRecordTypeComboBoxCell());
        // The converter supplies the text shown on the combo box itself for the selected item,
        // while the cell factory covers the list entries.
        this.comboBox.setConverter(new ServerRecordTypeStringConverter());
        // Preselecting makes getRecordType return STATIC_GROUP_CALL_VOICE until the user picks
        // another type.
        this.comboBox.getSelectionModel().selectFirst();

        Button removeButton = getRemoveButton();
        removeButton.setText(ServerRecordPlugin.getResourceByName("remove"));

        addValueComponents(comboBox, removeButton);
    }

    /**
     * Nothing to validate, since the value comes from a fixed list.
     */
    @Override
    public void validateAndSetDefaultValueIfNeeded()
    {
        // do nothing
    }

    public ServerRecordType getRecordType()
    {
        return this.comboBox.getSelectionModel().getSelectedItem();
    }
}
