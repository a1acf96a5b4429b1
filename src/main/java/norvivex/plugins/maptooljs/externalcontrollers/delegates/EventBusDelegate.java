/*
 * Guava EventBus subscriber that turns application events into outgoing websocket messages.
 * Emergency events go out as layer updates through the generic communicator. Marker,
 * connection-status and center-on-user events go out as commands through DcCommandExecutor. Every
 * handler sends a TO_FRONT command last, after its own payload.
 */
package norvivex.plugins.maptooljs.externalcontrollers.delegates;

import com.google.common.eventbus.Subscribe;

import org.json.JSONObject;

import norvivex.global_events.EmergentStateMessageEvent;
import norvivex.plugins.maptooljs.MapToolConnectionEvent;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.bean.Marker;
import norvivex.plugins.maptooljs.bean.SimpleEmergencyMarker;
import norvivex.plugins.maptooljs.externalcontrollers.data.LayerUpdateType;
import norvivex.plugins.maptooljs.externalcontrollers.data.MessageType;
import norvivex.plugins.maptooljs.externalcontrollers.events.AddMarkerEvent;
import norvivex.plugins.maptooljs.externalcontrollers.events.UserCenterOnMapEvent;
import norvivex.plugins.osm.IconNameResolver;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class EventBusDelegate {


    /**
     * Used only for the emergency layer update, which is not a command message.
     */
    private final ExternalCommunicatorDelegate communicatorDelegate;
    /**
     * Carries every command this class sends, including the trailing TO_FRONT.
     */
    private final DcCommandExecutor dcCommandExecutor;

    public EventBusDelegate(ExternalCommunicatorDelegate communicatorDelegate, DcCommandExecutor dcCommandExecutor) {
        this.communicatorDelegate = communicatorDelegate;
        this.dcCommandExecutor = dcCommandExecutor;
    }

    @Subscribe
    public void addEmergencyMarker(EmergentStateMessageEvent event) {
        JSONObject messageBody = new JSONObject();
        // The marker is serialized to JSON text and parsed back into a JSONObject, so "body" is
        // nested as an object, unlike the string bodies DcCommandExecutor sends.
        String messageValue = MapToolJSPlugin.GSON.toJson(new SimpleEmergencyMarker(event.getGpsPosition(), event.getEmergencyEvent()));
        messageBody.put("type", LayerUpdateType.EMERGENCY_MESSAGE.getId());
        messageBody.put("body", new JSONObject(messageValue));
        communicatorDelegate.sendMessage(MessageType.LayerUpdate.getId(), messageBody);
        dcCommandExecutor.toFront();
    }

    @Subscribe
    public void addMarker(AddMarkerEvent event) {
        // The icon name is chosen from the three event flags: emergency, current user and radio.
        String iconName = IconNameResolver.resolveMaptoolJsStateIcon(event.isEmergency(), event.isCurrentUser(), event.isRadio());
        GpsPosition gpsPos = event.getGpsPosition();
        Marker marker = new Marker();
        marker.setLat(gpsPos.getLatitude());
        marker.setLon(gpsPos.getLongitude());
        // Floor, building name and level name are set only for events with a floor; otherwise
        // those fields keep the Marker defaults.
        if (event.getFloor() != null) {
            marker.setFloor(event.getFloor());
            marker.setLocationName(gpsPos.getBuildingName());
            marker.setLevelName(gpsPos.getLevelName());
        }
        // A fixed timeout of 10000 is set on every marker, whatever the event.
        marker.setTimeout(10000);
        marker.setTitle(event.getUserName());
        marker.setMessage(event.getDescription());
        marker.setIconName(iconName);
        // The marker is pinned before TO_FRONT, so the marker command is sent first.
        dcCommandExecutor.pinMarker(marker);
        dcCommandExecutor.toFront();
    }

    @Subscribe
    public void updateConnectionStatus(MapToolConnectionEvent event) {
        dcCommandExecutor.sendConnectionStatus(event.isConnected());
        dcCommandExecutor.toFront();
    }

    @Subscribe
    public void centerUserOnMap(UserCenterOnMapEvent event) {
        dcCommandExecutor.centerUserOnMap(event.getUserId());
        dcCommandExecutor.toFront();
    }

}
