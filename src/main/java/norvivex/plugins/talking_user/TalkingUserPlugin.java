package norvivex.plugins.talking_user;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.audio.AudioListener;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.cross_server.service_connection.ICrossChannelConnectionService;
import norvivex.plugins.remote_recording.RemoteRecordingPlugin;
import norvivex.settings.SettingsPresenter;

/**
 * Feeds voice traffic into TalkingUserService and exposes its talking-user state to other plugins.
 */
public class TalkingUserPlugin extends Plugin implements AudioListener {
    private final TalkingUserService talkingUserService = new TalkingUserService();
    private User currentUser;
    public TalkingUserPlugin() {
        // The weight places this plugin relative to others; this value only matters when compared
        // with the other plugins' weights.
        mWeight = 1000;
    }

    @Override
    public Node getView() {
        return null;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public SettingsPresenter getSettingsView() {
        return null;
    }

    /**
     * Subscribes the service to changes of the current user so that channel switches close the
     * listening state.
     */
    @Override
    public void onConnected() {
        currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser != null) {
            currentUser.addOnUserChangeListener(talkingUserService);
        }
    }

    /**
     * Removes the same instance that was registered, so a reconnect does not stack listeners.
     */
    @Override
    public void onDisconnected() {
        if (currentUser != null) {
            currentUser.removeOnUserChangeListener(talkingUserService);
            currentUser = null;
        }
    }

    /**
     * The service starts before the audio listener is added, so the first packets find it already
     * started.
     */
    @Override
    public void enable() {
        talkingUserService.init();
        talkingUserService.start();
        Globals.SERVICE.addAudioListener(this);
        enabled = true;
    }

    /**
     * Stops the audio listener first so no packets arrive during stop and reset. Reset also drops
     * every change listener, so subscribers must register again after enable.
     */
    @Override
    public void disable() {
        enabled = false;
        Globals.SERVICE.removeAudioListener(this);
        talkingUserService.stop();
        talkingUserService.reset();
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
     * get the last talking user
     * @param channel channel to check
     * @return user or null
     */
    public User getTalkingUser(Channel channel) {
        return talkingUserService.getTalkingUser(channel);
    }

    public User getLastTalkingUser(Channel channel) {
        return talkingUserService.getLastTalkingUser(channel);
    }

    /**
     * check user on talking
     * @param user user to check
     * @return true in case user is talking now
     */
    public boolean isUserTalking(User user) {
        return talkingUserService.isUserTalking(user);
    }

    /**
     * notify about voice packet was sent
     * @param data          voice data as 'byte' array
     * @param fromUser      talking user
     * @param userChannel   the channel from where the voice was sended or received
     */
    @Override
    public void onVoiceSent(byte[] data, User fromUser, Channel userChannel) {
        // Sent voice is skipped while remote recording of this user is active. This assumes
        // RemoteRecordingPlugin is always present; a null lookup would throw here.
        RemoteRecordingPlugin remoteRecordingPlugin = Globals.SERVICE.getPluginManager().getPlugin(RemoteRecordingPlugin.class);
        if (remoteRecordingPlugin.isRecording(fromUser.getId()))
            return;

        onVoiceReceivedOrSent(fromUser, userChannel);
    }

    /**
     * notify about voice packet was received
     * @param data          voice data as 'byte' array
     * @param fromUser      talking user
     * @param userChannel   the channel from where the voice was sended or received
     */
    @Override
    public void onVoiceReceived(byte[] data, User fromUser, Channel userChannel) {
        RemoteRecordingPlugin remoteRecordingPlugin = Globals.SERVICE.getPluginManager().getPlugin(RemoteRecordingPlugin.class);
        // Muted speakers are skipped unless they are being remotely recorded.
        boolean channelIsMuted = fromUser.isMuted() || userChannel.isMuted();
        if (channelIsMuted && !remoteRecordingPlugin.isRecording(fromUser.getId()))
            return;

        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        if (dgucPlugin != null) {
            ICrossChannelConnectionService crossChannelConnectionService = dgucPlugin.getCrossChannelConnectionService();
            if(crossChannelConnectionService != null) {
                ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                // If the channel belongs to a united group, every channel in the group is marked
                // as talking instead of the source channel alone.
                List<Integer> unitedChannelsByChannel = crossChannelConnectionService.getUnitedChannelIdsByChannel(userChannel);
                if(unitedChannelsByChannel != null) {
                    unitedChannelsByChannel.forEach(cId -> {
                        Channel ch = channelPlugin.getChannel(cId);
                        this.onVoiceReceivedOrSent(fromUser, ch);
                    });
                    // Returns here so the source channel is not counted twice, since it is
                    // expected to be in the united list.
                    return;
                }
            }
        }
        onVoiceReceivedOrSent(fromUser, userChannel);
    }

    /**
     * Notify service about self-talking user received or sent a valid voice pack
     */
    public void onCurrentUserVoiceReceivedOrSent() {
        // Does nothing before onConnected or after onDisconnected, while currentUser is null.
        if (currentUser != null) {
            talkingUserService.onVoiceReceivedOrSent(currentUser, currentUser.getChannel());
        }
    }

    /**
     * Notify service about talking user received or sent a valid voice pack
     * @param user The user that received or sent a voice
     * @param channel Channel of the user
     */
    public void onVoiceReceivedOrSent (User user, Channel channel) {
        talkingUserService.onVoiceReceivedOrSent(user, channel);
    }

    public void addTalkingUserChangeListener(TalkingUserChangeListener listener) {
        talkingUserService.addTalkingUserChangeListener(listener);
    }

    public TalkingUserService getTalkingUserService() {
        return talkingUserService;
    }

    public void removeTalkingUserChangeListener(TalkingUserChangeListener listener) {
        talkingUserService.removeTalkingUserChangeListener(listener);
    }

    public void listenChannelFinished(Channel channel) {
        talkingUserService.listenChannelFinished(channel);
    }
}
