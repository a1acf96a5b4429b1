package norvivex.plugins.favorite_ptt.view.workspace.simple.handler;

/**
 * Per-kind behaviour for a favourite PTT.
 */
public interface FavoritePttHandler {

    void start();

    void stop();

    void onFavoritePttPressed();

    void onFavoritePttReleased();

    /**
     * True while a press is waiting for the transmission to start.
     */
    boolean isWaitingToStartTransmission();

    /**
     * Hash identifying the dynamic channel of this favourite PTT. May be 0 when not meaningful.
     */
    int getDynamicChannelNameHash();

    /**
     * Defaults to false for handlers that do not track the physical button.
     */
    default boolean isFPttButtonPressed() {
        return false;
    }

}
