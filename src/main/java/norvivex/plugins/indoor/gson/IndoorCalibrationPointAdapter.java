/*
 * Converts calibration points between CalibrationPoint objects and flat JSON objects for Gson,
 * with one adapter serving both directions. Deserializing reads the same five keys that
 * serializing writes, so a point written here can be read back.
 */
package norvivex.plugins.indoor.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;

public class IndoorCalibrationPointAdapter implements JsonSerializer<CalibrationPoint>, JsonDeserializer<CalibrationPoint> {

    @Override
    public CalibrationPoint deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        CalibrationPoint calibrationPoint = new CalibrationPoint();

        JsonObject jsonPoint = json.getAsJsonObject();

        // num is optional; when the key is absent the setter is skipped and the point keeps
        // whatever num its no-argument constructor leaves.
        if (jsonPoint.has("num")) {
            calibrationPoint.setNum(jsonPoint.get("num").getAsInt());
        }
        // x, y, lat and lon are required; a missing key makes get return null, and the chained
        // getAsDouble then throws a NullPointerException rather than a JsonParseException.
        calibrationPoint.setX(jsonPoint.get("x").getAsDouble());
        calibrationPoint.setY(jsonPoint.get("y").getAsDouble());
        calibrationPoint.setLat(jsonPoint.get("lat").getAsDouble());
        calibrationPoint.setLon(jsonPoint.get("lon").getAsDouble());

        return calibrationPoint;
    }

    @Override
    public JsonElement serialize(CalibrationPoint src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject point = new JsonObject();

        // num is always written, even if the input omitted it, so a round trip turns an absent num
        // into an explicit value.
        point.addProperty("num", src.getNum());
        point.addProperty("x", src.getX());
        point.addProperty("y", src.getY());
        point.addProperty("lat", src.getLat());
        point.addProperty("lon", src.getLon());

        return point;
    }

}
