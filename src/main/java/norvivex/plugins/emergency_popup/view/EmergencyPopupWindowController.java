/*
 * Pairs an emergency event with its popup window and handles the window's two buttons. show builds
 * the window from the event's user id and position, fills it with the user's name, extra info, id,
 * type label and description, registers the close callback, shows the window through the window
 * manager and centers it. Acknowledge asks the acknowledgement plugin and closes the popup unless
 * the result is NOT_CONNECTED. Show-on-map places a marker on whichever map plugin is enabled, or
 * hands the event to indoor localization when there is no position, and then runs the same
 * acknowledgement. close reports the controller to the callback whenever one is set.
 */
package norvivex.plugins.emergency_popup.view;

import java.util.function.Consumer;

import norvivex.Globals;
import norvivex.dc.common.TimeUtils;
import norvivex.dc.window.NorvivexWindow;
import norvivex.dc.window.WindowController;
import norvivex.model.Gps;
import norvivex.model.User;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.emergency_acknowledge.EmergencyAcknowledgePlugin;
import norvivex.plugins.emergency_acknowledge.EmergencyAcknowledgement;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.EmergencyEventType;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.osm.OsmMapPlugin;
import norvivex.plugins.osm.OsmMapView;
import norvivex.plugins.route_list.list.RouteUserWrapper;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.plugins_common.local_map.position.GpsPositionBuilder;

public class EmergencyPopupWindowController extends WindowController {
    private final static String ID = "emergency-popup-window";
    private final EmergencyPopupWindow window;
    private EmergencyEvent emergencyEvent;
    /**
     * Set by show before the window is displayed, and called after every close.
     */
    private Consumer<EmergencyPopupWindowController> closeCallback;

    public EmergencyPopupWindowController(EmergencyPopupWindow window, EmergencyEvent emergencyEvent) {
        this.window = window;
        this.emergencyEvent = emergencyEvent;
        saveBounds = false;
        User user = Globals.SERVICE.getUserManager().getUser(emergencyEvent.getUserId());
        // An unknown user gets an empty name, which setData skips.
        String userName = user != null ? user.getName() : "";
        window.setAcknowledgeButtonAction(this::onAcknowledgeAction);
        window.setShowOnMapButtonAction(this::onShowOnMapAction);
        window.setData(
                userName,
                RouteUserWrapper.getAdvUserInfo(user),
                emergencyEvent.getUserId(),
                EmergencyEventType.getByValue(emergencyEvent.getType()).getLabel(),
                emergencyEvent.getDescription()
        );

    }

    public static EmergencyPopupWindowController show(EmergencyEvent emergencyEvent, Consumer<EmergencyPopupWindowController> closeCallback) {
        // The window gets the event's own position; a null or empty one makes the window look up
        // the last known position.
        final EmergencyPopupWindow window = new EmergencyPopupWindow(emergencyEvent.getUserId(), emergencyEvent.getGps());
        final EmergencyPopupWindowController controller = new EmergencyPopupWindowController(window, emergencyEvent);
        controller.setCloseCallback(closeCallback);
        Globals.WINDOWS_MANAGER.show(controller);
        window.centerOnScreen();
        return controller;
    }

    @Override
    public String getId() {
        return ID;
    }

    public int getUserId() {
        // -1 stands for a controller without an event.
        return emergencyEvent == null ? -1 : emergencyEvent.getUserId();
    }

    @Override
    public NorvivexWindow getWindow() {
        return window;
    }

    private void onAcknowledgeAction() {
        final EmergencyAcknowledgePlugin emergencyAcknowledgePlugin = Globals.SERVICE.getPluginManager().getPlugin(EmergencyAcknowledgePlugin.class);
        if (emergencyEvent != null) {
            final EmergencyAcknowledgement.Outcome outcome = emergencyAcknowledgePlugin.onAcknowledgeRequested(emergencyEvent.getUserId());
            // Only NOT_CONNECTED keeps the popup open with an error text. Any other outcome, or a
            // missing event, closes it.
            if (outcome == EmergencyAcknowledgement.Outcome.NOT_CONNECTED) {
                window.showAcknowledgeError(EmergencyAcknowledgePlugin.notConnectedText());
                return;
            }
        }
        // Closes the window, which also removes the popup from the plugin list and may stop the
        // sound.
        close();
    }

    private void onShowOnMapAction(Gps gps) {
        if (emergencyEvent != null) {
            if (gps != null && !gps.isEmpty()) {
                // Builds a map position from the coordinates at click time, the event time in
                // milliseconds, the user id, and the building and level names.
                final GpsPosition gpsPosition = GpsPositionBuilder.toPosition(
                        gps.getLatitude(),
                        gps.getLongitude(),
                        TimeUtils.getTimeMillis(emergencyEvent.getTime()),
                        emergencyEvent.getUserId(),
                        emergencyEvent.getBuildingName(),
                        emergencyEvent.getLevelName());
                final MapToolJSPlugin mapToolJSPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class);
                final OsmMapPlugin osmMapPlugin = Globals.SERVICE.getPluginManager().getPlugin(OsmMapPlugin.class);
                final User user = Globals.SERVICE.getUserManager().getUser(emergencyEvent.getUserId());
                // Without a known user, the marker is labeled with the numeric id, for example
                // "42".
                final String userName = user != null ? user.getName() : String.format("%d", emergencyEvent.getUserId());
                final String description = emergencyEvent.getDescription();
                final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
                // The marker counts as the current user only when both users are known and their
                // ids match.
                final boolean isCurrentUser = (currentUser != null) && (user != null) && (currentUser.getId() == user.getId());
                final boolean isRadio = !BridgePlugin.isUserFromServer(user);
                Integer floor = null;
                floor = emergencyEvent.getFloor();
                // MapToolJS takes priority and also receives the floor. OSM is used only when
                // MapToolJS is disabled, and its plugin then gets focus. When neither is enabled,
                // no marker is drawn.
                if (mapToolJSPlugin.isEnabled()) {
                    mapToolJSPlugin.addMarker(gpsPosition, userName, description, true, isCurrentUser, isRadio, floor);
                } else if (osmMapPlugin.isEnabled()) {
                    ((OsmMapView) osmMapPlugin.getView()).addMarker(gpsPosition, userName, description, true, isCurrentUser, isRadio);
                    Globals.FOCUS_PROVIDER.setFocused(OsmMapPlugin.class);
                }
            } else {
                // Without coordinates, the event goes to indoor localization: its toolbar button
                // is fired and left selected before the event is marked.
                IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);

                plugin.getToolbarButton().fire();
                plugin.getToolbarButton().setSelected(true);
                plugin.markEmergencyEvent(emergencyEvent);
            }
        }
        // Both branches, and a controller without an event, end in acknowledging, so show-on-map
        // also closes the popup unless the result is not connected.
        onAcknowledgeAction();
    }

    @Override
    public void close() {
        // The parent close runs first, then the callback, which in the plugin removes this
        // controller from its list and may stop the alarm.
        super.close();
        if (closeCallback != null) {
            closeCallback.accept(this);
        }
    }

    private void setCloseCallback(Consumer<EmergencyPopupWindowController> closeCallback) {
        this.closeCallback = closeCallback;
    }
}
