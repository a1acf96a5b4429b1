/*
 * Shows one emergency event's GPS position as a map marker when clicked. It builds a GpsPosition
 * from the event and resolves the sender's display name. It also works out whether the sender is
 * the logged-in user or a radio user. The marker then goes to the JS map plugin if that is
 * enabled, otherwise to the OSM map view.
 */
package norvivex.plugins.lwp_emergency.view.utils;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

import norvivex.Globals;
import norvivex.dc.common.TimeUtils;
import norvivex.model.User;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.osm.OsmMapPlugin;
import norvivex.plugins.osm.OsmMapView;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.plugins_common.local_map.position.GpsPositionBuilder;

public class OpenMapButtonEventHandler implements EventHandler<ActionEvent> {

    private final EmergencyEvent emergencyEvent;

    public OpenMapButtonEventHandler(EmergencyEvent emergencyEvent) {
        this.emergencyEvent = emergencyEvent;
    }

    @Override
    public void handle(ActionEvent event) {
        // An event whose GPS value is null or empty produces no marker.
        if (emergencyEvent.getGps() == null || emergencyEvent.getGps().isEmpty()) {
            return;
        }

        GpsPosition gpsPosition = GpsPositionBuilder.toPosition(emergencyEvent.getGps().getLatitude(),
                emergencyEvent.getGps().getLongitude(),
                TimeUtils.getTimeMillis(emergencyEvent.getTime()),
                emergencyEvent.getUserId(),
                emergencyEvent.getBuildingName(),
                emergencyEvent.getLevelName());

        MapToolJSPlugin mapToolJSPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class);
        OsmMapPlugin osmMapPlugin = Globals.SERVICE.getPluginManager().getPlugin(OsmMapPlugin.class);

        User user = Globals.SERVICE.getUserManager().getUser(emergencyEvent.getUserId());
        // An unknown user id falls back to the number itself as the name; for example, user 42
        // shows as "42".
        String userName = (user != null) ? user.getName() : String.format("%d", emergencyEvent.getUserId());
        String time = emergencyEvent.getDescription();

        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        // Both users must be known and share an id; a null on either side counts as not the
        // current user.
        boolean isCurrentUser = currentUser != null && user != null &&
                currentUser.getId() == user.getId();
        boolean isRadio = !BridgePlugin.isUserFromServer(user);

        // The JS map plugin takes priority, and when neither map plugin is enabled the click does
        // nothing. Only the OSM branch moves focus to its plugin.
        if (mapToolJSPlugin.isEnabled()) {
            mapToolJSPlugin.addMarker(gpsPosition, userName, time, true, isCurrentUser, isRadio,
                    emergencyEvent.getFloor());
        } else if (osmMapPlugin.isEnabled()) {
            ((OsmMapView)osmMapPlugin.getView()).addMarker(gpsPosition, userName, time,
                    true, isCurrentUser, isRadio);

            Globals.FOCUS_PROVIDER.setFocused(OsmMapPlugin.class);
        }
    }
}
