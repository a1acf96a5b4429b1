/*
 * Asks where a channel being released should go: to a parent picked from the other known channels,
 * or, through the checkbox, to the DEFAULT_CHANNEL option. The combo box is bound to the checkbox
 * so only one choice is active at a time. On confirm the converter returns a map with exactly one
 * of PARENT_CHANNEL or DEFAULT_CHANNEL, and it returns null for cancel.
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
import javafx.scene.control.TreeItem;
import javafx.scene.layout.VBox;

import norvivex.model.Channel;
import norvivex.plugins.dguc.DGUCPlugin;

public class ReleaseDialog extends DGUCDialog {
    public ReleaseDialog(Channel channel, HashMap<Integer, TreeItem<Channel>> channelMap) {
        this.setTitle(DGUCPlugin.getResourceByName("release_channel"));
        this.setHeaderText(String.format("%s \n%s",
                DGUCPlugin.getResourceByName("release_selected_channel"), channel.getName()));
        final ButtonType okButtonType = new ButtonType(DGUCPlugin.getResourceByName("release_channel"), ButtonBar.ButtonData.OK_DONE);
        this.getDialogPane().getButtonTypes().addAll(okButtonType, ButtonType.CANCEL);

        final ObservableList<Channel> channels = FXCollections.observableArrayList();
        // The channel being released is left out by id, so it cannot be chosen as its own parent.
        channelMap.values().forEach(treeItem -> {
            if (treeItem.getValue().getId() != channel.getId())
                channels.add(treeItem.getValue());
        });

        final CheckBox defaultChannelCheckBox = new CheckBox(DGUCPlugin.getResourceByName("move_to_previous_channel"));

        final ComboBox<Channel> parentChannelComboBox = new ComboBox<>();
        parentChannelComboBox.setPrefWidth(250);
        parentChannelComboBox.setItems(channels);
        // Preselects whichever channel the map's value iteration yields first.
        parentChannelComboBox.getSelectionModel().select(0);
        // The binding disables the picker whenever the box is ticked, so the converter reads the
        // picker only when it is active.
        parentChannelComboBox.disableProperty().bind(defaultChannelCheckBox.selectedProperty());

        final VBox vBox = new VBox(6, new Label(DGUCPlugin.getResourceByName("parent_channel")), defaultChannelCheckBox, parentChannelComboBox);
        vBox.setPadding(new Insets(20, 150, 10, 10));

        this.getDialogPane().setContent(vBox);

        this.setResultConverter(dialogButton -> {
            if (dialogButton == okButtonType) {
                final Map<DialogKeys, String> map = new HashMap<>();
                // A ticked box stores DEFAULT_CHANNEL with an empty value as a marker, and
                // PARENT_CHANNEL is then absent from the map.
                if (defaultChannelCheckBox.isSelected()) map.put(DialogKeys.DEFAULT_CHANNEL, "");
                else {
                    int channelId = parentChannelComboBox.getSelectionModel().getSelectedItem().getId();
                    map.put(DialogKeys.PARENT_CHANNEL, String.valueOf(channelId));
                }
                return map;
            }
            return null;
        });
    }
}
