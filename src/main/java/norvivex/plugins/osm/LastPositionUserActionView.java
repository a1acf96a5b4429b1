/*
 * A hover-bar button that fetches a user's last known GPS position and puts a marker for it on
 * whichever map plugin is enabled. update() stores the user and decides whether the button is
 * visible. fire() asks MapPlugin for the position, and the callbacks move to the JavaFX thread
 * before showing the marker or an error notification. showPosition builds the marker's name and
 * description and prefers the MapTool JS plugin over the OSM view.
 */
package norvivex.plugins.osm;

import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.scene.control.Button;

import org.apache.commons.lang.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.common.TimeUtils;
import norvivex.model.User;
import norvivex.plugins.UserActionView;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.map.MapPlugin;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class LastPositionUserActionView extends Button implements UserActionView {

    /**
     * Set by update(); fire() does nothing while it is null.
     */
    private User user;

    public LastPositionUserActionView() {
        super();
        setId("hoverBarLastPosition");
    }

    @Override
    public void fire() {
        if (this.user == null) return;
        requestAndShowLastPosition(this.user.getId());
    }

    @Override
    public void update(User user) {
        this.user = user;
        MapPlugin mapPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapPlugin.class);
        // Shown only when the user shares location, the map plugin is connected and there is no
        // live position to look at, that is the user has no GPS position or is offline.
        boolean visible = user == null
                ? false
                : user.isAllowShareLocation() && mapPlugin.isConnected() && (user.getGpsPosition() == null || !user.isOnline());
        // Also hidden when the user has a non-empty "br" config value; with a null user the
        // short-circuit avoids the getConfig call.
        setVisible(visible && StringUtils.isEmpty(user.getConfig("br")));
    }

    @Override
    public String getLabelText() {
        return MapPlugin.getResourceByName("last_known_location");
    }

    private void requestAndShowLastPosition(int userId) {
        // The request callbacks may run off the FX thread, so both wrap their UI work in
        // Platform.runLater; a null position is reported with the same error as a failed request.
        Consumer<GpsPosition> resultCallback = position -> Platform.runLater(() -> {
            if (position != null) {
                showPosition(position);
            } else {
                Globals.NOTIFICATION_MANAGER.error(MapPlugin.getResourceByName("no_coordinates_available"));
            }
        });
        Callback failureCallback = () -> Platform.runLater(() -> {
            Globals.NOTIFICATION_MANAGER.error(MapPlugin.getResourceByName("no_coordinates_available"));
        });
        MapPlugin mapPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapPlugin.class);
        mapPlugin.requestLastPosition(userId, resultCallback, failureCallback);
    }

    private void showPosition(GpsPosition gpsPosition) {
        MapToolJSPlugin mapToolJSPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class);
        OsmMapPlugin osmMapPlugin = Globals.SERVICE.getPluginManager().getPlugin(OsmMapPlugin.class);

        // The user may be unknown locally, and then the marker name falls back to the "user_id"
        // resource text, a colon and the numeric id.
        User user = Globals.SERVICE.getUserManager().getUser(gpsPosition.getUserId());
        String userName = user != null
                ? user.getName()
                : String.format("%s: %d", MapPlugin.getResourceByName("user_id"), gpsPosition.getUserId());
        String lastOnlineDateTime;
        // The position's own timestamp is preferred; without it the user's last-online time is
        // used, or an empty string if the user is unknown.
        if (gpsPosition.getCreatedAt() != null) {
            lastOnlineDateTime = TimeUtils.washTimeToLocal(gpsPosition.getCreatedAt());
        } else {
            lastOnlineDateTime = user != null ? "\\n" + Globals.DATE_FORMAT.format(user.getLastOnline()) : "";
        }
        String description = MapPlugin.getResourceByName("last_known_location") + ": " + lastOnlineDateTime;

        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        boolean isCurrentUser = currentUser != null && user != null && currentUser.getId() == user.getId();
        // Any user the bridge does not report as coming from the server is drawn with radio icons.
        boolean isRadio = ! BridgePlugin.isUserFromServer(user);

        // MapTool JS wins when both plugins are enabled, and nothing is shown when neither is.
        // Only the OSM branch moves focus to its plugin.
        if (mapToolJSPlugin.isEnabled()) {
            mapToolJSPlugin.addMarker(gpsPosition, userName, description, false, isCurrentUser, isRadio);
        } else if (osmMapPlugin.isEnabled()) {
            ((OsmMapView)osmMapPlugin.getView()).addMarker(gpsPosition, userName, description, false, isCurrentUser, isRadio);
            Globals.FOCUS_PROVIDER.setFocused(OsmMapPlugin.class);  // focus the OSM Map Plugin
        }
    }



    @Override
    public int getIndex() {
        return 90;
    }
}
