/*
 * Lays out one list row as a channel name label followed by the static and dynamic checkboxes.
 * Each checkbox is bound both ways to the setting's property, so ticking it changes the setting,
 * and a change to the setting, as done by select-all, updates the box.
 */
package norvivex.plugins.call_queue.settings.view;

import javafx.geometry.Insets;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import norvivex.model.CallQueueChannelSetting;

public class ChannelCallQueueSettingsCellView extends HBox
{
    private CallQueueChannelSetting channelSetting;

    private final CheckBox staticChannel = new CheckBox();
    private final CheckBox dynamicChannel = new CheckBox();
    private final Label name = new Label();


    public ChannelCallQueueSettingsCellView(CallQueueChannelSetting channelSetting) {
        this.channelSetting = channelSetting;

        name.setText(this.channelSetting.getChannelName());
        // The checkbox width is read once here rather than bound, so later size changes do not
        // adjust the label.
        name.prefWidthProperty().bind(prefWidthProperty().subtract(staticChannel.getWidth() * 2));

        staticChannel.setTranslateX(10);
        dynamicChannel.setTranslateX(10);

        HBox.setMargin(staticChannel, new Insets(0, 51, 0, 0));
        HBox.setMargin(dynamicChannel, new Insets(0, 35, 0, 35));

        staticChannel.selectedProperty().bindBidirectional(this.channelSetting.acceptStaticCallRequestPropertyProperty());
        dynamicChannel.selectedProperty().bindBidirectional(this.channelSetting.acceptDynamicCallRequestPropertyProperty());

        getChildren().addAll(name, staticChannel, dynamicChannel);

    }

    @Override
    protected double computePrefHeight(double width) {
        // During layout the row's preferred width is set to the offered width minus 10 px, and the
        // name label's width follows that value.
        this.setPrefWidth(width - 10);
        return super.computePrefHeight(width);
    }


    /**
     * Through the bidirectional binding, these setters also update the underlying setting.
     */
    public void setStaticChannel(boolean value) {
        staticChannel.setSelected(value);
    }

    public void setDynamicChannel(boolean  value) {
        dynamicChannel.setSelected(value);
    }

}
