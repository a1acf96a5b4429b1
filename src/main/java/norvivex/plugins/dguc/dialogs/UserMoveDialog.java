/*
 * Asks for confirmation before selected users are moved into a target channel, with an option to
 * make a new dynamic channel with a typed name. It mirrors the move mode of ChannelMergeDialog and
 * uses the inherited name check to enable or disable the confirm button. The onlyCreate flag
 * forces the dynamic option on and locks it. On confirm it returns the dynamic flag and the
 * cleaned-up name, and it returns null for any other button.
 */
package norvivex.plugins.dguc.dialogs;

import java.util.HashMap;
import java.util.Map;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.components.DGUCDialogTextField;

public class UserMoveDialog extends DGUCDialog {
    private final static int CHANNEL_NAME_MAX_LENGTH = 50;

    public UserMoveDialog(Channel targetChannel, boolean onlyCreate) {
        this.setTitle(DGUCPlugin.getResourceByName("move_users"));
        String headerText = DGUCPlugin.getResourceByName("move_selected_users_to_channel");
        String targetChannelName = targetChannel.getName();
        // Names longer than 50 characters are cut to 50 and given "...", so a 60 character name
        // shows as 53 characters.
        if (targetChannelName.length() > CHANNEL_NAME_MAX_LENGTH) {
            targetChannelName = targetChannelName.substring(0, CHANNEL_NAME_MAX_LENGTH);
            targetChannelName += "...";
        }
        headerText = String.format("%s \n%s", headerText, targetChannelName);
        this.setHeaderText(headerText);
        final ButtonType cancelButtonType = new ButtonType(Globals.mBundle.getString("cancel"), ButtonBar.ButtonData.CANCEL_CLOSE);
        final ButtonType okButtonType = new ButtonType(DGUCPlugin.getResourceByName("move"), ButtonBar.ButtonData.OK_DONE);
        this.getDialogPane().getButtonTypes().addAll(okButtonType, cancelButtonType);

        final TextField channelTextField = new DGUCDialogTextField();
        channelTextField.setDisable(true);
        channelTextField.setPrefWidth(250);
        channelTextField.setPromptText(DGUCPlugin.getResourceByName("channel_name"));
        channelTextField.getStyleClass().add("dgcu-textfield");

        final CheckBox dynamicChannelCheckBox = new CheckBox(DGUCPlugin.getResourceByName("make_dynamic_channel"));
        dynamicChannelCheckBox.getStyleClass().add("dgcu-checkbox");
        dynamicChannelCheckBox.selectedProperty().addListener((observable, oldValue, newValue) -> {
            channelTextField.setDisable(!dynamicChannelCheckBox.isSelected());
            errorLabel.setVisible(dynamicChannelCheckBox.isSelected());
            // The button is disabled before the name check so that the check can enable it again
            // for a valid name; unticking enables it and hides the error.
            this.getDialogPane().lookupButton(okButtonType).setDisable(observable.getValue());
            if (observable.getValue()) {
                checkChannelName(channelTextField.getText(), okButtonType);
                // Focus is requested through runLater so the field is focused after the current
                // selection change has been handled.
                Platform.runLater(channelTextField::requestFocus);
            }
        });
        channelTextField.textProperty().addListener((observable, oldValue, newValue) ->
                checkChannelName(observable.getValue(), okButtonType)
        );

        // The listeners are registered first, so this setSelected call fires one, which enables
        // the field, shows the empty-name error, disables the confirm button and focuses the
        // field.
        if (onlyCreate) dynamicChannelCheckBox.setSelected(true);
        // The box is locked when a channel must be created, or when the target channel is
        // temporary.
        dynamicChannelCheckBox.setDisable(onlyCreate || targetChannel.isTemporary());

        final VBox vBox = new VBox(6, dynamicChannelCheckBox, channelTextField, errorLabel);
        vBox.setPadding(new Insets(20, 150, 10, 10));

        this.getDialogPane().setContent(vBox);
        this.setResultConverter(dialogButton -> {
            if (dialogButton == okButtonType) {
                final Map<DialogKeys, String> map = new HashMap<>();
                map.put(DialogKeys.MAKE_DYNAMIC, String.valueOf(dynamicChannelCheckBox.isSelected()));
                map.put(DialogKeys.CHANNEL_NAME,
                        channelTextField.getText().trim().replaceAll("\\s+", " "));
                return map;
            }
            return null;
        });
    }
}
