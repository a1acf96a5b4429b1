/*
 * Condition row that lets the user pick a channel by name from a combo box, kept in step with
 * ChannelServiceListener events. The chosen name is turned back into a channel by searching the
 * channel plugin's current list, so a name that is no longer present finds no channel. Validation
 * switches the row off when the selection matches no channel.
 */
package norvivex.dc.component.restrictions;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;

public class ChannelIdConditionView extends AbstractConditionView implements ChannelServiceListener {
    private final ComboBox<String> comboBox;

    public ChannelIdConditionView(final String labelText) {
        super();
        enableCheckBox.setText(labelText);
        enableCheckBox.setSelected(true);

        comboBox = new ComboBox();
        comboBox.setPromptText(Globals.getLocalisedString("select"));
        // Starts empty; only onChannelAdded fills the list.
        comboBox.setItems(FXCollections.observableArrayList());

        removeButton.setText(Globals.getLocalisedString("remove"));
        addValueComponents(comboBox, removeButton);
    }

    @Override
    public void validateAndSetDefaultValueIfNeeded() {
        String stringValue = comboBox.getSelectionModel().getSelectedItem();
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        // Finds the first channel whose name equals the selection and skips null entries. With
        // nothing selected, stringValue is null and equals no name, so channel stays null.
        Channel channel = channelPlugin.getChannels().stream()
                .filter(processedChannel -> processedChannel != null && processedChannel.getName().equals(stringValue))
                .findFirst()
                .orElse(null);

        if (channel == null) {
            CheckBox enableCheckBox = getEnableCheckBox();
            enableCheckBox.setSelected(false);
        }
    }

    @Override
    public void onChannelAdded(final Channel channel) {
        // The list change is posted to the FX thread, where the control can be changed.
        Platform.runLater(() -> comboBox.getItems().add(channel.getName()));
    }

    /**
     * An update leaves the listed name unchanged.
     */
    @Override
    public void onChannelUpdated(final Channel channel) {

    }

    @Override
    public void onChannelRemoved(final Channel channel) {
        // remove takes out only the first matching name, so if a name was listed twice, one copy
        // stays.
        Platform.runLater(() -> comboBox.getItems().remove(channel.getName()));
    }

    public Integer getChannelId() {
        String stringValue = comboBox.getSelectionModel().getSelectedItem();
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel channel = channelPlugin.getChannels().stream()
                .filter(processedChannel -> processedChannel != null && processedChannel.getName().equals(stringValue))
                .findFirst()
                .orElse(null);

        // Returns null instead of throwing when the selection matches no channel.
        return channel != null ? channel.getId() : null;
    }
}
