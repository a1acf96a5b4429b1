/*
 * Runs a favourite PTT tile for an emergency channel. The tile either toggles the user's SOS or
 * talks in a live emergency. On press, isRespondContext decides from the target channel and the
 * current user whether this is a response to someone else's emergency. PressState records that
 * decision so that release, user-update and removal events act on it consistently. TALK_NOW
 * requests PTT at once. JOIN_THEN_TALK joins the channel and requests PTT from onUserUpdated once
 * the current channel becomes the target. SOS_TOGGLE goes to the emergency plugin. View updates
 * are queued with Platform.runLater.
 */
package norvivex.plugins.favorite_ptt.view.workspace.simple.handler;

import javafx.application.Platform;

import norvivex.Globals;
import norvivex.dc.common.operations.PttTools;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.FavoritePttState;
import norvivex.plugins.favorite_ptt.view.workspace.simple.FavoritePttViewController;
import norvivex.service.NorvivexService;

public class EmergencyChannelFavoritePttHandler implements FavoritePttHandler,
        EmergencyPlugin.OnEmergencyButtonPressedListener,
        ChannelServiceListener,
        NorvivexService.UserObserver {

    /**
     * Marker for no channel; currentChannelBecame never returns TALK_NOW for it.
     */
    static final int NO_CHANNEL = -1;

    enum TileAction {JOIN_THEN_TALK, TALK_NOW, STOP_TALK, SOS_TOGGLE, NOTHING}

    /**
     * Holds the decision taken at press time for the release and user-update callbacks. Every
     * method is synchronized, so talkHeld and talkChannelId are always read and written together.
     */
    static final class PressState {
        private boolean talkHeld;
        private int talkChannelId = NO_CHANNEL;

        /**
         * For example, in a respond context with target 12 and current channel 12 the result is
         * TALK_NOW; with current channel 9 it is JOIN_THEN_TALK, and channel 12 is remembered.
         * Outside a respond context the state is cleared and SOS_TOGGLE is returned.
         */
        synchronized TileAction press(boolean respondContext, int targetChannelId, int currentChannelId) {
            if (!respondContext) {
                talkHeld = false;
                talkChannelId = NO_CHANNEL;
                return TileAction.SOS_TOGGLE;
            }
            talkHeld = true;
            talkChannelId = targetChannelId;
            return targetChannelId == currentChannelId ? TileAction.TALK_NOW : TileAction.JOIN_THEN_TALK;
        }

        /**
         * Clears the state; a release that follows a talk press gives STOP_TALK, and any other
         * release gives SOS_TOGGLE.
         */
        synchronized TileAction release() {
            boolean wasTalk = talkHeld;
            talkHeld = false;
            talkChannelId = NO_CHANNEL;
            return wasTalk ? TileAction.STOP_TALK : TileAction.SOS_TOGGLE;
        }

        /**
         * Returns TALK_NOW only while talk is held and the new current channel equals the
         * remembered target; the state itself is left unchanged.
         */
        synchronized TileAction currentChannelBecame(int currentChannelId) {
            return talkHeld && currentChannelId != NO_CHANNEL && currentChannelId == talkChannelId
                    ? TileAction.TALK_NOW : TileAction.NOTHING;
        }

        /**
         * Clears only the target, so a later join cannot start talking. talkHeld stays set, so the
         * next release still returns STOP_TALK.
         */
        synchronized void targetChannelGone() {
            talkChannelId = NO_CHANNEL;
        }

        synchronized void forget() {
            talkHeld = false;
            talkChannelId = NO_CHANNEL;
        }

        synchronized boolean isTalkHeld() {
            return talkHeld;
        }
    }

    private final EmergencyPlugin emergencyPlugin;
    private final FavoritePttViewController viewController;
    protected final FavoritePtt favoritePtt;
    private final PressState pressState = new PressState();

    public EmergencyChannelFavoritePttHandler(FavoritePttViewController viewController, FavoritePtt favoritePtt) {
        emergencyPlugin = Globals.SERVICE.getPluginManager().getPlugin(EmergencyPlugin.class);
        // The emergency button listener is registered at construction rather than in start.
        emergencyPlugin.addButtonListener(this);
        this.viewController = viewController;
        this.favoritePtt = favoritePtt;
    }

    @Override
    public void start() {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.addListener(this);
        Globals.SERVICE.getUserManager().registerUserObserver(this);
    }

    @Override
    public void stop() {
        pressState.targetChannelGone();
        Globals.SERVICE.getUserManager().unregisterUserObserver(this);
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.removeListener(this);
    }

    @Override
    public void onChannelAdded(Channel channel) {
        // A temporary emergency channel, other than the fixed one, becomes the view's target when
        // it appears.
        if (channel == null || channel.getId() == favoritePtt.getChannelId()) return;
        if (channel.isTemporary() && EmergencyPlugin.isChannelEmergency(channel)) {
            viewController.setTargetChannel(channel);
        }
    }

    @Override
    public void onChannelUpdated(Channel channel) {
        if (channel == null) return;
    }

    @Override
    public void onChannelRemoved(Channel channel) {
        if (channel == null || channel.getId() != favoritePtt.getChannelId()) return;
        // Forgetting the target stops a later onUserUpdated from requesting PTT for a channel that
        // is gone.
        pressState.targetChannelGone();
        viewController.onChannelRemove();
    }

    @Override
    public void onFavoritePttPressed() {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel currentChannel = channelPlugin.getCurrentChannel();

        TileAction action = pressState.press(isRespondContext(),
                favoritePtt.getChannelId(),
                currentChannel != null ? currentChannel.getId() : NO_CHANNEL);

        // The SOS press is handed to the emergency plugin; the view is updated through
        // onStateChange, not here.
        if (action == TileAction.SOS_TOGGLE) {
            emergencyPlugin.onEmergencyButtonPressed(true);
            return;
        }

        // Ends any individual call and shows PRESSED before talking or joining.
        PttTools.stopIndividualCallIfNeeded();
        Platform.runLater(() -> viewController.setFavoritePttState(FavoritePttState.PRESSED));

        if (action == TileAction.TALK_NOW) {
            Globals.SERVICE.getPttManager().requestOrTogglePtt(true, false);
        } else {
            // Joining only; PTT is requested later from onUserUpdated, once the current channel
            // matches the target.
            channelPlugin.joinChannelIfPossible(favoritePtt.getChannelId());
        }
    }

    @Override
    public void onFavoritePttReleased() {
        // Releasing after a talk press resets the view and calls requestOrTogglePtt(false, false).
        // Any other release reports the button as released and then toggles the emergency.
        if (pressState.release() == TileAction.STOP_TALK) {
            Platform.runLater(() -> viewController.setFavoritePttState(FavoritePttState.RELEASED));
            Globals.SERVICE.getPttManager().requestOrTogglePtt(false, false);
        } else {
            emergencyPlugin.onEmergencyButtonPressed(false);
            emergencyPlugin.toggleEmergency();
        }
    }

    @Override
    public void onUserUpdated(User user) {
        // Only updates of the current user with change flag 1 set are considered. The current
        // channel is then checked against the remembered talk target.
        if (user == null || !user.isCurrent() || !user.isChanged(1)) return;

        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel currentChannel = channelPlugin.getCurrentChannel();

        if (pressState.currentChannelBecame(currentChannel != null ? currentChannel.getId() : NO_CHANNEL) == TileAction.TALK_NOW) {
            Globals.SERVICE.getPttManager().requestOrTogglePtt(true, false);
        }
    }

    /**
     * Builds three flags about the target channel. Ownership compares the user id as a string with
     * the channel's "emergency" config; for example, user 42 and config "42" mean the user owns
     * it, so the press toggles SOS.
     */
    private boolean isRespondContext() {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel target = channelPlugin.getChannel(favoritePtt.getChannelId());
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        boolean liveEmergencyTargeted = target != null && EmergencyPlugin.isChannelEmergency(target);
        boolean currentUserOwnsTarget = liveEmergencyTargeted && currentUser != null
                && String.valueOf(currentUser.getId()).equals(target.getConfig("emergency"));
        boolean allowedIntoEmergency = liveEmergencyTargeted && currentUser != null
                && !EmergencyPlugin.isChannelEmergencyForbidden(target, currentUser)
                && !EmergencyPlugin.isEmergencyChannelForbidden(target.getId());
        return shouldJoinToTalk(liveEmergencyTargeted, currentUserOwnsTarget, allowedIntoEmergency);
    }

    /**
     * Talking in the targeted emergency channel is offered only to users allowed into it who do not own it;
     * otherwise the button toggles the emergency.
     */
    static boolean shouldJoinToTalk(boolean liveEmergencyTargeted,
                                    boolean currentUserOwnsTarget,
                                    boolean allowedIntoEmergency) {
        // All three conditions must hold; a missing channel or missing user makes the first or
        // third flag false.
        return liveEmergencyTargeted && !currentUserOwnsTarget && allowedIntoEmergency;
    }

    @Override
    public boolean isWaitingToStartTransmission() {
        // True from a talk press until release or forget; an SOS press never sets it.
        return pressState.isTalkHeld();
    }

    @Override
    public int getDynamicChannelNameHash() {
        return 0;
    }

    @Override
    public void onStateChange(boolean pressed) {
        if (pressed) {
            Platform.runLater(() -> viewController.setFavoritePttState(FavoritePttState.PRESSED));
        } else {
            Platform.runLater(() -> viewController.setFavoritePttState(FavoritePttState.RELEASED));
        }
    }
}
