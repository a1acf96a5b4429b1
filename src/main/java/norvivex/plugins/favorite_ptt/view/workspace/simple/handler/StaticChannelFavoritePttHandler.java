/*
 * Drives a favorite-PTT button that is bound to one fixed channel. start registers the handler
 * with the PTT object, the channel plugin and the user manager, and stop removes the same three
 * registrations, so the two calls must be paired. A press either requests PTT, when the current
 * channel is the target, or asks the channel plugin to join the target. PTT change events then map
 * the grant and request flags onto the button state. That state is written only through
 * setFavoritePttState, which pushes each change to the view on the JavaFX thread. updateEnabled
 * switches between DISABLED and RELEASED when the target channel or PTT availability changes.
 */
package norvivex.plugins.favorite_ptt.view.workspace.simple.handler;

import javafx.application.Platform;

import norvivex.Globals;
import norvivex.dc.common.operations.PttTools;
import norvivex.model.Channel;
import norvivex.model.Ptt;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.FavoritePttState;
import norvivex.plugins.favorite_ptt.view.workspace.simple.FavoritePttViewController;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.service.NorvivexService;

public class StaticChannelFavoritePttHandler implements FavoritePttHandler, Ptt.OnPttChangeListener, ChannelServiceListener, NorvivexService.UserObserver {

    /**
     * Fetched once when the handler is built, so every PTT request and listener registration in
     * this handler goes through this manager.
     */
    private final NorvivexService.PttManager pttManager = Globals.SERVICE.getPttManager();
    private final FavoritePttViewController viewController;
    private final FavoritePtt favoritePtt;
    /**
     * The one state that isWaitingToStartTransmission and isFPttButtonPressed read; while it is
     * DISABLED, onPttChange ignores all events.
     */
    private FavoritePttState favoritePttState;

    public StaticChannelFavoritePttHandler(FavoritePttViewController viewController, FavoritePtt favoritePtt) {
        this.viewController = viewController;
        this.favoritePtt = favoritePtt;
        // Starting as RELEASED means the first updateEnabled call in start changes the state only
        // when the button has to be disabled.
        this.favoritePttState = FavoritePttState.RELEASED;
    }

    @Override
    public void start() {
        pttManager.getPtt().addOnPttChangeListener(this);
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.addListener(this);
        Globals.SERVICE.getUserManager().registerUserObserver(this);
        // Runs after all listeners are attached, so later channel events can only correct this
        // initial value.
        updateEnabled();
    }

    @Override
    public void stop() {
        // Unregisters in the reverse order of start.
        Globals.SERVICE.getUserManager().unregisterUserObserver(this);
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.removeListener(this);
        pttManager.getPtt().removeOnPttChangeListener(this);
    }

    /**
     * Handles press of F-PTT button: requests PTT on the targeted channel or joins it if possible
     */
    @Override
    public void onFavoritePttPressed() {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel currentChannel = channelPlugin.getCurrentChannel();
        // With no current channel, neither PTT nor a join is attempted, and the button is shown as
        // RELEASED.
        if (currentChannel == null) {
            setFavoritePttState(FavoritePttState.RELEASED);
            return;
        }

        PttTools.stopIndividualCallIfNeeded();
        
        // PRESSED is set before the request so that onUserUpdated can retry while the press is
        // still waiting for a grant.
        setFavoritePttState(FavoritePttState.PRESSED);

        if (currentChannel.getId() == favoritePtt.getChannelId()) {
            pttManager.requestOrTogglePtt(true, false);
        } else {
            // Off the target channel, a press only asks to join it, and the state stays PRESSED.
            channelPlugin.joinChannelIfPossible(favoritePtt.getChannelId());
        }
    }

    @Override
    public void onFavoritePttReleased() {
        // Release always drops the PTT request, whatever the current channel or button state.
        pttManager.requestOrTogglePtt(false, false);
    }

    @Override
    public void onPttChange(Ptt ptt) {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel currentChannel = channelPlugin.getCurrentChannel();
        if (favoritePttState == FavoritePttState.DISABLED) { // Button is disabled, ignore PTT changes
            return;
        }
        Channel ch = channelPlugin.getChannel(favoritePtt.getChannelId());
        // When both channels have the same multi-channel id above 0, PTT on the current channel
        // drives this button. For example, ids 3 and 3 match, but ids 0 and 0 fall through to the
        // exact channel-id check.
        if ((currentChannel != null && ch != null) && (currentChannel.getMultiChannelId() == ch.getMultiChannelId()) && (currentChannel.getMultiChannelId() > 0)) { // current and target channel share the same multi-channel
            setPttState(ptt);
        } else if (currentChannel != null && currentChannel.getId() == favoritePtt.getChannelId()) {
            setPttState(ptt);
        } else { // Not on the target channel
            // This also covers the case of no current channel.
            setFavoritePttState(FavoritePttState.RELEASED);
        }
    }

