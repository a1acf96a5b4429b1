/*
 * Converts a Channel to display text in one direction only: null becomes an empty string, a blank
 * name falls back to the localized label followed by ": " and the id, and fromString always
 * returns null.
 */
package norvivex.plugins.favorite_ptt.view.configurator;

import javafx.util.StringConverter;

import org.apache.commons.lang3.StringUtils;

import norvivex.model.Channel;
import norvivex.plugins.favorite_ptt.FavoritePttPlugin;

public class ChannelStringConverter extends StringConverter<Channel> {
    @Override
    public String toString(Channel channel) {
        String string = "";
        if (channel != null) {
            String defaultText = String.format("%s: %d", FavoritePttPlugin.getResourceByName("channel_with_id"), channel.getId());
            string = StringUtils.defaultIfBlank(channel.getName(), defaultText);
        }

        return string;
    }

    @Override
    public Channel fromString(String string) {
        return null;
    }
}
