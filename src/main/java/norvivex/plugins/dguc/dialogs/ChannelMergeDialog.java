/*
 * Builds the modal that either merges selected channels under a chosen parent or moves them into a
 * given target channel, depending on whether the target argument is null. The constructor fills
 * the header and buttons for the chosen mode and lays out an optional dynamic channel name field.
 * Its listeners reuse the inherited name check to keep the confirm button and the error label in
 * step with the text. When the confirm button closes the dialog, the converter returns the parent
 * id, the dynamic flag and a cleaned-up channel name as strings.
 */
package norvivex.plugins.dguc.dialogs;

import java.util.HashMap;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.components.DGUCDialogTextField;

public class ChannelMergeDialog extends DGUCDialog {
    /**
     * Longest target name shown in the header before it is cut, for example a 60 character name
     * becomes its first 50 characters plus "...".
     */
    private final static int CHANNEL_NAME_MAX_LENGTH = 50;

    public ChannelMergeDialog(Channel targetChannel,
                              HashMap<Integer, TreeItem<Channel>> channelMap
    ) {
        // A null target selects merge mode for the title, the header, the confirm label and the
        // parent picker below, while a non-null target selects move mode.
        setTitle(DGUCPlugin.getResourceByName(targetChannel == null ? "merge_channels" : "move_channels"));

        String headerText;
        if (targetChannel != null) {
            String targetChannelName = targetChannel.getName();
            if (targetChannelName.length() > CHANNEL_NAME_MAX_LENGTH) {
                targetChannelName = targetChannelName.substring(0, CHANNEL_NAME_MAX_LENGTH);
                targetChannelName += "...";
            }
            headerText = String.format("%s \n%s", DGUCPlugin.getResourceByName("move_selected_channels_to"), targetChannelName);
            setHeaderText(headerText);
        } else {
            headerText = DGUCPlugin.getResourceByName("merge_selected_channels");
            setHeaderText(headerText);
        }
        final ButtonType cancelButtonType = new ButtonType(Globals.mBundle.getString("cancel"), ButtonBar.ButtonData.CANCEL_CLOSE);
        final ButtonType okButtonType = new ButtonType(DGUCPlugin.getResourceByName(targetChannel == null ? "merge" : "move"), ButtonBar.ButtonData.OK_DONE);
        // The confirm button is disabled and enabled by lookup on this ButtonType, so both
        // listeners and the result converter compare against this same instance.
        this.getDialogPane().getButtonTypes().addAll(okButtonType, cancelButtonType);

        final ComboBox<Channel> parentChannelComboBox = new ComboBox<>();
        parentChannelComboBox.setPrefWidth(250);

        // Create layout components
        final CheckBox dynamicChannelCheckBox = new CheckBox(DGUCPlugin.getResourceByName("make_dynamic_channel"));
        final TextField channelTextField = new DGUCDialogTextField();
        channelTextField.setPromptText(DGUCPlugin.getResourceByName("channel_name"));
        channelTextField.setPrefWidth(250);
        // The name field starts disabled and only becomes editable once the dynamic channel box is
        // ticked.
        channelTextField.setDisable(true);
        channelTextField.getStyleClass().add("dgcu-textfield");

        final VBox vbox = new VBox(6, dynamicChannelCheckBox, channelTextField, errorLabel);
        vbox.setPadding(new Insets(20, 150, 10, 10));

        // Add listeners
        dynamicChannelCheckBox.selectedProperty().addListener((observable, oldValue, newValue) -> {
            channelTextField.setDisable(!dynamicChannelCheckBox.isSelected());
            errorLabel.setVisible(dynamicChannelCheckBox.isSelected());
            // The button is disabled before the name check runs so that a valid existing name can
            // enable it again on the next line; in the other order, ticking the box would always
            // leave the button disabled. Unticking enables it and hides the error.
            this.getDialogPane().lookupButton(okButtonType).setDisable(observable.getValue());
            if (observable.getValue()) checkChannelName(channelTextField.getText(), okButtonType);
        });
        channelTextField.textProperty().addListener((observable, oldValue, newValue) ->
                checkChannelName(observable.getValue(), okButtonType)
        );

        // Only merge mode adds the parent label and picker at the top, above the checkbox.
        if (targetChannel == null) {
            vbox.getChildren().add(0, new Label(DGUCPlugin.getResourceByName("parent_channel")));
            vbox.getChildren().add(1, parentChannelComboBox);

            final ObservableList<Channel> channels = FXCollections.observableArrayList();
            // The channels come from the map's values in HashMap iteration order, so which channel
            // index 0 preselects depends on that order.
            channelMap.values().forEach(treeItem -> channels.add(treeItem.getValue()));
            parentChannelComboBox.setItems(channels);
            parentChannelComboBox.getSelectionModel().select(0);
        } else {
            // In move mode a temporary target channel disables the dynamic channel option.
            dynamicChannelCheckBox.setDisable(targetChannel.isTemporary());
        }

        this.getDialogPane().setContent(vbox);

        setResultConverter(dialogButton -> {
            if (dialogButton == okButtonType) {
                // Move mode stores an empty string as the parent id, because the target is already
                // known to the caller.
                final String parentChannelId = targetChannel == null ?
                        String.valueOf(parentChannelComboBox.getSelectionModel().getSelectedItem().getId()) : "";

                final Map<DialogKeys, String> map = new HashMap<>();
                map.put(DialogKeys.PARENT_CHANNEL, parentChannelId);
                map.put(DialogKeys.MAKE_DYNAMIC, String.valueOf(dynamicChannelCheckBox.isSelected()));
                map.put(DialogKeys.CHANNEL_NAME,
                        channelTextField.getText().trim().replaceAll("\\s+", " "));
                return map;
            }
            return null;
        });
    }

}
