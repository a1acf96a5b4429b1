/*
 * Builds an IndoorLocationLevel from a server JSON object that uses snake_case keys; Gson uses
 * this adapter only for deserialization. The keys id, location_id, map_image_file_id, width and
 * height are read unconditionally, and the rest are set only when present. The GPS calibration
 * metadata arrives as a string that itself holds JSON, so it is parsed a second time with a
 * separate Gson instance.
 */
package norvivex.plugins.indoor.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import norvivex.plugins_common.local_map.calibration.model.GpsCalibrationMetadata;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;

public class IndoorLocationLevelAdapter implements JsonDeserializer<IndoorLocationLevel> {

    @Override
    public IndoorLocationLevel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The cast assumes the element is an object; any other element type throws
        // ClassCastException here.
        JsonObject jsonObject = (JsonObject) json;

        IndoorLocationLevel indoorLocationLevel = new IndoorLocationLevel();
        indoorLocationLevel.setId(jsonObject.get("id").getAsLong());
        indoorLocationLevel.setIndoorLocationId(jsonObject.get("location_id").getAsLong());
        indoorLocationLevel.setFileInfoId(jsonObject.get("map_image_file_id").getAsString());
        // For instructions_file_id, name and floor only the presence of the key is checked, not a
        // JSON null value, unlike updated_at and trained below.
        if (jsonObject.has("instructions_file_id")) {
            indoorLocationLevel.setInstructionFileId(jsonObject.get("instructions_file_id").getAsString());
        }
        if (jsonObject.has("name")) {
            indoorLocationLevel.setName(jsonObject.get("name").getAsString());
        }
        if (jsonObject.has("floor")) {
            indoorLocationLevel.setFloor(jsonObject.get("floor").getAsInt());
        }
        indoorLocationLevel.setWidth(jsonObject.get("width").getAsLong());
        indoorLocationLevel.setHeight(jsonObject.get("height").getAsLong());
        // updated_at is stored as the raw string; no date parsing happens here.
        if (jsonObject.has("updated_at") && !jsonObject.get("updated_at").isJsonNull()) {
            indoorLocationLevel.setLastUpdateDateTime(jsonObject.get("updated_at").getAsString());
        }
        if (jsonObject.has("trained") && !jsonObject.get("trained").isJsonNull()) {
            indoorLocationLevel.setTrained(jsonObject.get("trained").getAsBoolean());
        }
        // The value must be a JSON string that contains JSON text; getAsString on an embedded
        // object throws instead.
        if (jsonObject.has("gps_calibration_metadata")) {
            String sMD = jsonObject.get("gps_calibration_metadata").getAsString();

            // A plain Gson is built on each call, so adapters registered on the outer Gson do not
            // apply to the metadata; the TypeToken resolves to the same type as
            // GpsCalibrationMetadata.class.
            Gson gson = new GsonBuilder().create();
            GpsCalibrationMetadata gcm = gson.fromJson(sMD, new TypeToken<GpsCalibrationMetadata>() {}.getType());

            indoorLocationLevel.setGpsCalibrationMetadata(gcm);
        }

        return indoorLocationLevel;
    }

}
