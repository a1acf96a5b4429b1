/*
 * Tracks who is speaking in each channel from voice-packet notifications and tells registered
 * listeners when a channel's speaker starts, changes or goes silent. Each packet updates a
 * TalkingUserInfo entry held in two maps, one keyed by channel id and one keyed by user id, and
 * the same object is often shared between them. A Ticker task started in start() with
 * VOICE_PACKET_LIFE_TIME + 200 = 500 ms runs notifyIfTimeout, which clears entries whose last
 * packet is more than 400 ms old. Every UI property change and every listener call happens inside
 * Platform.runLater. Until start() has run, getChannelOrIndCall always reports the real channel.
 */
package norvivex.plugins.talking_user;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ticker.Ticker;
import norvivex.model.Channel;
import norvivex.model.OnUserChangeListener;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.service.LifecycleService;

/**
 * Service to extracts and compares 'talking user' from a channel and detects when currently active speaker has changed.
 */
public class TalkingUserService implements LifecycleService, OnUserChangeListener {
    private static final Logger logger = LoggerFactory.getLogger(TalkingUserService.class.getName());
    /**
     * The number of milliseconds a packet keeps its user counted as talking. The other windows
     * derive from it: 400 ms for expiry, 500 ms for the timer, and 950 ms for the early-return
     * window in onVoiceReceivedOrSent.
     */
    public static final int VOICE_PACKET_LIFE_TIME = 300;
    private static final Comparator<TalkingUserInfo> TALKING_USER_INFO_COMPARATOR = (o1, o2) -> {
        long l = o2.getLastVoicePacketTime() - o1.getLastVoicePacketTime();
        return l == 0 ? 0 : (l > 0 ? 1 : -1);
    };

    /**
     * Copy-on-write, so listeners can be added or removed while a runLater block iterates over
     * them.
     */
    private final Set<TalkingUserChangeListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Maps a user id to that user's latest entry; the same object may also sit in talkingChannels.
     */
    private final Map<Integer, TalkingUserInfo> talkingUsers = new ConcurrentHashMap<>();
    
    // channel id as key, talking user as value.
    private final Map<Integer, TalkingUserInfo> talkingChannels = new ConcurrentHashMap<>();
    private int lastChannelId = -1;
    /**
     * Checked by the timer task, so a tick that fires after stop() does nothing.
     */
    private volatile boolean started;
    private Future<?> timerTask;
    /**
     * Set in start() and cleared in stop(); while it is null, getChannelOrIndCall returns the
     * channel unchanged.
     */
    private IndividualCallManager individualCallManager;
    private User currentUser;

    @Override
    public void init() {
        // nothing
    }

    @Override
    public void start() {
        // started is set before the timer starts so that the first tick is not skipped.
        started = true;
        startTimer();
        IndividualCallPlugin individualCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        individualCallManager = individualCallPlugin.getManager();
        currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
    }

    @Override
    public void stop() {
        stopTimer();
        started = false;
        individualCallManager = null;
    }

    @Override
    public void reset() {
        // Listeners are cleared too, so anyone registered must register again after a reset.
        listeners.clear();
        talkingUsers.clear();
        talkingChannels.clear();
    }

    /**
     * get the last talking user
     * @param channel channel to check
     * @return user or null
     */
    public User getTalkingUser (Channel channel) {
        return getTalkingUser(channel, false);
    }

    public User getTalkingUser (Channel channel, boolean lastTU) {
        if (channel == null)
            return null;
        // The channel's entry is returned even after its packet has gone stale, until the timer
        // removes it; isUserTalking applies the 300 ms window instead.
        TalkingUserInfo talkingUserInfo = talkingChannels.get(channel.getId());
        if (talkingUserInfo != null) {
            return Globals.SERVICE.getUserManager().getUser(talkingUserInfo.getUserId());
        }
        return null;
    }

    public User getLastTalkingUser (Channel channel) {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        // Returns null when either the channel or the current user is missing; otherwise it reads
        // the same channel entry as getTalkingUser.
        return channel != null && currentUser != null ? getTalkingUser(channel, currentUser.getChannel() == channel || channel.isListening()) : null;
    }

