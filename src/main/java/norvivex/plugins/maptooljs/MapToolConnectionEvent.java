package norvivex.plugins.maptooljs;

/**
 * Event posted when the connection to the map server comes up or goes down.
 */
public class MapToolConnectionEvent {
    private final boolean connected;

    public MapToolConnectionEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
