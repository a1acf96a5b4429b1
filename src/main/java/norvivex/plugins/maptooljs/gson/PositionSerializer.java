/*
 * Turns a GpsPosition into a JSON object nested under a single "position" key, writing each field
 * only when it holds a value: numeric fields are skipped when zero, boxed fields when null and
 * strings when null or empty.
 */
package norvivex.plugins.maptooljs.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins_common.local_map.position.GpsPosition;

public class PositionSerializer implements JsonSerializer<GpsPosition> {

    @Override
    public JsonElement serialize(GpsPosition src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject position = new JsonObject();

        // Zero counts as absent, so a real value of 0 is dropped too; a point on the equator with
        // latitude 0.0 produces no "lat" key, and readers cannot tell it apart from a missing
        // latitude.
        if (src.getId() != 0) position.addProperty("id", src.getId());
        if (src.getUserId() != 0) position.addProperty("user_id", src.getUserId());
        if (src.getServerId() != 0) position.addProperty("server_id", src.getServerId());
        if (src.getLatitude() != 0) position.addProperty("lat", src.getLatitude());
        if (src.getLongitude() != 0) position.addProperty("lon", src.getLongitude());
        if (src.getSatCount() != 0) position.addProperty("sat_count", src.getSatCount());
        if (src.getAccuracy() != 0) position.addProperty("accuracy", src.getAccuracy());
        // Speed, heading and floor are checked for null instead of zero, so a speed of 0 is still
        // written.
        if (src.getSpeed() != null) position.addProperty("speed", src.getSpeed());
        if (src.getAltitude() != 0) position.addProperty("altitude", src.getAltitude());
        if (src.getHeading() != null) position.addProperty("heading", src.getHeading());
        // StringUtils.isEmpty is true for both null and "", so neither produces a key.
        if (!StringUtils.isEmpty(src.getCreatedAt())) position.addProperty("created_at", src.getCreatedAt());
        if (!StringUtils.isEmpty(src.getTimestamp())) position.addProperty("timestamp", src.getTimestamp());
        if (src.getTimePassed() != 0) position.addProperty("time_passed", src.getTimePassed());
        if (src.getFloor() != null) position.addProperty("floor", src.getFloor());

        // The wrapper gives output of the form {"position":{...}}; with every field unset this is
        // {"position":{}}.
        JsonObject result = new JsonObject();
        result.add("position", position);

        return result;
    }
}
