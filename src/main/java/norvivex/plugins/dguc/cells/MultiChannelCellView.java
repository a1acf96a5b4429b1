/*
 * Builds one row with a color strip and a name label. The label shows the channel name if a
 * channel is given, else the multichannel title, else an empty string.
 */
package norvivex.plugins.dguc.cells;

import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

import norvivex.model.Channel;
import norvivex.model.MultiChannel;

public class MultiChannelCellView extends HBox {

    public MultiChannelCellView(MultiChannel multiChannel, Channel channel) {
        super(0);

        getStyleClass().add("tree-cell-view");
        Label channelLabel = new Label();
        channelLabel.setText(channel != null ? channel.getName() : (multiChannel != null ? multiChannel.getTitle() : ""));
        channelLabel.getStyleClass().add("tree-channel-name");
        Region colorRegion = new Region();
        colorRegion.setPrefWidth(3);
        colorRegion.setPrefHeight(14);
        colorRegion.setMaxHeight(14);
        // Only a channel supplies a color; a multichannel-only row, or a channel with no color,
        // gets transparent.
        String color = channel != null ? (channel.getColor() != null ? channel.getColor() : "transparent") : "transparent";
        colorRegion.setStyle("-fx-background-color: " + color);
        getChildren().addAll(colorRegion, channelLabel);
    }
}
