/*
 * Links one FavoritePtt configuration to its CanvasFPTTview and to a FavoritePttHandler picked by
 * type in the constructor. Channel change, talking-user and status-message events come in through
 * the listener methods and become the view's sound state, who-is-talking text and status box.
 * start() subscribes to the target channel, to the listen channels, to the handler and, for STATIC
 * buttons, to status messages; stop() undoes these and makes non-STATIC buttons forget their
 * channel. Presses and releases on the view go straight to the handler. Who-is-talking updates are
 * throttled by a 700 ms timer coordinated through volatile fields.
 */
package norvivex.plugins.favorite_ptt.view.workspace.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Consumer;

import javafx.application.Platform;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.model.Channel;
import norvivex.model.ChannelChangeListener;
import norvivex.model.User;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.chat2.ChatPlugin;
import norvivex.plugins.chat2.message.status_message.StatusMessage;
import norvivex.plugins.chat2.message.status_message.StatusMessageListener;
import norvivex.plugins.chat2.message.status_message.StatusMessageManager;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.FavoritePttState;
import norvivex.plugins.favorite_ptt.view.workspace.PttViewController;
import norvivex.plugins.favorite_ptt.view.workspace.composite.CompositeFavoritePttView;
import norvivex.plugins.favorite_ptt.view.workspace.simple.handler.ChannelListenFavoritePttHandler;
import norvivex.plugins.favorite_ptt.view.workspace.simple.handler.DynamicChannelFavoritePttHandler;
import norvivex.plugins.favorite_ptt.view.workspace.simple.handler.EmergencyChannelFavoritePttHandler;
import norvivex.plugins.favorite_ptt.view.workspace.simple.handler.FavoritePttHandler;
import norvivex.plugins.favorite_ptt.view.workspace.simple.handler.LXRCallFavoritePttHandler;
import norvivex.plugins.favorite_ptt.view.workspace.simple.handler.MPTVFavoritePttHandler;
import norvivex.plugins.favorite_ptt.view.workspace.simple.handler.PTVFavoritePttHandler;
import norvivex.plugins.favorite_ptt.view.workspace.simple.handler.SipCallFavoritePttHandler;
import norvivex.plugins.favorite_ptt.view.workspace.simple.handler.StaticChannelFavoritePttHandler;
import norvivex.plugins.favorite_ptt.view.workspace.simple.handler.TetraCallFavoritePttHandler;
import norvivex.plugins.permission.PermissionPlugin;
import norvivex.plugins.talking_user.TalkingUserPlugin;

public class FavoritePttViewController implements PttViewController, ChannelChangeListener, StatusMessageListener {
    /**
     * channel to which this ptt button is assigned.
     */
    private Channel channel;

