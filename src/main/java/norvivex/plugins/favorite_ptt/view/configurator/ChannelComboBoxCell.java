/*
 * Renders a Channel as a list cell. Blank cells show no text or graphic. Other cells show the
 * channel's name, or a localized "channel_with_id" label followed by the id when the name is
 * blank, and id -1 is drawn dimmed.
 */
package norvivex.plugins.favorite_ptt.view.configurator;

import javafx.scene.control.ListCell;

import org.apache.commons.lang3.StringUtils;

import norvivex.model.Channel;
import norvivex.plugins.favorite_ptt.FavoritePttPlugin;

public class ChannelComboBoxCell extends ListCell<Channel> {
    public static final double OPACITY_FOR_EMPTY = 0.5;

    @Override
    public void updateItem(Channel channel, boolean empty) {
        super.updateItem(channel, empty);

        if (!empty && channel != null)
            update(channel);
        else {
            setGraphic(null);
            setText("");
        }
    }

    private void update(Channel channel) {
        String defaultText = String.format("%s: %d", FavoritePttPlugin.getResourceByName("channel_with_id"), channel.getId());
        String text = StringUtils.defaultIfBlank(channel.getName(), defaultText);

        getStyleClass().remove("is_empty");
        // Id -1 is drawn at half opacity (0.5); every other id is fully opaque.
        setOpacity((channel.getId() == -1) ? OPACITY_FOR_EMPTY : 1);

        setText(text);
    }
}
