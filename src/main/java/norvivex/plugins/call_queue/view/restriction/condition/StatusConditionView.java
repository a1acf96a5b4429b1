/*
 * Builds a filter row for call queue status: an enable check box that starts checked, a combo box
 * offering NEW, IN_PROGRESS and CLOSED, and a remove button, labelled from plugin resources and
 * passed to the base view. A change of selection runs the one callback registered through
 * setOnChangeAction, and getCallQueueEntryStatusType returns the current choice.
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
import norvivex.plugins.call_queue.entry.CallQueueStatusType;

public class StatusConditionView extends AbstractConditionView {

    /**
     * One shared list, used as the items of every instance's combo box, which fixes the order of
     * the three statuses.
     */
    private static final ObservableList<CallQueueStatusType> CALL_QUEUE_STATUS_TYPES =
            FXCollections.observableArrayList(CallQueueStatusType.NEW,
                    CallQueueStatusType.IN_PROGRESS,
                    CallQueueStatusType.CLOSED);

    private final ComboBox<CallQueueStatusType> comboBox;
    private Callback callback;

    public StatusConditionView() {
        CheckBox enableCheckBox = getEnableCheckBox();
        enableCheckBox.setText(CallQueuePlugin.getResourceByName("status"));
        enableCheckBox.setSelected(true);

        comboBox = new ComboBox<>();
        comboBox.setItems(CALL_QUEUE_STATUS_TYPES);
        comboBox.setPromptText(CallQueuePlugin.getResourceByName("select"));
        comboBox.setCellFactory(callQueueStatusTypeListView -> new StatusTypeComboBoxCell());
        comboBox.setConverter(new StatusTypeStringConverter());
        // NEW is selected before the listener is added, so the initial value is set without
        // calling onChange.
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
     * Starts as NEW; returns null if the selection is cleared.
     */
    public CallQueueStatusType getCallQueueEntryStatusType() {
        return comboBox.getSelectionModel().getSelectedItem();
    }
}
