/*
 * Builds a vertical panel of a heading label followed by combo boxes, each choosing one permitted
 * status message from the chat plugin's status message manager. setStatusMessages rebuilds the
 * boxes from a list of ids. Selection changes go through changed to onSelectedChange, which drops
 * a box reset to the placeholder (id -1) and appends a fresh placeholder box while fewer than four
 * boxes exist and none shows the placeholder. After each rebuild or change, trimSelectedItems
 * hides from each box the messages picked in the other boxes, and the optional callback is told
 * that the child count may have changed. getStatusMessageIds reads the chosen ids back in display
 * order.
 */
package norvivex.plugins.favorite_ptt.view.configurator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.plugins.chat2.ChatPlugin;
import norvivex.plugins.chat2.message.status_message.StatusMessage;
import norvivex.plugins.chat2.message.status_message.StatusMessageManager;
import norvivex.plugins.chat2.view.status_message.StatusMessageCell;
import norvivex.plugins.favorite_ptt.FavoritePttPlugin;

public class StatusMessagePanel extends VBox implements ChangeListener<StatusMessage> {
    /**
     * Limit on combo boxes; the child count is compared against this plus one because the label is
     * child zero.
     */
    private static final int STATUS_MESSAGES_MAX_COUNT = 4;

    /**
     * Optional hook for when the number of children may have changed; every call site checks it
     * for null.
     */
    private Callback itemsCountUpdated;

    public StatusMessagePanel(Callback itemsCountUpdated) {
        this.itemsCountUpdated = itemsCountUpdated;

        init();
        // Runs once here, when only the label is present.
        if(itemsCountUpdated != null) itemsCountUpdated.call();
    }

    /**
     * Resets the panel to just the heading label, so any boxes built earlier are discarded.
     */
    private void init() {
        super.setSpacing(4);

        Label label = new Label(FavoritePttPlugin.getResourceByName("status_messages"));

        getChildren().clear();
        getChildren().add(label);
    }

    /**
     * Removes the label as well as all boxes, leaving the panel empty.
     */
    public void stop() {
        getChildren().clear();
    }

