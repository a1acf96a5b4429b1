/*
 * Shows a user's name beside a fixed-width channel label. The label works as a group header: the
 * user's position in the view's sorted list is compared with the previous entry.
 */
package norvivex.plugins.dguc.cells;

import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.dguc.DGUCPluginView;

public class UserCellView extends VBox {

    public UserCellView(DGUCPluginView dgucPluginView, User user) {
        super(0);

        getStyleClass().add("user-cell-view");

        Label userLabel = new Label(user.getName());
        userLabel.getStyleClass().add("user-name");

        Label channelLabel = new Label();
        channelLabel.setPrefWidth(125);
        channelLabel.getStyleClass().add("channel-name");

        Channel channel = user.getChannel();
        // The channel name is shown only for the first user of each channel in the sorted list
        int index = dgucPluginView.getSortedUserList().indexOf(user);
        // For sorted users A (channel 1), B (channel 1) and C (channel 2), A and C show their
        // channel name and B shows none. An index of 0, or -1 for a user not in the list, shows
        // the name.
        if (index > 0 && channel != null && dgucPluginView.getSortedUserList().get(index - 1).getChannel() != null && dgucPluginView.getSortedUserList().get(index - 1)
                .getChannel().getId() == channel.getId()) {
            channelLabel.setText(null);
        } else if (channel != null) {
            channelLabel.setText(user.getChannel().getName().concat(":"));
        }

        getChildren().add(new HBox(0, channelLabel, userLabel));
    }
}
