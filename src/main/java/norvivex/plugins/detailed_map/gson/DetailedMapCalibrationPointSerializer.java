/*
 * Converts calibration points to and from JSON objects with the keys num, x, y, lat and lng, as a
 * Gson adapter for CalibrationPoint. Serializing always writes all five keys, while deserializing
 * treats num as optional and the other four as required.
 */
package norvivex.plugins.detailed_map.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;

public class DetailedMapCalibrationPointSerializer implements JsonSerializer<CalibrationPoint>, JsonDeserializer<CalibrationPoint> {

    @Override
    public CalibrationPoint deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        CalibrationPoint calibrationPoint = new CalibrationPoint();
        JsonObject jsonPoint = json.getAsJsonObject();
        // num is read only when present, so a point without it keeps the num a new
        // CalibrationPoint starts with.
        if (jsonPoint.has("num"))
            calibrationPoint.setNum(jsonPoint.get("num").getAsInt());
        // JsonObject.get returns null for a missing key, so a missing x, y, lat or lng throws a
        // NullPointerException here.
        calibrationPoint.setX(jsonPoint.get("x").getAsDouble());
        calibrationPoint.setY(jsonPoint.get("y").getAsDouble());
        calibrationPoint.setLat(jsonPoint.get("lat").getAsDouble());
        // The JSON key is lng while the model field is lon; serialize writes the same key back.
        calibrationPoint.setLon(jsonPoint.get("lng").getAsDouble());
        return calibrationPoint;
    }

    @Override
    public JsonElement serialize(CalibrationPoint src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject point = new JsonObject();
        point.addProperty("num", src.getNum());
        point.addProperty("x", src.getX());
        point.addProperty("y", src.getY());
        point.addProperty("lat", src.getLat());
        point.addProperty("lng", src.getLon());
        return point;
    }
}
