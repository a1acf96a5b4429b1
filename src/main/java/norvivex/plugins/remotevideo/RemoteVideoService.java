package norvivex.plugins.remotevideo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.notificationpane.entityes.RemoteRejectVideoEntity;
import norvivex.plugins.notificationpane.entityes.RemoteVideoEntity;
import norvivex.plugins.remotevideo.mjpeg.MJpegClient;
import norvivex.plugins.remotevideo.mjpeg.MJpegClientListener;
import norvivex.server_notifications.ServerNotificationListener;

/**
 * Live video of users' devices. A start request goes to the device as a server notification; the
 * device answers with the host and port of its MJPEG stream, which is then read by an
 * {@link MJpegClient}, one per user. The stream ends on the device's stopped answer, on a stop
 * request or when its connection closes.
 */
public class RemoteVideoService implements ServerNotificationListener, MJpegClientListener {

    private static final Logger logger = LoggerFactory.getLogger(RemoteVideoService.class);

    static final String TYPE_START = "REMOTE_VIDEO_START";
    static final String TYPE_STOP = "REMOTE_VIDEO_STOP";
    static final String TYPE_STARTED = "REMOTE_VIDEO_STARTED";
    static final String TYPE_STOPPED = "REMOTE_VIDEO_STOPPED";
    static final String TYPE_REJECTED = "REMOTE_VIDEO_REJECTED";
    static final String KEY_HOST = "host";
    static final String KEY_PORT = "port";
    static final String KEY_BUSY = "busy";

    private final List<RemoteVideoServiceListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, MJpegClient> clients = new ConcurrentHashMap<>();

    public void addListener(RemoteVideoServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RemoteVideoServiceListener listener) {
        listeners.remove(listener);
    }

    public boolean isStreaming(int userId) {
        return clients.containsKey(userId);
    }

    public void requestStartStreaming(User user) {
        send(user, TYPE_START);
    }

    public void requestStopStreaming(User user) {
        send(user, TYPE_STOP);
        removeClient(user.getId());
    }

    /** Closes every stream, as when the plugin is disabled. */
    public void stop() {
        clients.keySet().forEach(this::removeClient);
    }

    @Override
    public void onServerNotificationReceived(String type, HashMap<String, String> data, int senderId) {
        switch (type) {
            case TYPE_STARTED -> startClient(senderId, data.get(KEY_HOST), data.get(KEY_PORT));
            case TYPE_STOPPED -> removeClient(senderId);
            case TYPE_REJECTED -> Globals.SERVICE.getTrayNotifications().showNotify(
                    new RemoteRejectVideoEntity(userName(senderId), "1".equals(data.get(KEY_BUSY))));
            default -> {
            }
        }
    }

    @Override
    public void onServerNotificationReceived(String type, byte[] data, int senderId) {
    }

    @Override
    public void onFailedToConnect(MJpegClient client) {
        logger.warn("remote video of user {} unreachable", client.getUserId());
        removeClient(client);
    }

    @Override
    public void onConnectionClosed(MJpegClient client) {
        removeClient(client);
    }

    @Override
    public void onConnectionClosedByFailure(MJpegClient client) {
        removeClient(client);
    }

    private void startClient(int userId, String host, String port) {
        int portNumber;
        try {
            portNumber = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            logger.warn("remote video of user {} has no valid port: {}", userId, port);
            return;
        }
        if (host == null || host.isBlank()) {
            logger.warn("remote video of user {} has no host", userId);
            return;
        }
        removeClient(userId);
        MJpegClient client = new MJpegClient(userId, host, portNumber);
        client.addListener(this);
        clients.put(userId, client);
        listeners.forEach(listener -> listener.onMJpegClientCreated(client));
        Globals.SERVICE.getTrayNotifications().showNotify(new RemoteVideoEntity(userName(userId), true));
    }

    private void removeClient(MJpegClient client) {
        if (clients.remove(client.getUserId(), client)) {
            closed(client);
        }
    }

    private void removeClient(int userId) {
        MJpegClient client = clients.remove(userId);
        if (client != null) {
            closed(client);
        }
    }

    private void closed(MJpegClient client) {
        client.removeListener(this);
        client.stop();
        listeners.forEach(listener -> listener.onMJpegClientRemoved(client));
        Globals.SERVICE.getTrayNotifications().showNotify(new RemoteVideoEntity(userName(client.getUserId()), false));
    }

    private void send(User user, String type) {
        Globals.SERVICE.getServerNotificationManager().sendNotification(user, type, new HashMap<>());
    }

    private static String userName(int userId) {
        User user = Globals.SERVICE.getUserManager().getUser(userId);
        return user != null ? user.getName() : String.valueOf(userId);
    }
}
