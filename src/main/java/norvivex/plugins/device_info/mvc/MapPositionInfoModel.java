/*
 * Holds one user's map position for display, reading it from the map plugin each time that user
 * changes and then running a callback. setUserWithOnChangeCallback selects the user and resets the
 * position. start registers for user changes and reads the position at once, and stop unregisters.
 */
package norvivex.plugins.device_info.mvc;

import norvivex.Globals;
import norvivex.model.OnUserChangeListener;
import norvivex.model.User;
import norvivex.plugins.map.MapPlugin;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class MapPositionInfoModel implements OnUserChangeListener {
    private GpsPosition gpsPosition;
    private int userId;
    private String userName;
    private User user;
    private Runnable onChangeCallback;
    private MapPositionInfoController controller;
    /**
     * Looked up once when the model is created.
     */
    private MapPlugin mapPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapPlugin.class);

    public GpsPosition getGpsPosition() {
        return gpsPosition;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserWithOnChangeCallback(User user, Runnable onChangeCallback) {
        // A null user gives id 0 and an empty name, but start and stop call the user directly and
        // so need a non-null one.
        userId = user != null ? user.getId() : 0;
        userName = user != null ? user.getName() : "";
        this.user = user;
        this.onChangeCallback = onChangeCallback;
        // Unknown (null) until the map plugin gives this user's position; the model is shared by
        // the dialogs for different users.
        gpsPosition = null;
    }

    public void start() {
        user.addOnUserChangeListener(this);
        // Runs the same path as a change notification, so the first position is read without
        // waiting for a change.
        onUserChanged(user);
    }

    public void stop() {
        user.removeOnUserChangeListener(this);
    }

    @Override
    public void onUserChanged(User user) {
        if (mapPlugin != null && mapPlugin.isEnabled()) {
            // Looks up the position by the userId stored in setUserWithOnChangeCallback.
            gpsPosition = mapPlugin.getCurrentUserPosition(userId);
        } else {
            // With no map plugin or a disabled one, the position stays as it was and the callback
            // does not run, so the dialog keeps its current rows.
            return;
        }
        if (onChangeCallback != null) {
            onChangeCallback.run();
        }
    }

    public void setController(MapPositionInfoController mapPositionInfoController) {
        controller = mapPositionInfoController;
    }
}
