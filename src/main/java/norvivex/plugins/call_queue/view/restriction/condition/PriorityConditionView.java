/*
 * Builds a filter row for call queue priority: an enable check box that starts checked, a combo
 * box offering HIGH and NORMAL, and a remove button, all labelled from plugin resources and handed
 * to the base view. Choosing a different item runs the single callback set through
 * setOnChangeAction, and getCallQueuePriorityType reads the current choice.
 */
package norvivex.plugins.call_queue.view.restriction.condition;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;

import norvivex.dc.common.Callback;
import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.call_queue.entry.CallQueuePriorityType;

public class PriorityConditionView extends AbstractConditionView {

    /**
     * Built once and used as the items of every instance's combo box, so all instances show the
     * same two choices in this order.
     */
    private static final ObservableList<CallQueuePriorityType> CALL_QUEUE_PRIORITY_TYPES =
            FXCollections.observableArrayList(CallQueuePriorityType.HIGH, CallQueuePriorityType.NORMAL);

    private final ComboBox<CallQueuePriorityType> comboBox;
    private Callback callback;

    public PriorityConditionView() {
        CheckBox enableCheckBox = getEnableCheckBox();
        enableCheckBox.setText(CallQueuePlugin.getResourceByName("priority"));
        enableCheckBox.setSelected(true);

        comboBox = new ComboBox<>();
        comboBox.setItems(CALL_QUEUE_PRIORITY_TYPES);
        comboBox.setPromptText(CallQueuePlugin.getResourceByName("select"));
        comboBox.setCellFactory(priorityTypeListView -> new PriorityTypeComboBoxCell());
        comboBox.setConverter(new PriorityTypeStringConverter());
        // HIGH is selected before the listener is attached, so the starting value is not null and
        // setting it does not call onChange.
        comboBox.getSelectionModel().selectFirst();
        comboBox.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> onChange());

        Button removeButton = getRemoveButton();
        removeButton.setText(CallQueuePlugin.getResourceByName("remove"));

        addValueComponents(comboBox, removeButton);
    }

    @Override
    public void validateAndSetDefaultValueIfNeeded() {

    }

    private void onChange() {
        if (callback != null) {
            callback.call();
        }
    }

    public void setOnChangeAction(Callback callback) {
        this.callback = callback;
    }

    /**
     * Starts as HIGH; returns null if the selection is cleared.
     */
    public CallQueuePriorityType getCallQueuePriorityType() {
        return comboBox.getSelectionModel().getSelectedItem();
    }
}
