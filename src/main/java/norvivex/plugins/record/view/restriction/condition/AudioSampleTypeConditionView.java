/*
 * Provides a restriction condition row that lets the user pick one audio sample type from a fixed
 * list of seven. The constructor labels and ticks the enable check box and builds the combo box.
 * It uses the custom cell factory for list entries and the string converter for the shown value,
 * then preselects the first type. It adds the combo box and the remove button to the row, and
 * getRecordType reads back the current selection.
 */
package norvivex.plugins.record.view.restriction.condition;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;

import norvivex.Globals;
import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.plugins.record.audio.info.AudioSampleType;

public class AudioSampleTypeConditionView extends AbstractConditionView {

    /**
     * Static and shared by every instance; this order is the drop-down order, and its first entry
     * becomes the initial selection.
     */
    private static final ObservableList<AudioSampleType> AUDIO_SAMPLE_TYPES = FXCollections.observableArrayList(
            AudioSampleType.STATIC_GROUP_CALL_VOICE,
            AudioSampleType.EMERGENCY_GROUP_CALL_VOICE,
            AudioSampleType.TEMPORARY_GROUP_CALL_VOICE,
            AudioSampleType.TEMPORARY_GROUP_CALL_VIDEO,
            AudioSampleType.TEMPORARY_GROUP_CALL_PTV,
            AudioSampleType.INDIVIDUAL_CALL_VOICE,
            AudioSampleType.REMOTE_LISTENING_VOICE);

    private final ComboBox<AudioSampleType> comboBox;

    public AudioSampleTypeConditionView(String labelText) {
        final CheckBox enableCheckBox = getEnableCheckBox();
        enableCheckBox.setText(labelText);
        // Ticked by default, so a newly added row takes part in the next apply.
        enableCheckBox.setSelected(true);

        comboBox = new ComboBox<>();
        comboBox.setItems(AUDIO_SAMPLE_TYPES);
        comboBox.setPromptText(Globals.getLocalisedString("select"));
        comboBox.setCellFactory(listView -> new AudioSampleTypeComboBoxCell());
        comboBox.setConverter(new AudioSampleTypeStringConverter());
        // With the first item preselected, getRecordType returns STATIC_GROUP_CALL_VOICE from the
        // start rather than null.
        comboBox.getSelectionModel().selectFirst();

        final Button removeButton = getRemoveButton();
        removeButton.setText(Globals.getLocalisedString("remove"));

        addValueComponents(comboBox, removeButton);
    }

    @Override
    public void validateAndSetDefaultValueIfNeeded() {

    }

    public AudioSampleType getRecordType() {
        return comboBox.getSelectionModel().getSelectedItem();
    }
}