    private final FavoritePtt favoritePtt;
    /**
     * Identity-based and synchronized: channels are tracked by reference rather than equals, so
     * unsubscribing removes exactly the instances that received this listener.
     */
    private final Set<Channel> subscribedListenChannels = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<Channel, Boolean>()));

    /**
     * filters out extra highlighting when someone talks too fast.
     */
    private volatile long lastTalkTime = 0;
    /**
     * Non-null while a delayed who-is-talking update is pending; it is volatile because the FX
     * thread clears it from the timer callback.
     */
    private volatile Timer showTimer = null;
    /**
     * lastUserText is the text last shown; newUserText is the text queued for the next show.
     */
    private volatile String lastUserText;
    private volatile String newUserText;

    private final CanvasFPTTview favoritePttView;
    private final FavoritePttHandler favoritePttHandler;

    public FavoritePttViewController(
            FavoritePtt favoritePtt,
            CompositeFavoritePttView compositeFavoritePttView
    ) {
        this.favoritePtt = favoritePtt;
        // Only STATIC buttons resolve a channel at construction; for other types channel stays
        // null until setTargetChannel or start supplies one.
        if (favoritePtt.getType() == FavoritePtt.Type.STATIC) {
            ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
            channel = channelPlugin.getChannel(favoritePtt.getChannelId());
        }

        // The channel's color takes precedence over the color stored in the favorite.
        String color = channel != null ? channel.getColor() : null;
        favoritePttView = new CanvasFPTTview(
                favoritePtt.getName(),
                color != null ? color : favoritePtt.getColor(),
                favoritePtt,
                compositeFavoritePttView
        );
        // Each listed type maps to its own handler; a null type, or any type not listed here such
        // as EMERGENCY, falls through to EmergencyChannelFavoritePttHandler.
        if (favoritePtt.getType() != null && favoritePtt.getType().equals(FavoritePtt.Type.DYNAMIC)) {
            favoritePttHandler = new DynamicChannelFavoritePttHandler(this, favoritePtt);

        } else if (favoritePtt.getType() != null && favoritePtt.getType().equals(FavoritePtt.Type.PTV)) {
            favoritePttHandler = new PTVFavoritePttHandler(this, favoritePtt);

        } else if (favoritePtt.getType() != null && favoritePtt.getType().equals(FavoritePtt.Type.MPTV)) {
            favoritePttHandler = new MPTVFavoritePttHandler(this, favoritePtt);

        } else if (favoritePtt.getType() != null && favoritePtt.getType().equals(FavoritePtt.Type.STATIC)) {
            favoritePttHandler = new StaticChannelFavoritePttHandler(this, favoritePtt);

        } else if (favoritePtt.getType() != null && favoritePtt.getType().equals(FavoritePtt.Type.SIP_CALL)) {
            favoritePttHandler = new SipCallFavoritePttHandler(this, favoritePtt);

        } else if (favoritePtt.getType() != null && favoritePtt.getType().equals(FavoritePtt.Type.TETRA_CALL)) {
            favoritePttHandler = new TetraCallFavoritePttHandler(this, favoritePtt);

        } else if (favoritePtt.getType() != null && favoritePtt.getType().equals(FavoritePtt.Type.LXR_CALL)) {
            favoritePttHandler = new LXRCallFavoritePttHandler(this, favoritePtt);

        } else if (favoritePtt.getType() != null && favoritePtt.getType().equals(FavoritePtt.Type.CHANNEL_LISTEN)) {
            favoritePttHandler = new ChannelListenFavoritePttHandler(this, favoritePtt);

        } else {
            favoritePttHandler = new EmergencyChannelFavoritePttHandler(this, favoritePtt);
        }

        favoritePttView.setOnPttButtonActions(() -> onPttPressed(), () -> onPttReleased());
        if (channel != null) {
            // When a channel is both muted and listening or current, the INACTIVE call runs second
            // and wins.
            if (channel.isMuted()) {
                favoritePttView.setActiveState(FPTTSoundState.MUTE);
            }
            if (channel.isListening() || channel.isCurrent()) {
                favoritePttView.setActiveState(FPTTSoundState.INACTIVE);
            }
        }
    }

    /**
     * changes channel to which this button is assigned
     */
    public void setTargetChannel(Channel channel) {
        // Moves the change listener from the old channel to the new one.
        if (this.channel != null)
            this.channel.removeChannelChangeListener(this);
        if (channel == null) {
            // A null channel stores -5 as the id, the same value that stop and onChannelRemove
            // write.
            favoritePtt.setChannelId(-5);
            this.channel = null;
            return;
        }
        favoritePtt.setChannelId(channel.getId());
        channel.addChannelChangeListener(this);
        this.channel = channel;
    }

    public Channel getTargetChannel() {
        return channel;
    }

    public void onChannelRemove() {
        if (channel != null)
            channel.removeChannelChangeListener(this);
        // The view is reset (undefined state, cleared talker, rebuilt multi-channel info, repaint)
        // before the channel reference is dropped.
        favoritePttView.setActiveState(FPTTSoundState.UNDEFINED);
        showWhoIsTalking(true);
        favoritePttView.updateMultiChannel();
        favoritePttView.forceRepaintWithCalculate();

        favoritePtt.setChannelId(-5);
        channel = null;
    }

    @Override
    public void onChannelChanged(Channel channel, int field) {
        // For CHANNEL_LISTEN buttons, field code 5 only triggers a repaint and skips the state
        // computation; other codes fall through to the checks below.
        if (favoritePtt.getType() == FavoritePtt.Type.CHANNEL_LISTEN && field == 5) {
            favoritePttView.forceRepaint();
            return;
        }
        // Events from channels whose id differs from the button's id stop here, including events
        // from subscribed listen channels, unless they were handled above.
        if (channel != null && favoritePtt.getChannelId() != channel.getId()) {
            return;
        }
        User me = Globals.SERVICE.getUserManager().getCurrentUser();
        if (channel == null || me == null) return;
        // Non-STATIC buttons react only to temporary channels; STATIC buttons react only to
        // non-temporary channels with a matching id.
        if (favoritePtt.getType() != FavoritePtt.Type.STATIC && !channel.isTemporary()) {
            return;
        }
        if (favoritePtt.getType() == FavoritePtt.Type.STATIC && channel.isTemporary()) {
            return;
        }
        if (favoritePtt.getType() == FavoritePtt.Type.STATIC && favoritePtt.getChannelId() != channel.getId()) {
            return;
        }
        // update color of non-temporary channel
        if (!channel.isTemporary()) {
            // The color is refreshed only for field code 7 on a non-temporary channel.
            if (field == 7) {
                String color = channel.getColor();
                favoritePttView.setColor(color);
            }
        }
        TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);

        boolean canListen = permissionPlugin.canListen(channel.getId());
        boolean fromBridgeAndNotAttached = BridgePlugin.isChannelFromBridgeAndNotAttached(channel);
        boolean isCurrent = channel.isCurrent();
        boolean isMuted = channel.isMuted();
        // Listening counts only when the user has listen permission for the channel.
        boolean isListening = canListen && channel.isListening();

        // set not attached state if channel is from bridge and not attached,
        // or just mute if it is muted
        FPTTSoundState active = FPTTSoundState.UNDEFINED;
        // Precedence runs: not attached and muted gives NOT_ATTACHE, muted gives MUTE, listening
        // or current gives INACTIVE, otherwise UNDEFINED. For example, a channel that is both
        // muted and current ends as MUTE.
        if (fromBridgeAndNotAttached && isMuted) {
            active = FPTTSoundState.NOT_ATTACHE;
        } else if (isMuted) {
            active = FPTTSoundState.MUTE;
        }// set active color in case of current or listening
        else if (isListening || isCurrent) {
            active = FPTTSoundState.INACTIVE;
        }
        // For EMERGENCY, a crisis team member (config "1", default "0") gets INACTIVE if the
        // current channel is an emergency one or this channel is listened to. Otherwise
        // NOT_ATTACHE is set when the channel is not attached and muted, or when listening is
        // permitted but the channel is neither current nor listened to. In any other case the
        // earlier value stays.
        if (favoritePtt.getType() == FavoritePtt.Type.EMERGENCY) {
            // first check for current then for listening
            if ((EmergencyPlugin.isChannelEmergency(channelPlugin.getCurrentChannel()) || isListening)
                    && "1".equals(me.getConfigOrDefault("crisis_team_member", "0"))) {
                active = FPTTSoundState.INACTIVE;

            } else if ((fromBridgeAndNotAttached && isMuted) || (!isCurrent && !isListening && canListen)) {
                active = FPTTSoundState.NOT_ATTACHE;
            }
        }
        // update mute/unmute/not attached color
        favoritePttView.setActiveState(active);
        // Every accepted event rebuilds multi-channel info and repaints with recalculation.
        favoritePttView.updateMultiChannel();
        favoritePttView.forceRepaintWithCalculate();
    }

    /**
     * A null or empty list does nothing, and ids that don't resolve to a channel are skipped
     * silently.
     */
    private void listenChannelsSubscribe() {
        if (favoritePtt.getListenChannels() == null || favoritePtt.getListenChannels().isEmpty()) {
            return;
        }
        ChannelPlugin cPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel ch;
        for (Integer listenChannelId : favoritePtt.getListenChannels()) {
            ch = cPlugin.getChannel(listenChannelId);
            if (ch != null) {
                ch.addChannelChangeListener(this);
                subscribedListenChannels.add(ch);
            }
        }
    }

    private void listenChannelsUnsubscribe() {
        List<Channel> subscribed;
        // The set is copied and cleared under its own lock, so listener removal runs outside the
        // lock.
        synchronized (subscribedListenChannels) {
            subscribed = new ArrayList<>(subscribedListenChannels);
            subscribedListenChannels.clear();
        }
        for (Channel ch : subscribed) {
            ch.removeChannelChangeListener(this);
        }
    }

    @Override
    public void start() {
        // CHANNEL_LISTEN buttons do not listen to their target channel.
        if (channel != null && favoritePtt.getType() != FavoritePtt.Type.CHANNEL_LISTEN) {
            channel.addChannelChangeListener(this);
            favoritePtt.setChannelId(channel.getId());
        }
        // Order: channel subscriptions first, then the handler starts, then the status-message
        // subscription.
        listenChannelsSubscribe();
        favoritePttHandler.start();
        StatusMessageManager statusMessageManager = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class).getStatusMessageManager();
        // subscribe to status messages if it is static channel button
        if (favoritePtt.getType() == FavoritePtt.Type.STATIC) {
            // The status subscription is keyed by the channel id and exists only for STATIC
            // buttons.
            statusMessageManager.addListener(this, favoritePtt.getChannelId());
        }
    }

    @Override
    public void stop() {
        listenChannelsUnsubscribe();
        if (channel != null) {
            channel.removeChannelChangeListener(this);
            // STATIC buttons keep their channel and id across stop and start, so start can
            // subscribe again; other types forget both.
            if (favoritePtt.getType() != FavoritePtt.Type.STATIC) {
                favoritePtt.setChannelId(-5);
                channel = null;
            }
        }
        // The listener is removed for every type, including types that never added it.
        Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class).getStatusMessageManager().removeListener(this);
        favoritePttHandler.stop();
    }

    @Override
    public CanvasFPTTview getView() {
        return favoritePttView;
    }

    @Override
    public boolean isWaitingToStartTransmission() {
        return favoritePttHandler.isWaitingToStartTransmission();
    }

    @Override
    public boolean returnViewIsButton() {
        return true;
    }

    @Override
    public CanvasFPTTview getFPTTButton() {
        return favoritePttView;
    }

    @Override
    public Integer getID() {
        return favoritePtt.getId();
    }

    @Override
    public int getOrder() {
        return favoritePtt.getOrder();
    }

    @Override
    public void forceRepaintWithCalculate() {
        favoritePttView.forceRepaintWithCalculate();
    }

    @Override
    public boolean isFPttButtonPressed() {
        return favoritePttHandler.isFPttButtonPressed();
    }

    public void setOnSettingsButtonAction(Callback callback) {
        favoritePttView.setOnSettingsButtonAction(callback);
    }

    public void setFavoritePttState(FavoritePttState favoritePttState) {
        this.favoritePttView.setFavoritePttState(favoritePttState);
    }

    private void onPttPressed() {
        favoritePttHandler.onFavoritePttPressed();
    }

    private void onPttReleased() {
        favoritePttHandler.onFavoritePttReleased();
    }

    /**
     * updates who is talking and not talking message
     */
    @Override
    public void onTalkingUserChanged(Channel channel, Channel oldChannel, User talkingUser, User oldTalkingUser) {
        // Ignores events for other channel ids; a null channel, meaning talking stopped, passes
        // this check.
        if (channel != null && favoritePtt.getChannelId() != channel.getId()) {
            return;
        }
        User me = Globals.SERVICE.getUserManager().getCurrentUser();
        // A current user with a channel is required because me.getChannel().getId() is read below.
        if (me == null || me.getChannel() == null) return;
        // compute, who is talking in this channel
        String userText = null;
        // if we do not speak, set empty text on channel where we just stopped talking
        if (channelWhichIs(oldChannel)
                || (favoritePtt.getType() == FavoritePtt.Type.EMERGENCY && channel != null && channel.getConfig("emergency") == null)) {
            userText = "";
        }
        // if talking, set user name in channel in which we started talking
        if (channelWhichIs(channel)) {
            if (favoritePtt.getType() == FavoritePtt.Type.EMERGENCY) {
                favoritePttView.setFavoritePttState(FavoritePttState.PRESSED);
            }
            userText = (talkingUser != null) ? Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class).userToSpeakedSourceName(talkingUser) : "";
        }
        if (userText != null) {
            // When talking ended on an old channel that is not the user's own channel (or on any
            // channel for DYNAMIC) and that channel is not listened to, the text is cleared at
            // once without the timer.
            if (channel == null && oldChannel != null
                    && (oldChannel.getId() != me.getChannel().getId() || favoritePtt.getType() == FavoritePtt.Type.DYNAMIC)
                    && !oldChannel.isListening()) {
                // remove multi channels talking users
                newUserText = userText = "";
                showWhoIsTalking(true);
                return;
            }
            // skip if it has same text, or if that text already waits for the timer
            if (userText.equals(lastUserText) || (showTimer != null && userText.equals(newUserText))) {
                return;
            }
            newUserText = userText;
            // The text shows at once if no timer is pending and either more than 700 ms passed
            // since the last show or the last text was empty. Otherwise a 700 ms timer is set,
            // restarting any pending one. Example: a name shown at t=0 and another at t=300 fires
            // at about t=1000; a third at t=500 restarts the timer, which then fires at about
            // t=1200 and shows only the latest text.
            if (showTimer == null && (lastTalkTime + 700 < new Date().getTime() || lastUserText.length() == 0)) {
                showWhoIsTalking(false);
            } else {
                if (showTimer != null) showTimer.cancel();
                showTimer = new Timer();
                showTimer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask runs on the timer thread, so the view and showTimer
                                // are touched only inside runLater on the FX thread.
                                Platform.runLater(
                                        () -> {
                                            showTimer = null;
                                            // This delayed path shows the latest newUserText.
                                            showWhoIsTalking(false);
                                        }
                                );
                            }
                        },
                        700
                );
            }
        }
    }

    /**
     * do real show who is talking
     */
    private void showWhoIsTalking(boolean clean) {
        // Records the time and the text; clean or a blank text clears the label by passing null.
        lastTalkTime = new Date().getTime();
        lastUserText = newUserText;
        if (clean || StringUtils.isBlank(newUserText)) {
            favoritePttView.setWhoTalked(null);

        } else {
            favoritePttView.setWhoTalked(newUserText);
        }
    }

    /**
     * Decides by type whether a channel belongs to this button. STATIC matches a non-temporary
     * channel with the same id; EMERGENCY matches any temporary channel with emergency config; PTV
     * and MPTV match by channel flags. DYNAMIC matches a plain temporary channel whose name
     * contains the handler's hash as decimal text, so a hash of 1234 matches a name containing
     * "1234".
     */
    public boolean channelWhichIs(Channel channel) {
        if (channel == null)
            return false;
        boolean isEmergency = channel.isTemporary() && channel.getConfig("emergency") != null;

        if (favoritePtt.getType() == FavoritePtt.Type.STATIC && !channel.isTemporary()) {
            return favoritePtt.getChannelId() == channel.getId();

        } else if (favoritePtt.getType() == FavoritePtt.Type.EMERGENCY && isEmergency) {
            return true;

        } else if (favoritePtt.getType() == FavoritePtt.Type.PTV && channel.isPTV()) {
            return true;

        } else if (favoritePtt.getType() == FavoritePtt.Type.MPTV && channel.isPTVM()) {
            return true;

        } else if (favoritePtt.getType() == FavoritePtt.Type.DYNAMIC) {
            if (      channel.isTemporary() && !isEmergency && !channel.isPTV() && !channel.isPTVM()
                     && !channel.isVideo() && !channel.isFDX() && !channel.isBroadcast()
                     && channel.getName().contains(String.valueOf(favoritePttHandler.getDynamicChannelNameHash()))
                    ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void statusMessageCreated(StatusMessage statusMessage) {
        statusMessageUpdated(statusMessage);
    }

    @Override
    public void statusMessageUpdated(StatusMessage statusMessage) {
        // Any match refreshes the status box once, at the view's current height.
        for (Integer messageId : favoritePtt.getStatusMessageIds()) {
            if (messageId == statusMessage.getId()) {
                favoritePttView.updateStatusMessageBox(favoritePttView.getHeight());
                break;
            }
        }
    }

    @Override
    public void statusMessageDeleted(int statusMessageId) {
        // Ids are gathered first and removed afterwards, so the list is not changed while it is
        // iterated.
        List<Integer> toRemove = new ArrayList<>();
        for (Integer messageId : favoritePtt.getStatusMessageIds()) {
            if (messageId == statusMessageId) {
                toRemove.add(messageId);
            }
        }
        if (toRemove.size() > 0) {
            favoritePtt.getStatusMessageIds().removeAll(toRemove);
            favoritePttView.updateStatusMessageBox(favoritePttView.getHeight());
        }
    }

    @Override
    public void statusMessageReceived(int channelId, StatusMessage statusMessage) {
        if (channelId == favoritePtt.getChannelId()) {
            // A null message clears the status to an empty string.
            favoritePttView.setChannelStatus(statusMessage != null ? statusMessage.getTitle() : "");
        }
    }


    public void setOnListenChannelClick(Consumer<Integer> onToggleListen) {
        favoritePttView.setOnToggleListenButtonAction(onToggleListen);
    }
}
