/*
 * A restriction condition for picking a journal entry type from a fixed list of eight types, with
 * EMERGENCY preselected. Every later selection change invokes the callback registered through
 * setOnChangeAction, if one is set. The current type is read with getJournalEntryType.
 */
package norvivex.plugins.journal.view.restriction.condition;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;

import norvivex.dc.common.Callback;
import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.entry.JournalEntryType;

/**
 * ComboBox with list of journal entry types
 */
public class JournalEntryTypeConditionView extends AbstractConditionView {

    /**
     * Shared by every instance as the combo box item list; its order is the display order, and
     * only these types can be selected.
     */
    private static final ObservableList<JournalEntryType> JOURNAL_ENTRY_TYPES = FXCollections.observableArrayList(
            JournalEntryType.EMERGENCY,
            JournalEntryType.EMERGENCY_STOP,
            JournalEntryType.SENSOR_CHECK,
            JournalEntryType.SENSOR_CHECK_EXPIRED,
            JournalEntryType.DEVICE_CHANGED,
            JournalEntryType.LONE_WORKER_ENABLED,
            JournalEntryType.LONE_WORKER_DISABLED,
            JournalEntryType.ZONE);

    private final ComboBox<JournalEntryType> comboBox;
    private Callback callback;

    public JournalEntryTypeConditionView() {
        enableCheckBox.setText(JournalPlugin.getResourceByName("type"));
        enableCheckBox.setSelected(true);

        comboBox = new ComboBox<>();
        comboBox.setItems(JOURNAL_ENTRY_TYPES);
        comboBox.setPromptText(JournalPlugin.getResourceByName("select"));
        comboBox.setCellFactory(item -> new JournalEntryTypeComboBoxCell());
        comboBox.setConverter(new JournalEntryTypeStringConverter());
        // The selection is made before the listener is attached, so this initial choice fires no
        // callback; only subsequent changes do.
        comboBox.getSelectionModel().selectFirst();
        comboBox.getSelectionModel().selectedItemProperty().addListener((options, oldValue, newValue) ->
                onChange());

        addValueComponents(comboBox, removeButton);
    }

    @Override
    public void validateAndSetDefaultValueIfNeeded() {
    }

    /**
     * Does nothing until a callback has been registered.
     */
    private void onChange() {
        if (callback != null) {
            callback.call();
        }
    }

    public void setOnChangeAction(final Callback callback) {
        this.callback = callback;
    }

    public JournalEntryType getJournalEntryType() {
        return comboBox.getSelectionModel().getSelectedItem();
    }
}
