/*
 * Serves two client requests over the websocket session. sendGpsHistory reads the request JSON and
 * parses its date range. It then asks MapToolUtils for the user's history, passing a callback that
 * sends each result as a GPS_HISTORY layer update tagged with the request id.
 * detectUserByRadiusSelection turns a circle into a polygon and tests each shared user's position
 * against it. It answers with the matching user ids under the request's UUID.
 */
package norvivex.plugins.maptooljs.externalcontrollers.delegates;

import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.websocket.Session;

import org.geotools.referencing.GeodeticCalculator;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.bean.UserWithDistance;
import norvivex.plugins.maptooljs.bean.history.UserHistory;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.maptooljs.externalcontrollers.communication.out.ExternalCommunicator;
import norvivex.plugins.maptooljs.externalcontrollers.data.LayerUpdateType;
import norvivex.plugins.maptooljs.externalcontrollers.data.MessageType;
import norvivex.plugins.maptooljs.util.MapLayerUtil;
import norvivex.plugins.maptooljs.util.MapToolUtils;

public class JsTravelerDelegate extends ExternalCommunicator {

    private static final Logger logger = LoggerFactory.getLogger(JsTravelerDelegate.class.getName());

    public JsTravelerDelegate(Session session) {
        super(session);
    }

    public void sendGpsHistory(String value) {
        JSONObject json = new JSONObject(value);
        // org.json getters throw JSONException when a key is missing or has the wrong type, so a
        // malformed request fails before any lookup.
        int userId = json.getInt("userId");
        String id = json.getString("id");
        try {
            // The format is created per call because SimpleDateFormat is not thread-safe; both
            // ends of the range must match "dd.MM.yyyy HH:mm:ss".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
            MapToolUtils.getGpsHistory(userId, json.getBoolean("showLines"), json.getString("linesColor"),
                    simpleDateFormat.parse(json.getString("fromDateTime")), simpleDateFormat.parse(json.getString("toDateTime")),
                    (UserHistory userHistory) -> {
                        JSONObject jsonUserHistory = new JSONObject(userHistory.getJSON());
                        // The request id is copied into the reply so the client can match each
                        // history to its request.
                        jsonUserHistory.put("id", id);
                        JSONObject bodyObject = new JSONObject();
                        bodyObject.put("type", LayerUpdateType.GPS_HISTORY.getId());
                        // The history is added as a string, so it arrives as escaped JSON text
                        // inside "body".
                        bodyObject.put("body", jsonUserHistory.toString());
                        send(MessageType.LayerUpdate.getId(), bodyObject);
                    });
        } catch (ParseException e) {
            // A date that fails to parse is only logged; the client gets no reply and no error
            // message.
            logger.warn(e.getMessage());
        }
    }

    public void detectUserByRadiusSelection(UUID uuid, JSONObject body) {
        // The plugin is looked up through the global service to reach its shared user list.
        MapToolJSPlugin mapToolJSPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class);
        String json = body.getString("value");
        JSONArray foundUsersArray = new JSONArray();
        // Only the user ids are sent; the computed distances are dropped here.
        findUsersInRadius(mapToolJSPlugin, json).forEach(
                userWithDistance -> foundUsersArray.put(userWithDistance.getUser().getId()));
        JSONObject bodyObject = new JSONObject();
        bodyObject.put("value", foundUsersArray);
        // The answer reuses the request's UUID, which lets the client pair it with its question.
        send(MessageType.Answer.getId(), uuid, bodyObject);
    }

    private List<UserWithDistance> findUsersInRadius(MapToolJSPlugin mapToolJSPlugin, String json) {
        // The incoming circle supplies both the polygon outline and the center used for distances.
        CirclePolygon cp = MapToolJSPlugin.GSON.fromJson(json, CirclePolygon.class);
        ZoneBean zb = new ZoneBean();
        zb.setGeometry(cp.getPolygon());
        Polygon polygon;
        try {
            polygon = MapLayerUtil.makePolygonFromZone(zb);
        } catch (IllegalStateException e) {
            logger.error(e.getMessage());
            // If the polygon cannot be built, an empty list is returned, so the client receives an
            // empty id array.
            return new ArrayList<>();
        }
        // One calculator is reused for all users because both points are set again before each
        // distance.
        GeodeticCalculator gc = new GeodeticCalculator();
        List<UserWithDistance> foundUsers = new ArrayList<>();
        Set<User> sharedUsers = mapToolJSPlugin.getSharedUserList();
        // The shared set is locked for the whole iteration so it is not read while it changes.
        synchronized (sharedUsers) {
            sharedUsers.forEach(user -> {
                Point point = MapLayerUtil.makePoint(user.getGpsPosition());
                if (polygon.contains(point)) {
                    // GeodeticCalculator takes longitude first, so lng and lat are passed in that
                    // order.
                    gc.setStartingGeographicPoint(cp.getCenter().getLng(), cp.getCenter().getLat());
                    gc.setDestinationGeographicPoint(user.getGpsPosition().getLongitude(), user.getGpsPosition().getLatitude());
                    // This is the distance along the Earth's ellipsoid from the circle center to
                    // the user.
                    double dst = gc.getOrthodromicDistance();
                    foundUsers.add(new UserWithDistance(user, dst));
                }
            });
        }
        return foundUsers;
    }

}