    public void setStatusMessages(List<Integer> statusMessageIds) {
        init();

        // The boxes are built in a later FX pulse, after init has already removed the previous
        // ones.
        Platform.runLater(() -> {
            if (statusMessageIds != null) {
                StatusMessageManager statusMessageManager= Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class).getStatusMessageManager();
                for (Integer statusMessageId : statusMessageIds) {
                    // Ids with no permitted message are skipped, so fewer boxes than ids may
                    // appear; this loop does not apply the four-box limit.
                    StatusMessage statusMessage = statusMessageManager.getPermittedSTMById(statusMessageId);
                    if (statusMessage != null) {
                        ComboBox<StatusMessage> statusMessageControl = newStatusMessageControl(statusMessage.getId());
                        getChildren().add(statusMessageControl);
                    }
                }
            }

            // The label occupies the first child slot
            if (getChildren().size() < STATUS_MESSAGES_MAX_COUNT + 1) {
                // Example: with two stored ids the children are the label plus two boxes (3 < 5),
                // so one placeholder box is added; with four ids (5 children) none is added.
                getChildren().add(newStatusMessageControl(-1));
            }

            trimSelectedItems();

            if (itemsCountUpdated != null) {
                itemsCountUpdated.call();
            }
        });
    }

    /**
     * Pass -1 to get a box that shows the placeholder; any other id is selected if it is among the
     * permitted messages.
     */
    private ComboBox<StatusMessage> newStatusMessageControl(int selectedId) {
        ComboBox<StatusMessage> statusMessageControl = new ComboBox<>();
        HBox.setHgrow(statusMessageControl, Priority.ALWAYS);

        statusMessageControl.setCellFactory(listView -> new StatusMessageCell(null));
        statusMessageControl.setButtonCell(new StatusMessageCell(null));
        // Shows the title, or the message body when the title is null or empty.
        statusMessageControl.setConverter(new StringConverter<StatusMessage>() {
            @Override
            public String toString(StatusMessage statusMessage) {
                if (statusMessage == null)
                    return "";
                else
                    return (statusMessage.getTitle() != null && statusMessage.getTitle().length() > 0) ? statusMessage.getTitle() : statusMessage.getMessage();
            }

            @Override
            public StatusMessage fromString(String string) {
                return null;
            }
        });

        fillSTMComboBox(selectedId, statusMessageControl);

        // The listener is attached only after filling, so the initial selection does not reach
        // changed.
        statusMessageControl.valueProperty().addListener(this);

        return statusMessageControl;
    }

    /**
     * Refills a box with the placeholder first and then the permitted messages in ascending seq
     * order; the placeholder stays selected unless some message's id equals selectedId.
     */
    private void fillSTMComboBox(int selectedId, ComboBox<StatusMessage> statusMessageControl) {
        statusMessageControl.getItems().clear();
        statusMessageControl.getSelectionModel().clearSelection();

        ChatPlugin chatPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class);

        List<StatusMessage> permittedStatusMessages = chatPlugin.getStatusMessageManager().getPermittedStatusMessages();
        Collections.sort(permittedStatusMessages, Comparator.comparingInt(StatusMessage::getSeq));

        StatusMessage statusMessage;

        // Placeholder entry (id -1) meaning "nothing selected"
        statusMessage = new StatusMessage();
        statusMessage.setTitle(FavoritePttPlugin.getResourceByName("status_messages_nonselected"));
        statusMessage.setId(-1);
        statusMessageControl.getItems().add(statusMessage);
        // Selecting the first item guarantees a value even when selectedId matches no message.
        statusMessageControl.getSelectionModel().selectFirst();

        for (StatusMessage permittedStatusMessage : permittedStatusMessages) {
            statusMessageControl.getItems().add(permittedStatusMessage);

            if (permittedStatusMessage.getId() == selectedId)
                statusMessageControl.getSelectionModel().select(permittedStatusMessage);
        }
    }

    @Override
    public void changed(ObservableValue<? extends StatusMessage> observable, StatusMessage oldValue, StatusMessage newValue) {
        // One listener serves every box, so the box that fired is found by comparing value
        // properties by identity.
        for (Node child : getChildren()) {
            if (child instanceof ComboBox) {
                if (((ComboBox) child).valueProperty() == observable) {
                    onSelectedChange((ComboBox<StatusMessage>) child, newValue);
                    break;
                }
            }
        }
    }

    private void onSelectedChange(ComboBox<StatusMessage> control, StatusMessage statusMessageSelected) {
        Platform.runLater(() -> {

            if (statusMessageSelected == null)
                return;

            if (statusMessageSelected.getId() == -1) {
                // More than two children means the label plus at least two boxes, so the last
                // remaining box is never removed.
                if (getChildren().size() > 2) {
                    getChildren().remove(control);
                    if (itemsCountUpdated != null)
                        itemsCountUpdated.call();
                }
            }

            // A new placeholder box is added only when fewer than four boxes exist and no existing
            // box already shows the placeholder.
            boolean needToAppend = getChildren().size() < STATUS_MESSAGES_MAX_COUNT + 1;
            if (needToAppend) {
                for (Node node : getChildren()) {
                    if (node instanceof ComboBox) {
                        ComboBox<StatusMessage> statusMessagesControl = (ComboBox<StatusMessage>) node;
                        if (statusMessagesControl.getSelectionModel().getSelectedItem() != null && statusMessagesControl.getSelectionModel().getSelectedItem().getId() == -1) {
                            needToAppend = false;
                        }
                    }
                }
            }

            if (needToAppend) {
                getChildren().add(newStatusMessageControl(-1));
            }

            trimSelectedItems();
            if (itemsCountUpdated != null)
                itemsCountUpdated.call();
        });
    }

    /**
     * Skips empty boxes and boxes showing the placeholder, so only real message ids are returned.
     */
    public List<Integer> getStatusMessageIds() {
        List<Integer> result = new ArrayList<>();
        for (Node child : getChildren()) {
            if (child instanceof ComboBox) {
                if (((ComboBox) child).getValue() != null && ((StatusMessage) ((ComboBox) child).getValue()).getId() != -1) {
                    result.add(((StatusMessage) ((ComboBox) child).getValue()).getId());
                }
            }
        }

        return result;
    }

    // Hides from each combo box the messages already selected in the other ones
    private void trimSelectedItems() {
        ChatPlugin chatPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class);

        List<StatusMessage> permittedStatusMessages = chatPlugin.getStatusMessageManager().getPermittedStatusMessages();
        List<Integer> selectedIds = getStatusMessageIds();
        ArrayList<Node> children = new ArrayList<>(getChildren());

        for (Node child : children) {
            if (child instanceof ComboBox) {
                ComboBox<StatusMessage> comboBox = (ComboBox<StatusMessage>) child;
                // The listener is detached while the items are edited, so these edits do not
                // re-enter changed.
                comboBox.valueProperty().removeListener(this);

                StatusMessage selectedValue = comboBox.getValue();
                // First restores any permitted message this box lacks, such as one freed when
                // another box went back to the placeholder.
                List<StatusMessage> notContains = permittedStatusMessages.stream().filter(it -> !comboBox.getItems().contains(it)).collect(Collectors.toList());
                comboBox.getItems().addAll(notContains);

                List<StatusMessage> toRemove = new ArrayList<>();
                for (StatusMessage item : comboBox.getItems()) {
                    // Drops messages chosen in other boxes but keeps this box's own choice.
                    // Example: boxes on ids 3 and 7 leave 7 out of the first and 3 out of the
                    // second, while a placeholder box loses both.
                    if (selectedIds.contains(item.getId()) && comboBox.getValue() != null && comboBox.getValue().getId() != item.getId()) {
                        toRemove.add(item);
                    }
                }

                comboBox.getItems().removeAll(toRemove);
                Collections.sort(comboBox.getItems(), Comparator.comparingInt(StatusMessage::getSeq));

                // The saved value is reapplied because removing and sorting items can change the
                // selection.
                comboBox.setValue(selectedValue);
                comboBox.valueProperty().addListener(this);
            }
        }
    }

    /**
     * Refills every box from the current permitted list and keeps each selection by id; a choice
     * that is no longer permitted falls back to the placeholder.
     */
    public void updateSTMComboboxes() {
        Platform.runLater(()-> {
            for (Node control : getChildren()) {
                if (control instanceof ComboBox) {
                    StatusMessage selectedItem = ((ComboBox<StatusMessage>) control).getSelectionModel().getSelectedItem();
                    ((ComboBox<StatusMessage>) control).valueProperty().removeListener(this);
                    fillSTMComboBox(((selectedItem != null) ? selectedItem.getId() : -1), (ComboBox<StatusMessage>) control);
                    ((ComboBox<StatusMessage>) control).valueProperty().addListener(this);
                }
            }

            trimSelectedItems();
        });
    }
}
