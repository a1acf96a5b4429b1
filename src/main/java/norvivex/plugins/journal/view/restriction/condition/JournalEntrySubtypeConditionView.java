/*
 * A restriction condition for picking one journal entry subtype from a list supplied at runtime
 * through setJournalEntrySubtypes. The combo box shows the same observable list held in
 * journalEntrySubtypes, so replacing that list's contents updates the choices directly.
 * validateAndSetDefaultValueIfNeeded unticks the condition when the selection is no longer
 * offered, and getSubtype returns the selection, possibly null.
 */
package norvivex.plugins.journal.view.restriction.condition;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;

import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.plugins.journal.JournalPlugin;

/**
 * ComboBox with list of journal entry subtypes
 */
public class JournalEntrySubtypeConditionView extends AbstractConditionView {

    private final ObservableList<Object> journalEntrySubtypes;
    private final ComboBox<Object> comboBox;

    public JournalEntrySubtypeConditionView() {
        journalEntrySubtypes = FXCollections.observableArrayList();

        enableCheckBox.setText(JournalPlugin.getResourceByName("subtype"));
        enableCheckBox.setSelected(true);

        comboBox = new ComboBox<>();
        comboBox.setItems(journalEntrySubtypes);
        comboBox.setPromptText(JournalPlugin.getResourceByName("select"));
        comboBox.setCellFactory(item -> new JournalEntrySubtypeComboBoxCell());
        comboBox.setConverter(new JournalEntrySubtypeStringConverter());

        addValueComponents(comboBox, removeButton);
    }

    @Override
    public void validateAndSetDefaultValueIfNeeded() {
        final Object selectedItem = comboBox.getSelectionModel().getSelectedItem();
        if (!journalEntrySubtypes.contains(selectedItem)) {
            final CheckBox enableCheckBox = getEnableCheckBox();
            enableCheckBox.setSelected(false);
        }
    }

    public void setJournalEntrySubtypes(final List<Object> journalEntrySubtypes) {

        // The prior selection is captured before the items are replaced so it can be restored if
        // still offered. For example, a zone subtype stays selected when the new list contains it;
        // otherwise the first item is picked, or nothing if the list is empty.
        final Object selectedSubtype = comboBox.getSelectionModel().getSelectedItem();
        comboBox.getSelectionModel().clearSelection();

        this.journalEntrySubtypes.setAll(journalEntrySubtypes);

        if (journalEntrySubtypes.contains(selectedSubtype)) {
            comboBox.getSelectionModel().select(selectedSubtype);
        } else {
            comboBox.getSelectionModel().selectFirst();
        }
    }

    public Object getSubtype() {
        return comboBox.getSelectionModel().getSelectedItem();
    }
}
