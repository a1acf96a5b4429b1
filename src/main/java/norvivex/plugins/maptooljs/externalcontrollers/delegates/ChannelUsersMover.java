package norvivex.plugins.maptooljs.externalcontrollers.delegates;

import de.vontis.vontis.NorvivexProto;

import java.util.List;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.service.MessageType;

/**
 * This class listens on the channelCreated event. By starting it via the moveUsersOnChannelAdded,
 * users, that were provided, will be moved to created channel.
 */
class ChannelUsersMover implements ChannelServiceListener {

    /**
     * Guards onChannelAdded so channels created before moveUsersOnChannelAdded is called are
     * ignored.
     */
    private boolean started = false;

    private List<User> users;

    /**
     * Constructor.
     */
    public ChannelUsersMover() {
        // Registers at construction, so the listener receives channel events from the start even
        // while idle.
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.addListener(this);
    }

    /**
     * Start the change listener. New created channel will trigger onChannelAdded method. If channel was created, all provided users
     * will be moved to the channel.
     *
     * @param users list with users
     */
    public void moveUsersOnChannelAdded(List<User> users) {
        // Stores the caller's list itself; later changes to that list before the channel arrives
        // affect who is moved.
        this.users = users;
        started = true;
    }

    @Override
    public void onChannelAdded(Channel channel) {
        // Only the first channel added after start receives the users; the listener then
        // unregisters, so one instance handles one move.
        if (!started) return;
        users.forEach(user -> moveUserToChannel(channel, user));
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.removeListener(this);
        started = false;
    }

    @Override
    public void onChannelUpdated(Channel channel) {
    }

    @Override
    public void onChannelRemoved(Channel channel) {
    }

    /**
     * Null or offline users are skipped because a UserState move needs the user's live session.
     */
    private void moveUserToChannel(Channel channel, User user) {
        if (user == null || !user.isOnline()) {
            return;
        }

        NorvivexProto.UserState.Builder userState = NorvivexProto.UserState.newBuilder()
                .setChannelId(channel.getId())
                .setUserId(user.getId())
                .setSession(user.getSession());
        Globals.SERVICE.getConnectionManager().sendMessage(MessageType.UserState, userState);
    }

}
