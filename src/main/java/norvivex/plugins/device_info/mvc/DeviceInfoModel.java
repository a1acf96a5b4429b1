/*
 * Requests device details for one user through the server notification manager and loads the
 * matching response into a DeviceInfo. setUser records the user id, registers a listener and sends
 * the request. The listener accepts only a response of the expected type for that id; it
 * reinitializes the data, tells the controller and then unregisters itself, so each setUser yields
 * at most one update.
 */
package norvivex.plugins.device_info.mvc;

import java.util.HashMap;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.device_info.data.DeviceInfo;
import norvivex.server_notifications.ServerNotificationListener;
import norvivex.server_notifications.ServerNotificationManager;

public class DeviceInfoModel {
    private static final String REQUEST_TYPE = "DeviceDetailsRequest";
    private static final String RESPONSE_TYPE = "DeviceDetailsResponse";

    private DeviceInfoController controller;
    private final DeviceNotificationListener listener = new DeviceNotificationListener();
    private final DeviceInfo deviceInfo = new DeviceInfo();
    private ServerNotificationManager notificationManager;
    /**
     * Holds -1 until setUser runs.
     */
    private int targetUserId = -1;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setUser(User user) {
        targetUserId = user.getId();
        notificationManager().registerServerNotificationListener(listener);
        // The request carries an empty payload, and the details come back as a string map in the
        // response.
        notificationManager().sendNotification(user, REQUEST_TYPE, new byte[0]);
    }

    public void setController(DeviceInfoController controller) {
        this.controller = controller;
    }

    /**
     * Fetched lazily from Globals on first use and then reused; the method is protected so a
     * subclass can supply another manager.
     */
    protected ServerNotificationManager notificationManager() {
        if (notificationManager == null) {
            notificationManager = Globals.SERVICE.getServerNotificationManager();
        }
        return notificationManager;
    }

    private class DeviceNotificationListener implements ServerNotificationListener {
        @Override
        public void onServerNotificationReceived(String type, HashMap<String, String> config, int userId) {
            if (!RESPONSE_TYPE.equals(type)) {
                return;
            }
            if (userId != targetUserId) {
                return;
            }
            deviceInfo.initialize(config);
            // setController must have run before a matching response arrives, because the
            // controller is called directly here.
            controller.onUpdate();
            notificationManager().unregisterServerNotificationListener(listener);
        }

        /**
         * Byte-array notifications are ignored.
         */
        @Override
        public void onServerNotificationReceived(String type, byte[] data, int userId) {
        }
    }
}
