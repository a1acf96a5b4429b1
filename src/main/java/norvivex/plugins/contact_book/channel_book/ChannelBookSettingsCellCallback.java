package norvivex.plugins.contact_book.channel_book;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

import norvivex.model.Channel;

/**
 * Cell factory for the two channel lists of the channel book settings: each row shows the
 * channel's name.
 */
public class ChannelBookSettingsCellCallback implements Callback<ListView<Channel>, ListCell<Channel>> {

    @Override
    public ListCell<Channel> call(ListView<Channel> param) {
        return new ListCell<>() {
            @Override
            protected void updateItem(Channel channel, boolean empty) {
                super.updateItem(channel, empty);
                setText(empty || channel == null ? null : channel.getName());
            }
        };
    }
}
