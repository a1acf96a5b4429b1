/*
 * Drives a favorite PTT key bound to a SIP resource: a press dials the resource through the SIP
 * bridge or rejoins the dynamic call it started before. Release resets join-to-talk, drops the
 * pending PTT start for that call and stops PTT. Between start and stop it listens to PTT and
 * channel events. onPttChange turns PTT grant and request changes into the key's PRESSED,
 * IN_PROGRESS or RELEASED state, but only while the current channel belongs to the remembered
 * call. lastDynamicCallId and hashDynamicChannelName are the shared state that ties a started call
 * to its channel.
 */
package norvivex.plugins.favorite_ptt.view.workspace.simple.handler;

import java.util.ArrayList;

import javafx.application.Platform;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.Ptt;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.DynamicCall;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.FavoritePttState;
import norvivex.plugins.favorite_ptt.view.workspace.simple.FavoritePttViewController;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.join_to_talk.JoinToTalkPlugin;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.SipCallBridgeController;
import norvivex.plugins.sip_bridge.model.SipCall;
import norvivex.service.NorvivexService;

public class SipCallFavoritePttHandler implements FavoritePttHandler, Ptt.OnPttChangeListener, ChannelServiceListener {

    public static final String DYNAMIC_CHANNEL_PREFIX =
            DGUCPlugin.getResourceByName("dynamic_call") + " #";

    protected final NorvivexService.PttManager pttManager;

    protected final FavoritePttViewController viewController;

    protected final FavoritePtt favoritePtt;

    /**
     * Last state pushed to the view; starts RELEASED and is read by onPttChange and
     * isWaitingToStartTransmission.
     */
    protected FavoritePttState favoritePttState;

    /**
     * Id of the dynamic call this key started or recovered; while it is null, onPttChange keeps
     * the key RELEASED.
     */
    protected String lastDynamicCallId;

    protected ChannelPlugin channelPlugin;
    protected DGUCPlugin dgucPlugin;

    /**
     * Name hashCode of the channel recovered through the fptt_hash tag, 0 until then;
     * onChannelAdded claims later temporary channels whose name hash equals it.
     */
    protected int hashDynamicChannelName;

    public SipCallFavoritePttHandler(
            FavoritePttViewController viewController,
            FavoritePtt favoritePtt
    ) {
        // Plugins are looked up once here, so they must already be registered when a handler is
        // built.
        pttManager = Globals.SERVICE.getPttManager();
        channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);

