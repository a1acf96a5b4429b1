package norvivex.service.connection;

/**
 * Receives the lifecycle callbacks and server events of a {@link Connection}.
 */
public interface ConnectionListener {
    void onFailedToConnect(Connection connection);

    void onConnected(Connection connection);

    /**
     * The connection closed after the subscription was accepted, without a disconnect of our own.
     */
    void onConnectionClosedByFailure(Connection connection);

    void onConnectionClosed(Connection connection);

    /**
     * Called on an executor thread, up to 16 at once, so implementations must tolerate concurrent
     * calls.
     */
    void onDataReceived(String type, String data);

    void onConnectionIdleTimeout(Connection connection);
}
