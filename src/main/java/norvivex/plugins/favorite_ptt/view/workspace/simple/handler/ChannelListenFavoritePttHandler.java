/*
 * Runs a favourite PTT tile tied to one fixed channel. It keeps track of whether the tile is
 * enabled, and on release it calls the PTT manager's requestOrTogglePtt with both flags false.
 * updateEnabled is called from start and from channel added, updated and removed events for the
 * favourite's channel id. It works out enablement from the PTT manager and from whether the
 * channel exists, and it changes the tile only when enablement actually changes. Every state
 * change is stored in the field first and then passed to the view on the JavaFX thread.
 */
package norvivex.plugins.favorite_ptt.view.workspace.simple.handler;

import javafx.application.Platform;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.Ptt;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.FavoritePttState;
import norvivex.plugins.favorite_ptt.view.workspace.simple.FavoritePttViewController;
import norvivex.service.NorvivexService;

public class ChannelListenFavoritePttHandler implements FavoritePttHandler, Ptt.OnPttChangeListener, ChannelServiceListener, NorvivexService.UserObserver {


    private final NorvivexService.PttManager pttManager = Globals.SERVICE.getPttManager();
    private final FavoritePttViewController viewController;
    private final FavoritePtt favoritePtt;
    /**
     * Starts as RELEASED and is changed only through setFavoritePttState;
     * isWaitingToStartTransmission reports true only for PRESSED.
     */
    private FavoritePttState favoritePttState;


    public ChannelListenFavoritePttHandler(FavoritePttViewController viewController, FavoritePtt favoritePtt) {
        this.viewController = viewController;
        this.favoritePtt = favoritePtt;
        this.favoritePttState = FavoritePttState.RELEASED;
    }

    @Override
    public void start() {
        updateEnabled();
    }

    @Override
    public void stop() {
    }

    @Override
    public void onFavoritePttPressed() {
    }

    @Override
    public void onFavoritePttReleased() {
        // Releasing the tile only calls the PTT manager; the tile state is left as it is here.
        pttManager.requestOrTogglePtt(false, false);
    }

    @Override
    public void onPttChange(Ptt ptt) {

    }

    @Override
    public void onChannelAdded(Channel channel) {
        // Events for other channels are ignored, so enablement is recomputed only when the
        // favourite's own channel appears, changes or disappears.
        if (channel == null || channel.getId() != favoritePtt.getChannelId())  return;
        updateEnabled();
    }

    @Override
    public void onChannelUpdated(Channel channel) {
        if (channel == null || channel.getId() != favoritePtt.getChannelId()) return;
        updateEnabled();
    }

    @Override
    public void onChannelRemoved(Channel channel) {
        if (channel == null || channel.getId() != favoritePtt.getChannelId())  return;
        updateEnabled();
    }

    @Override
    public boolean isWaitingToStartTransmission() {
        return favoritePttState == FavoritePttState.PRESSED;
    }

    @Override
    public int getDynamicChannelNameHash() {
        return 0;
    }

    private void setFavoritePttState(FavoritePttState favoritePttState) {
        this.favoritePttState = favoritePttState;
        // The field is updated at once on the calling thread, while the view update is queued with
        // Platform.runLater so it runs on the JavaFX application thread.
        Platform.runLater(() -> viewController.setFavoritePttState(favoritePttState));
    }


    private void updateEnabled() {
        boolean enabled = pttManager.canRequestOrTogglePtt();
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        // If the favourite's channel is not known to the channel plugin, the tile is disabled even
        // when the PTT manager would allow a request.
        Channel channel = channelPlugin.getChannel(favoritePtt.getChannelId());
        if (channel == null) {
            enabled = false;
        }
        // Any state other than DISABLED counts as enabled, so an enabled tile keeps its state
        // while it stays enabled. For example, with state DISABLED, the channel present and
        // canRequestOrTogglePtt true, enabled is true and oldEnabled is false, so the tile becomes
        // RELEASED.
        boolean oldEnabled = favoritePttState != FavoritePttState.DISABLED;
        if (enabled != oldEnabled) {
            setFavoritePttState(enabled ? FavoritePttState.RELEASED : FavoritePttState.DISABLED);
        }
    }

}
