/*
 * Plugin front end for channels and zones: it owns one ChannelService and forwards nearly every
 * query and command to it, copying the channel and zone collections into new lists before
 * returning them. Lifecycle is driven from outside: onBeforeConnected clears session state and
 * hooks the service into the protocol provider, enable initialises, starts and registers the
 * service as an observer of Globals.SERVICE, and disable undoes these steps in reverse order. The
 * view, icon, name, handler, settings and action-view getters all return null, so the plugin adds
 * no UI of its own.
 */
package norvivex.plugins.channel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.scene.Node;
import javafx.scene.image.Image;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.MultiChannel;
import norvivex.model.User;
import norvivex.model.Zone;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.service.ProtocolProvider;
import norvivex.settings.SettingsPresenter;

public class ChannelPlugin extends Plugin {


    private static final Logger logger = LoggerFactory.getLogger(ChannelPlugin.class.getName());

    /**
     * Created once in the constructor and reused across every enable/disable cycle and every
     * connection.
     */
    private final ChannelService channelService;

    /**
     * Static, so setDebug on any instance changes the flag for all instances, and it can be read
     * across the package.
     */
    protected static boolean DEBUG = false;

    public ChannelPlugin() {
        channelService = new ChannelService();
        mWeight = 1000;
    }

    @Override
    public void onBeforeConnected(ProtocolProvider protocolProvider) {
        // Session state is cleared before the handler is added, so the new connection starts from
        // empty state rather than data left from a previous session.
        channelService.clearSessionState();
        protocolProvider.addProtocolHandler(channelService);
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

    @Override
    public void enable() {



        // The service is initialised and started before it is registered, so it is already running
        // by the time Globals.SERVICE can notify it.
        channelService.init();
        channelService.start();

        Globals.SERVICE.registerObserver(channelService);
        enabled = true;
    }

    @Override
    public void disable() {
        // The flag is cleared and the observer removed before stopping, so the service is not
        // notified while it is being stopped and reset.
        enabled = false;

        Globals.SERVICE.unregisterObserver(channelService);

        channelService.stop();
        channelService.reset();

    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    public Channel getChannel(int channelId) {
        return channelService.getChannel(channelId);
    }


    public List<Channel> getChannels() {
        // Returns a new list, so callers may change it without touching the service's own
        // collection.
        return new ArrayList<>(channelService.getChannels());
    }

    public Set<Integer> getIdSetChannels() {
        final HashSet<Integer> channels = new HashSet<>();
        // Channels sharing an id collapse into one entry, so the set can be smaller than the list
        // from getChannels.
        for (Channel channel : channelService.getChannels()) { channels.add(channel.getId()); }
        return channels;
    }

    public Channel getCurrentChannel() {
        return channelService.getCurrentChannel();
    }

    public int getDefaultChannelIdForCurrentUser() {
        return channelService.getDefaultChannelIdForCurrentUser();
    }

    public int getDefaultChannelId(final User user) {
        return channelService.getDefaultChannelId(user);
    }

    public void joinChannel(int channelId, int userId) {
        channelService.joinChannel(channelId, userId);
    }

    public void joinChannelIfPossible(int channelId) {
        channelService.joinChannelIfPossible(channelId);
    }


    public void removeAllChannels() {
        channelService.removeAllChannels();
    }

    public MultiChannel getMultiChannel(int id) {
        return channelService.getMultiChannel(id);
    }

    public Collection<MultiChannel> getMultiChannels() {
        return channelService.getMultiChannels();
    }

    public void putChannelToMultichannel(Collection<Integer> channels, int multiChannelId) {
        channelService.putChannelToMultichannel(channels, multiChannelId);
    }

    public boolean removeFromMultiChannel(Channel channel) {
        return channelService.removeFromMultiChannel(channel);
    }

    public boolean removeChannelsFromMultiChannel(MultiChannel value, List<Integer> channelIds) {
        return channelService.removeChannelsFromMultiChannel(value,channelIds);
    }

    /**
     * Overloaded on listener type; the compile-time type of the argument picks which registration
     * the service receives.
     */
    public void addListener(ChannelServiceListener listener) {
        channelService.addListener(listener);
    }

    public void addListener(ZoneServiceListener listener) {
        channelService.addListener(listener);
    }

    public void removeListener(ChannelServiceListener listener) {
        channelService.removeListener(listener);
    }

    public void removeListener(ZoneServiceListener listener) {
        channelService.removeListener(listener);
    }

    public List<Zone> getZones() {
        return new ArrayList<>(channelService.getZones());
    }

    public Zone getZone(int id) {
        return channelService.getZone(id);
    }

    public Zone getActiveZone() {
        return channelService.getActiveZone();
    }

    public void setActiveZone(int id) {
        channelService.activateZone(id);
    }

    public boolean channelIsZonePermitted(final Channel channel) {
        return channelService.channelIsZonePermitted(channel);
    }

    public Channel getBroadcastFrom(final int srcUserId, final int destUserId) {
        return channelService.getBroadcastFrom(srcUserId,destUserId);
    }

    public Channel isChannelBroadcast(final int channelId) {
        // Despite the is- prefix, this returns a Channel rather than a boolean.
        return channelService.isChannelBroadcast(channelId);
    }

    public boolean channelIsExists(final int channelId) {
        return channelService.channelIsExists(channelId);
    }

    public boolean isUserIsReallyOnline(final int channelId) {
        return channelService.isUserIsReallyOnline(channelId);
    }

    public String getActualChannelName(final int channelId) {
        return channelService.getActualChannelName(channelId);
    }

    public Channel getProbablyInvisibleChannel(final int channelId) {
        return channelService.getProbablyInvisibleChannel(channelId);
    }

    public List<Channel> getChannelsOnTheServer() {
        return channelService.getChannelsOnTheServer();
    }

    public boolean isEmergencyChannelForbidden(final Channel channel) {
        // A null channel counts as forbidden; otherwise EmergencyPlugin decides by the channel's
        // id.
        return channel == null ||
                EmergencyPlugin.isEmergencyChannelForbidden(channel.getId());

    }

    public String userToSpeakedSourceName(User talkingUser) {
        return channelService.userToSpeakedSourceName(talkingUser);
    }

    public ChannelSoundSettingRepository.ChannelDeviceEntry getChannelSoundEntry(int channelId) {
        return channelService.getChannelSoundEntry(channelId);
    }

    public boolean shortcutVolumeAlreadyExists(final String shortCut) {
        return channelService.shortAlreadyExists(shortCut);
    }

    public boolean isLoadChannelsInProgress() {
        return channelService.isInLoadProgress();
    }

    @Override
    public void setDebug(boolean debug) {
        // Logged at warn level so the switch is recorded even when debug logging is off.
        logger.warn("DEBUG MODE {}", debug ? "ON" : "OFF");
        DEBUG = debug;
    }

}
