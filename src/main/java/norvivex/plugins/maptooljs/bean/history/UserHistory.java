/*
 * Holds a user's recorded positions for a date range, together with a line style, and renders them
 * as GeoJSON. getJSON builds one coordinate array and shares it between two features: a LineString
 * styled by the LineModel, and a MultiPoint that carries per-point timestamps. Because both
 * features use the same array, point i lines up with time[i]. The list is kept as passed, so later
 * changes to it show up in the next getJSON call.
 */
package norvivex.plugins.maptooljs.bean.history;

import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

import norvivex.model.User;
import norvivex.plugins.map.position.GpsDate;
import norvivex.plugins.maptooljs.bean.geojson.FeatureCollection;
import norvivex.plugins.maptooljs.bean.geojson.FeatureCollectionItem;
import norvivex.plugins.maptooljs.bean.geojson.GeoJSONLineString;
import norvivex.plugins.maptooljs.bean.geojson.GeoJSONMultiPoint;

public class UserHistory {
    private final User user;
    private final Date dateFrom;
    private final Date dateTo;
    private final List<GpsDate> locations;
    private final LineModel line;

    public UserHistory(User u, Date dFrom, Date dTo, LineModel l, List<GpsDate> ld) {
        user = u;
        dateFrom = dFrom;
        dateTo = dTo;
        locations = ld;
        line = l;
    }

    public User getUser() {
        return user;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public List<GpsDate> getLocations() {
        return locations;
    }

    public LineModel getLine() {
        return line;
    }

    public String getJSON() {
        if (locations.size() > 0) {
            // Both arrays are sized from the same list, so each index holds one location in both.
            double[][] coordinates = new double[locations.size()][2];
            long[] time = new long[locations.size()];
            for (int i = 0; i < locations.size(); i++) {
                final GpsDate gpsDate = locations.get(i);
                time[i] = gpsDate.getTime().getTime();
                // GeoJSON orders positions as longitude then latitude, so index 0 takes longitude:
                // latitude 52.1 and longitude 4.3 become [4.3, 52.1].
                coordinates[i][1] = gpsDate.getGpsPosition().getLatitude();
                coordinates[i][0] = gpsDate.getGpsPosition().getLongitude();
            }

            // The coordinates array is the same object in both geometries, not a copy.
            FeatureCollection fc = new FeatureCollection(
                    new FeatureCollectionItem(new GeoJSONLineString(coordinates), line),
                    new FeatureCollectionItem(new GeoJSONMultiPoint(coordinates), new PointModel(time))
            );

            Gson gson = new Gson();
            return gson.toJson(fc);
        }
        else {
            // An empty history gives an empty JSON object rather than a collection with no
            // features.
            return "{}";
        }
    }
}
