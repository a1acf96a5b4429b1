/*
 * Declares the callbacks an implementer receives for errors, synchronization state, user changes,
 * plugin enabling, server configuration and server notifications; it holds no state and sets no
 * call order.
 */
package norvivex.service;

import java.util.HashMap;
import java.util.List;

import norvivex.model.User;

/**
 * Interface that plugins or services that want to access core services should implement.
 */
public interface NorvivexProtocolHost {

    public void setError(String error, int errorType);

    public void setSynchronized(boolean synchronizedState);

    public void userAdded(User user);

    public void userRemoved(User user);

    public void userUpdated(User user);

    public void pttUpdate();

    public void enablePlugin(boolean enable, Class pluginClass);

    public void serverConfigChanged(String name, String stringValue);

    public void serverIdReceived(int id);

    public void onServerNotificationSent(long notificationId, List<User> users);

    public void onServerNotificationReceived(String sender, HashMap<String, String> data, int id);

    /**
     * Overload for notifications whose payload arrives as raw bytes rather than as key-value
     * pairs.
     */
    public void onServerNotificationReceived(String sender, byte[] data, int id);
}