        this.viewController = viewController;
        this.favoritePtt = favoritePtt;
        favoritePttState = FavoritePttState.RELEASED;
    }

    @Override
    public void start() {
        // Listeners are added here and removed in stop; a handler that is never started receives
        // no PTT or channel events.
        pttManager.getPtt().addOnPttChangeListener(this);
        channelPlugin.addListener(this);

        updateEnabled();
    }

    @Override
    public void stop() {
        channelPlugin.removeListener(this);
        pttManager.getPtt().removeOnPttChangeListener(this);
    }

    @Override
    public void onFavoritePttPressed() {
        // When no call matches the remembered id, the press dials anew; a live call is rejoined
        // instead.
        DynamicCall existsDynamicCall = dgucPlugin.getDynamicCall(lastDynamicCallId);
        if (existsDynamicCall == null) {
            SipBridgePlugin sipPlugin = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
            if (sipPlugin == null) {
                return;
            }
            if (!sipPlugin.ensureCallFeatureEnabled(SipCallBridgeController.SIP_CALL_TYPE.SIP)) {
                return;
            }

            SipCall sipCall = new SipCall(
                    SipCallBridgeController.SIP_CALL_TYPE.SIP,
                    SipCall.SipCallState.ChannelWaiting,
                    new ArrayList<>(), SipCall.Direction.Outgoing, null, favoritePtt.getSipResource()
            );
            // activateDial runs before the resource check, so it happens even for an empty
            // resource, while startCall runs only for a non-empty one.
            sipPlugin.activateDial(sipCall);
            if (StringUtils.isEmpty(favoritePtt.getSipResource())) {
                return;
            }

            DynamicCall newSipCall = sipPlugin.getController().startCall(sipCall);
            if (newSipCall != null) {
                lastDynamicCallId = newSipCall.getCallId();
                stopIndividualCallIfNeeded();
            }
        } else {
            joinChannelCall(dgucPlugin.getChannel(existsDynamicCall));
        }
    }

    /**
     * Null channels are ignored; otherwise the channel id goes to joinAndTalk.
     */
    public void joinChannelCall(Channel channel) {
        if (channel != null) {
            JoinToTalkPlugin joinToTalkPlugin = Globals.SERVICE.getPluginManager().getPlugin(JoinToTalkPlugin.class);
            joinToTalkPlugin.joinAndTalk(channel.getId());
        }
    }

    @Override
    public void onFavoritePttReleased() {

        JoinToTalkPlugin joinToTalkPlugin = Globals.SERVICE.getPluginManager().getPlugin(JoinToTalkPlugin.class);
        joinToTalkPlugin.reset();

        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        // Removes the call id registered for a pending PTT start before PTT itself is released.
        dgucPlugin.removeCallIdToStartPtt(lastDynamicCallId);

        Globals.SERVICE.getPttManager().requestOrTogglePtt(false, false);
    }

    @Override
    public void onPttChange(Ptt ptt) {
        final Channel currentChannel = channelPlugin.getCurrentChannel();
        // Anything other than a live call on the current channel forces RELEASED; for example,
        // before the first press lastDynamicCallId is null.
        if (favoritePttState == FavoritePttState.DISABLED ||
                currentChannel == null ||
                lastDynamicCallId == null) {
            setFavoritePttState(FavoritePttState.RELEASED);
            return;
        }

        final DGUCPlugin dgucPlugin
                = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        final DynamicCall dynamicCall = dgucPlugin.getDynamicCall(currentChannel);
        if (dynamicCall == null ||
                dynamicCall.getCallId() == null ||
                !dynamicCall.getCallId().equals(lastDynamicCallId)) {
            setFavoritePttState(FavoritePttState.RELEASED);
            return;
        }
        // When isChanged(0) is set, granted gives IN_PROGRESS, requested gives PRESSED, and
        // anything else gives RELEASED; an active individual call always lands in RELEASED here.
        if (ptt.isChanged(0)) {
            if (ptt.isGranted() && !isIndividualCallInProgress()) {
                setFavoritePttState(FavoritePttState.IN_PROGRESS);
            } else if (ptt.isRequested() && !isIndividualCallInProgress()) {
                setFavoritePttState(FavoritePttState.PRESSED);
            } else {
                setFavoritePttState(FavoritePttState.RELEASED);
            }
        }
        // When isChanged(1) is set, only a non-granted PTT updates the state, and nothing changes
        // during an individual call; both blocks can run for one event, and when PTT is not
        // granted the second one's result stands.
        if (ptt.isChanged(1)) {
            if (!ptt.isGranted() && !isIndividualCallInProgress()) {
                if (ptt.isRequested()) {
                    setFavoritePttState(FavoritePttState.PRESSED);
                } else {
                    setFavoritePttState(FavoritePttState.RELEASED);
                }
            }
        }

    }

    @Override
    public void onChannelAdded(Channel channel) {
        if (channel == null) {
            return;
        }
        if (channel.getId() == favoritePtt.getChannelId()) {
            return;
        }
        try {
            String hashString = channel.getConfigOrDefault("fptt_hash", "-111");
            long hash = Long.parseLong(hashString, 10);
            // A channel tagged with this favorite's hash is recovered only if it still maps to a
            // dynamic call; then its name hash and call id are remembered and the view targets it.
            if (hash == favoritePtt.hashCode()) {
                DynamicCall existsDynamicCall = DynamicChannelFavoritePttHandler.dynamicCallByChannel(channel, favoritePtt);
                if (existsDynamicCall != null) {
                    hashDynamicChannelName = channel.getName().hashCode();
                    viewController.setTargetChannel(channel);
                    lastDynamicCallId = existsDynamicCall.getCallId();
                }
                return;
            }

            //search and identify sip call
            if (channel.isTemporary() &&
                    !EmergencyPlugin.isChannelEmergency(channel) &&
                    hashDynamicChannelName == channel.getName().hashCode()) {
                viewController.setTargetChannel(channel);
                channel.putConfig("fptt_hash", String.valueOf(favoritePtt.hashCode()));
                return;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onChannelUpdated(Channel channel) {
        if (channel == null) {
            return;
        }
        // Any channel update triggers updateEnabled, not only updates to the favorite's own
        // channel.
        updateEnabled();
    }

    @Override
    public void onChannelRemoved(Channel channel) {
        if (channel == null) {
            return;
        }
        // Only the favorite's configured channel is handled; other removals, including dynamic
        // call channels, leave the view unchanged.
        if (channel.getId() == favoritePtt.getChannelId()) {
            viewController.onChannelRemove();
            updateEnabled();
        }
    }

    @Override
    public boolean isWaitingToStartTransmission() {
        // True only while a PTT request is pending and not yet granted, as set by onPttChange.
        return favoritePttState == FavoritePttState.PRESSED;
    }

    @Override
    public int getDynamicChannelNameHash() {
        // Returns the favorite's hash, the same value written to fptt_hash tags, not the hash of
        // any channel name.
        return favoritePtt.hashCode();
    }

    private boolean isIndividualCallInProgress() {
        final IndividualCallPlugin callPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        final IndividualCallManager callManager = callPlugin.getManager();
        // A missing manager counts as no call in progress.
        return callManager != null && callManager.isInActiveCall();
    }

    private void setFavoritePttState(final FavoritePttState favoritePttState) {
        this.favoritePttState = favoritePttState;
        // The field changes at once on the calling thread, while the view update is queued to the
        // JavaFX application thread.
        Platform.runLater(() -> viewController.setFavoritePttState(favoritePttState));
    }

    /**
     * Does nothing here; start, onChannelUpdated and onChannelRemoved call it.
     */
    protected void updateEnabled() {

    }

    /**
     * Called after a new dynamic call is started; ends an active individual call, and does nothing
     * when the manager is absent or idle.
     */
    public void stopIndividualCallIfNeeded() {
        final IndividualCallPlugin callPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        final IndividualCallManager individualCallManager = callPlugin.getManager();
        if (individualCallManager != null && individualCallManager.isInActiveCall()) {
            individualCallManager.endCall();
        }
    }
}
