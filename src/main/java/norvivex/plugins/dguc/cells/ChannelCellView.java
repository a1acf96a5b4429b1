/*
 * Lays out one channel row as a horizontal box holding a thin color strip, the channel name and a
 * user count, in that order. Only the count label is kept as a field, so updateCounter can change
 * the number later without rebuilding the row.
 */
package norvivex.plugins.dguc.cells;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

import org.apache.commons.lang3.StringUtils;

import norvivex.model.Channel;
import norvivex.plugins.bridge.BridgePlugin;

public class ChannelCellView extends HBox {

    private final Label userCountLabel;

    public ChannelCellView(Channel channel, Integer userCount) {
        super(0);

        getStyleClass().add("tree-cell-view");

        // The count is left blank when none is given or the channel is removed; for example, 5
        // users on a removed channel shows "".
        String countEven = (userCount != null && !channel.isRemoved()) ? userCount.toString() : "";
        this.userCountLabel = new Label(countEven);
        userCountLabel.getStyleClass().add("tree-user-count");

        Label channelId = new Label();
        // Zero-padded to three digits, so id 7 becomes "007".
        channelId.setText(String.format("%03d", channel.getId()));
        channelId.getStyleClass().add("tree-channel-id");

        String brProvider = BridgePlugin.getChannelProvider(channel);
        // A non-blank bridge provider adds a suffix: the provider for a top-level channel (parent
        // id 0), otherwise the channel's own id. For example, "Lobby" with provider "X" and parent
        // 0 gives "Lobby / X"; with parent 4 and id 12 it gives "Lobby / 12". With no provider the
        // name is unchanged.
        final String channelName = channel.getName() + (StringUtils.isNotBlank(brProvider)
                ? channel.getParentId() == 0
                    ? " / " + brProvider
                    : " / " + channel.getId()
                : "");

        Label channelLabel = new Label();
        channelLabel.setText(channelName);
        channelLabel.getStyleClass().add("tree-channel-name");

        Region colorRegion = new Region();
        colorRegion.setPrefWidth(3);
        colorRegion.setPrefHeight(14);
        colorRegion.setMaxHeight(14);
        String color = channel.getColor();
        // A null color falls back to transparent, so the strip keeps its width but shows nothing.
        if (color != null) {
            colorRegion.setStyle("-fx-background-color: " + color);
        } else {
            colorRegion.setStyle("-fx-background-color: transparent");
        }

        getChildren().addAll(colorRegion, channelLabel, userCountLabel);
    }


    /**
     * Writes the number as given; the constructor's blanking for removed channels is not applied
     * here.
     */
    public void updateCounter(int channelSize) {
        userCountLabel.setText(channelSize + "");
    }
}
