/*
 * Callbacks for connection attempts, connect failures, connects, disconnects and received server
 * events; each method does nothing by default.
 */
package norvivex.service.connection;

public interface ConnectionServiceListener {

    default void onTryToConnect() {}

    default void onFailedToConnect() {}

    default void onConnected() {}

    default void onDisconnected() {}

    default void onDataReceived(String type, String data) {}
}