    /**
     * check user on talking
     * @param user user to check
     * @return true in case user is talking now
     */
    public boolean isUserTalking(User user) {
        if (user == null)
            return false;
        // Talking means an entry exists and its last packet is at most 300 ms old; a packet 250 ms
        // ago counts, one 301 ms ago does not.
        TalkingUserInfo talkingUserInfo = talkingUsers.get(user.getId());
        return isTalkingUserInfoValid(talkingUserInfo);
    }

    /**
     * Synchronized so that concurrent packets do not both create an entry for one channel or
     * interleave the in-place updates below.
     */
    public synchronized void onVoiceReceivedOrSent(User user, Channel channel) {
        if (user == null || channel == null)
            return;
        TalkingUserInfo talkingUserInfo = talkingChannels.get(channel.getId());

        // The same user as the channel's current entry, so the entry object is reused and updated
        // in place.
        if (talkingUserInfo != null && talkingUserInfo.getUserId() == user.getId()) {
            // Here the user id already matches, so the entry is put back into both maps only when
            // its channel id differs or more than 300 ms have passed since its last packet;
            // otherwise the method returns early.
            if (talkingUserInfo.getUserId() != user.getId() || talkingUserInfo.getChannelId() != channel.getId()
                    || System.currentTimeMillis() - talkingUserInfo.getLastVoicePacketTime() > VOICE_PACKET_LIFE_TIME) {
                talkingUsers.put(user.getId(), talkingUserInfo);
                talkingChannels.put(channel.getId(), talkingUserInfo);

            } else if (System.currentTimeMillis() - talkingUserInfo.getLastVoicePacketTime() <= VOICE_PACKET_LIFE_TIME + 650) {
                // the same userId, channelId and last packet is still considered actual - ignore for now and wait for timeout
                return;
            }
            // Reached only after a gap of more than 300 ms. With packets every 20 ms, the time is
            // refreshed about every 300 ms and the packets in between return early, so the 400 ms
            // expiry check still sees an ongoing speaker.
            talkingUserInfo.setLastVoicePacketTime(System.currentTimeMillis());
            ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
            // oldChannel is read before the channel id is overwritten below, so listeners get the
            // entry's previous channel.
            Channel oldChannel = channelPlugin.getChannel(talkingUserInfo.getChannelId());

            talkingUserInfo.setUserId(user.getId());
            talkingUserInfo.setChannelId(channel.getId());

            // Hidden users are tracked and reported to listeners but do not set the channel's
            // talking name or their own talking flag.
            if (user.isVisible()) {
                Platform.runLater(() -> {
                    channel.talkingUserNameProperty().setValue(user.getName());
                    user.talkingProperty.setValue(true);
                });
            }

            // Each refresh is reported again as a change; the last talking user is looked up when
            // the runLater block runs, not at this point.
            Platform.runLater(() ->
                    listeners.forEach(listener ->
                            listener.onTalkingUserChanged(getChannelOrIndCall(user, channel), oldChannel, user, getLastTalkingUser(channel))));
        } else {
            // A new speaker for this channel, or no entry yet: the previous speaker is captured
            // before a fresh entry replaces theirs.
            User oldUser = getTalkingUser(channel);
            talkingUserInfo = new TalkingUserInfo();
            talkingUserInfo.setUserId(user.getId());
            talkingUserInfo.setChannelId(channel.getId());
            talkingUserInfo.setLastVoicePacketTime(System.currentTimeMillis());
            talkingUsers.put(user.getId(), talkingUserInfo);
            // The previous speaker's entry leaves talkingChannels here but stays in talkingUsers
            // until it expires, at which point only their talking flag is cleared.
            talkingChannels.put(channel.getId(), talkingUserInfo);

            if (user.isVisible()) {
                Platform.runLater(() -> {
                    channel.talkingUserNameProperty().setValue(user.getName());
                    user.talkingProperty.setValue(true);
                });
            }

            // A new speaker is reported with a null previous channel.
            Platform.runLater(() ->
                    listeners.forEach(listener -> listener.onTalkingUserChanged(getChannelOrIndCall(user, channel), null, user, oldUser)));
        }
    }

