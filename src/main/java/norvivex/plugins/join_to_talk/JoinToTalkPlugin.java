package norvivex.plugins.join_to_talk;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.model.Channel;
import norvivex.model.OnUserChangeListener;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.settings.SettingsPresenter;

/**
 * Joins a channel and starts PTT. If the current user is already in the requested channel, PTT is
 * requested immediately; otherwise the channel is joined and PTT is requested once the current
 * user is reported in that channel.
 */
public class JoinToTalkPlugin extends Plugin implements OnUserChangeListener {

    /**
     * The channel being joined; PTT is requested once the current user is in it.
     */
    private volatile Integer channelToStartPtt;

    /**
     * The user this plugin listens on for channel changes.
     */
    private volatile User boundUser;

    public JoinToTalkPlugin() {
            mWeight = 1000;
            pluginToggleButton = new TSPluginToggleButton(getName(), mWeight);
        }

    @Override
    public Node getView() {return null;}

    @Override
    public Image getIcon() {return null;}

    @Override
    public String getName() {return null;}

    @Override
    public ProtocolHandler getProtocolHandler() {return null;}

    @Override
    public SettingsPresenter getSettingsView() {return null;}

    @Override
    public void enable() {
            enabled = true;
            bindCurrentUser();
        }

    @Override
    public void disable() {
            enabled = false;
            unbindUser();
            reset();
        }

    /**
     * The current user may have changed while disconnected, so the listener is bound again.
     */
    @Override
    public void onConnected() {
            if (enabled) {
                bindCurrentUser();
            }
        }

    @Override
    public void onDisconnected() {
            unbindUser();
            // A pending PTT is dropped on disconnect so that joining the channel after
            // reconnecting does not suddenly start talking.
            reset();
        }

    /**
     * Listens on the current user, dropping the listener on a previously bound other user.
     */
    private void bindCurrentUser() {
            final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
            // If the current user changed, the listener comes off the old user before the new one
            // is bound, so callbacks never arrive from both.
            if (currentUser != boundUser) {
                unbindUser();
            }
            if (currentUser != null) {
                // Rebinding the same user adds the listener again; whether that produces a
                // duplicate depends on how User stores its listeners.
                currentUser.addOnUserChangeListener(this);
                boundUser = currentUser;
            }
        }

    /**
     * Removes the listener from the bound user.
     */
    private void unbindUser() {
            // The field is cleared before the listener is removed, so a concurrent bind sees no
            // stale user.
            final User user = boundUser;
            boundUser = null;
            if (user != null) {
                user.removeOnUserChangeListener(this);
            }
        }

    @Override
    public List<UserActionView> createUserActionViews() {
            return null;
        }

    @Override
    public GroupActionView createGroupActionView() {
            return null;
        }

    /**
     * Requests PTT once the current user has arrived in the channel that is being joined.
     */
    @Override
    public void onUserChanged(final User user) {
            final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
            final Channel channel = currentUser != null ? currentUser.getChannel() : null;
            // Only changes of the current user while it is in a channel are acted on; events for
            // other users are ignored.
            if (currentUser == null || user == null || !currentUser.equals(user) || channel == null) {
                return; // not the current user, or not in a channel
            }

            // The volatile field is read once so the check and the comparison use the same value;
            // the unboxed compare also matches ids above the Integer cache range.
            final Integer channelId = channelToStartPtt;
            if (channelId != null && channelId == channel.getId()) {
                // The request is cleared before PTT is asked for, so a further change event in the
                // same channel does not toggle PTT a second time.
                channelToStartPtt = null;
                Globals.SERVICE.getPttManager().requestOrTogglePtt(true, false);
            }
        }

    /**
     * Requests PTT in the given channel, joining it first if the current user is in another one.
     */
    public void joinAndTalk(final int channelId) {
        final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        final Channel channel = currentUser != null ? currentUser.getChannel() : null;
        // With no current user or no channel, nothing is requested and no pending join is
        // recorded.
        if (channel == null) {
            return; // no current user or not in a channel
        }

        if (channel.getId() == channelId) {
            Globals.SERVICE.getPttManager().requestOrTogglePtt(true, false);
        } else {
            // The pending channel is set before the join starts, so a change event that arrives
            // during the join already finds it.
            channelToStartPtt = channelId;
            final ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
            channelPlugin.joinChannelIfPossible(channelId);
        }
    }

    /**
     * Drops a pending PTT request.
     */
    public void reset() {
            channelToStartPtt = null;
        }

}