    /**
     * The two change flags are checked separately, and both blocks can run for one event, with the
     * second block winning. An active individual call forces RELEASED in the first block and
     * leaves the state untouched in the second.
     */
    private void setPttState(Ptt ptt) {
        if (ptt.isChanged(0)) {
            if (ptt.isGranted() && !isIndividualCallInProgress()) {
                setFavoritePttState(FavoritePttState.IN_PROGRESS);
            } else if (ptt.isRequested() && !isIndividualCallInProgress()) {
                setFavoritePttState(FavoritePttState.PRESSED);
            } else {
                setFavoritePttState(FavoritePttState.RELEASED);
            }
        }
        // While PTT is granted or an individual call is active, this block changes nothing.
        if (ptt.isChanged(1)) {
            if (!ptt.isGranted() && !isIndividualCallInProgress()) {
                if (ptt.isRequested()) { // Still requested but not granted: keep PRESSED
                    setFavoritePttState(FavoritePttState.PRESSED);
                } else {
                    setFavoritePttState(FavoritePttState.RELEASED);
                }
            }
        }
    }

    @Override
    public void onChannelAdded(Channel channel) {
        // Only events for the target channel re-evaluate enablement; null events are ignored.
        if (channel == null || channel.getId() != favoritePtt.getChannelId()) {
            return;
        }
        updateEnabled();
    }

    @Override
    public void onChannelUpdated(Channel channel) {
        if (channel == null || channel.getId() != favoritePtt.getChannelId()) {
            return;
        }
        updateEnabled();
    }

    @Override
    public void onChannelRemoved(Channel channel) {
        if (channel == null || channel.getId() != favoritePtt.getChannelId()) {
            return;
        }
        updateEnabled();
    }

    /**
     * Re-requests PTT when the current user changes while the button is still pressed on the configured channel
     */
    @Override
    public void onUserUpdated(User user) {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel currentChannel = channelPlugin.getCurrentChannel();
        // Retries only while PRESSED, for the current user, and when its flag 1 changed. The
        // current channel must also be the target, so a press that triggered a join does not
        // transmit on another channel.
        if (isWaitingToStartTransmission() && user.isCurrent() && user.isChanged(1)) { // Button still pressed, retry transmission
            if (currentChannel == null || currentChannel.getId() != favoritePtt.getChannelId()) {
                return;
            }
            pttManager.requestOrTogglePtt(true, false);
        }
    }

    @Override
    public boolean isWaitingToStartTransmission() {
        return favoritePttState == FavoritePttState.PRESSED;
    }

    @Override
    public int getDynamicChannelNameHash() {
        // A static channel has no dynamic name, so the hash is always 0.
        return 0;
    }

    @Override
    public boolean isFPttButtonPressed() {
        return favoritePttState == FavoritePttState.PRESSED;
    }

    private boolean isIndividualCallInProgress() {
        IndividualCallPlugin callPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        IndividualCallManager callManager = callPlugin.getManager();
        // A missing call manager counts as no active call.
        return callManager != null && callManager.isInActiveCall();
    }

    /**
     * The field changes at once on the calling thread, while the view update is deferred. The
     * lambda captures the parameter, so the view gets the value passed here even if the field
     * changes again before the lambda runs.
     */
    private void setFavoritePttState(FavoritePttState favoritePttState) {
        this.favoritePttState = favoritePttState;
        Platform.runLater(() -> viewController.setFavoritePttState(favoritePttState));
    }

    /**
     * Enabled requires both that PTT can be requested and that the target channel is known. Only a
     * change across DISABLED resets the state. For example, while IN_PROGRESS with enabled true,
     * nothing happens; going from DISABLED to enabled yields RELEASED.
     */
    private void updateEnabled() {
        boolean enabled = pttManager.canRequestOrTogglePtt();
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        if (channelPlugin.getChannel(favoritePtt.getChannelId()) == null) {
            enabled = false;
        }
        boolean oldEnabled = favoritePttState != FavoritePttState.DISABLED;
        if (enabled != oldEnabled) {
            setFavoritePttState(enabled ? FavoritePttState.RELEASED : FavoritePttState.DISABLED);
        }
    }
}