    /**
     * Returns null instead of the channel while an individual call is active and the packet comes
     * from the current user or from the call's participant.
     */
    private Channel getChannelOrIndCall(User user, Channel channel) {
        return user != null
                && currentUser != null
                && individualCallManager != null
                && individualCallManager.isInCall()
                && individualCallManager.getActiveCall() != null
                && individualCallManager.getActiveCall().getParticipant() != null
                && (user.getId() == currentUser.getId() || individualCallManager.getActiveCall().getParticipant().getId() == user.getId())
            ? null : channel;
    }

    /**
     * Runs on each tick and collects expired entries from both maps into one set, so an entry
     * shared by both maps is handled once; removal and notification then happen on the JavaFX
     * thread.
     */
    private void notifyIfTimeout() {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);

        final Set<TalkingUserInfo> expiredSet = new HashSet<>();
        checkTalkingUserInfoAsExpired(talkingChannels.values(), expiredSet);
        checkTalkingUserInfoAsExpired(talkingUsers.values(), expiredSet);

        Platform.runLater(() -> {
            for (TalkingUserInfo talkingUserInfo : expiredSet) {
                User oldUser = Globals.SERVICE.getUserManager().getUser(talkingUserInfo.getUserId());
                Channel oldChannel = channelPlugin.getChannel(talkingUserInfo.getChannelId());
                // Removal requires this exact entry, so an entry that replaced this one for the
                // same channel or user in the meantime stays.
                boolean channelCleared = talkingChannels.remove(talkingUserInfo.getChannelId(), talkingUserInfo);
                boolean userCleared = talkingUsers.remove(talkingUserInfo.getUserId(), talkingUserInfo);
                // The channel name and the user's flag are each cleared only when the matching
                // map's entry was actually removed.
                if (channelCleared && oldChannel != null) {
                    oldChannel.talkingUserNameProperty().setValue("");
                }
                if (userCleared && oldUser != null) {
                    oldUser.talkingProperty.setValue(false);
                }
                // Listeners hear only about channels whose entry was removed here, with a null
                // current channel and a null current user.
                if (channelCleared) {
                    listeners.forEach(listener -> listener.onTalkingUserChanged(null, oldChannel, null, oldUser));
                }
                // Equal times mark the entry as handled, so later ticks skip it until a new packet
                // moves lastVoicePacketTime.
                talkingUserInfo.setLastCheckTimeoutTime(talkingUserInfo.getLastVoicePacketTime());
            }
        });
    }

    private void checkTalkingUserInfoAsExpired(Collection<TalkingUserInfo> check, Set<TalkingUserInfo> expired) {
        for (TalkingUserInfo talkingUserInfo : check) {
            // Expired means not yet handled and more than 400 ms since the last packet; a packet
            // at t=1000 counts as expired for checks after t=1400.
            if (talkingUserInfo.getLastVoicePacketTime() != talkingUserInfo.getLastCheckTimeoutTime()
                    && System.currentTimeMillis() - talkingUserInfo.getLastVoicePacketTime() > VOICE_PACKET_LIFE_TIME + 100) {
                expired.add(talkingUserInfo);
            }
        }
    }

    private boolean isTalkingUserInfoValid(TalkingUserInfo talkingUserInfo) {
        return talkingUserInfo != null && System.currentTimeMillis() - talkingUserInfo.getLastVoicePacketTime() <= VOICE_PACKET_LIFE_TIME;
    }

    private void startTimer() {
        Ticker.stop(timerTask);
        timerTask = Ticker.start(() -> {
            if (!started)
                return;
            notifyIfTimeout();
        }, VOICE_PACKET_LIFE_TIME + 200);
    }

    private void stopTimer() {
        Ticker.stop(timerTask);
    }

    protected void addTalkingUserChangeListener(TalkingUserChangeListener listener) {
        listeners.add(listener);
    }

    protected void removeTalkingUserChangeListener(TalkingUserChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onUserChanged(User user) {
        if (user.isChanged(1)) {
            Channel channel = user.getChannel();
            if (channel != null) {
                listenChannelFinished(channel);
            }
            lastChannelId = user.getInternalChannelId();
        }
    }

    public void listenChannelFinished(Channel channel) {
        // Listeners are told only when the channel is no longer listened to, with the channel
        // passed as the previous one and all other arguments null.
        if (!channel.isListening()) {
            final Channel fchannel = channel;
            Platform.runLater(
                () -> listeners.forEach(
                    listener -> listener.onTalkingUserChanged(null, fchannel, null, null)));
        }
    }
}
