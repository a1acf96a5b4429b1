/*
 * List cell that draws one emergency user with a reused user item component. A single primary
 * click joins the user's channel, and a secondary click refreshes the shared context menu for that
 * user.
 */
package norvivex.plugins.emergency_acknowledge;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.event.EventType;
import javafx.geometry.Insets;
import javafx.scene.control.ListCell;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import norvivex.Globals;
import norvivex.dc.UserItemComponent;
import norvivex.dc.UserItemFactory;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;

public class UserCell extends ListCell<User> {
    /**
     * One static handler is shared by all cells. It is installed as a ROOT event filter, so it
     * sees every event before the cell's children do and reads the cell from the event source.
     */
    private static final EventHandler<Event> EVENT_HANDLER = event -> {
        if (event.getEventType().equals(MouseEvent.MOUSE_CLICKED)) {
            MouseEvent mouseEvent = (MouseEvent) event;
            Object eventSource = event.getSource();
            if (MouseButton.PRIMARY.equals(mouseEvent.getButton()) && (mouseEvent.getClickCount() == 1) && eventSource instanceof UserCell) {
                User user = ((UserCell) eventSource).getItem();
                if (user != null) {
                    Channel channel = user.getChannel();
                    // A user with no channel gives id 0, which is passed on to
                    // joinChannelIfPossible.
                    int channelId = channel != null ? channel.getId() : 0;
                    ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                    channelPlugin.joinChannelIfPossible(channelId);
                }
            } else if (MouseButton.SECONDARY.equals(mouseEvent.getButton()) && eventSource instanceof UserCell) {
                User user = ((UserCell) eventSource).getItem();
                if (user != null) {
                    UserItemFactory.updateContextMenu(user);
                }
            }
        }
    };

    /**
     * One component per cell, reused as the cell is recycled for other users.
     */
    private final UserItemComponent userItemComponent = UserItemFactory.newUserItem(true);

    public UserCell() {
        this.setPadding(new Insets(0, 10, 0, 10));
        addEventFilter(EventType.ROOT, EVENT_HANDLER);
    }

    @Override
    public void updateItem(User user, boolean empty) {
        super.updateItem(user, empty);
        // Empty or null items clear the component's user, the graphic and the context menu, so a
        // recycled cell shows nothing stale.
        if (user != null && !empty) {
            userItemComponent.setUser(user);
            setContextMenu(UserItemFactory.getContextMenu());
            setGraphic(userItemComponent);
        } else {
            userItemComponent.setUser(null);
            setGraphic(null);
            setContextMenu(null);
        }
    }
}
