/*
 * Provides a button for a user's action bar that centres the OSM map on that user and focuses the
 * map plugin. update stores the user and shows the button only when the user shares a location
 * that is known and the map has loaded; fire checks the user again before centring.
 */
package norvivex.plugins.osm;

import javafx.scene.control.Button;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.UserActionView;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class UserActionController extends Button implements UserActionView {

    /**
     * The user from the last update call; may be null.
     */
    private User user;

    private final OsmMapView osmMapView;

    UserActionController(final OsmMapView osmMapView) {
        this.osmMapView = osmMapView;
        setId("hoverBarGps");
    }

    @Override
    public void fire() {
        // Repeats the checks from update, because sharing or position may have changed since then;
        // the map's initiated state is not checked again.
        final GpsPosition gpsPosition = user != null ? user.getGpsPosition() : null;
        if (user != null && user.isShareLocation() && (gpsPosition != null)) {
            osmMapView.centreMap(gpsPosition);
            Globals.FOCUS_PROVIDER.setFocused(OsmMapPlugin.class);
        }
    }

    @Override
    public void update(final norvivex.model.User user) {
        this.user = user;
        if (user != null && user.isShareLocation() && (user.getGpsPosition() != null) && osmMapView.isInitiated()) {
            // Double.NEGATIVE_INFINITY is JavaFX's USE_PREF_SIZE, so the button takes its
            // preferred width; setting the width to 0 in the other branch frees its space while it
            // is hidden.
            setMaxWidth(Double.NEGATIVE_INFINITY);
            setVisible(true);
        } else {
            setMaxWidth(0);
            setVisible(false);
        }
    }

    @Override
    public String getLabelText() {
        return OsmMapPlugin.getResourceByName("user_action");
    }
}
