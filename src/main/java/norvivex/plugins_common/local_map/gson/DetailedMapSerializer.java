/*
 * Converts DetailedMap to and from JSON for Gson, mapping snake_case keys onto the model's setters
 * and getters. Reading copies each key that is present and hands the corners, top_left and scale
 * objects to the Gson context. Writing emits a smaller set of keys: id, name, file_id, corners,
 * visible_mode, height and width.
 */
package norvivex.plugins_common.local_map.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import norvivex.plugins_common.local_map.model.DetailedMap;
import norvivex.plugins_common.local_map.model.DetailedMapGps;
import norvivex.plugins_common.local_map.model.VisibleMode;

public class DetailedMapSerializer implements JsonSerializer<DetailedMap>, JsonDeserializer<DetailedMap> {

    @Override
    public DetailedMap deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        DetailedMap detailedMap = new DetailedMap();
        // A JSON value that is not an object fails this cast with a ClassCastException.
        JsonObject jsonObject = (JsonObject) json;

        // An array type token, so the context can build a DetailedMapGps[] from the corners array.
        Type dataType = new TypeToken<DetailedMapGps[]>() {}.getType();

        // has is true even for an explicit JSON null; only corners and rotation check for that
        // case, and every other key is read as a value whenever it is present.
        if (jsonObject.has("id")) {
            detailedMap.setId(jsonObject.getAsJsonPrimitive("id").getAsLong());
        }
        if (jsonObject.has("server_id")) {
            detailedMap.setServerId(jsonObject.getAsJsonPrimitive("server_id").getAsInt());
        }
        if (jsonObject.has("created_at")) {
            detailedMap.setCreatedAt(jsonObject.getAsJsonPrimitive("created_at").getAsString());
        }
        if (jsonObject.has("updated_at")) {
            detailedMap.setUpdatedAt(jsonObject.getAsJsonPrimitive("updated_at").getAsString());
        }
        if (jsonObject.has("name")) {
            detailedMap.setName(jsonObject.getAsJsonPrimitive("name").getAsString());
        }
        if (jsonObject.has("file_id")) {
            detailedMap.setFileId(jsonObject.getAsJsonPrimitive("file_id").getAsString());
        }
        if (jsonObject.has("filepath")) {
            detailedMap.setFilepath(jsonObject.getAsJsonPrimitive("filepath").getAsString());
        }
        if (jsonObject.has("corners") && jsonObject.get("corners") != null && !jsonObject.get("corners").isJsonNull()) {
            detailedMap.setCorners(context.deserialize(jsonObject.getAsJsonArray("corners"), dataType));
        }
        // The string is mapped to a mode through VisibleMode.getVisibleMode; serialize writes it
        // back with getValue.
        if (jsonObject.has("visible_mode")) {
            detailedMap.setVisibleMode(VisibleMode.getVisibleMode(jsonObject.get("visible_mode").getAsString()));
        }
        if (jsonObject.has("top_left")) {
            detailedMap.setTopLeft(context.deserialize(jsonObject.getAsJsonObject("top_left"), DetailedMapGps.class));
        }
        if (jsonObject.has("scale")) {
            detailedMap.setScale(context.deserialize(jsonObject.getAsJsonObject("scale"), DetailedMapGps.class));
        }
        // A rotation value also marks the map as trained: {"rotation": 12.5} sets rotation 12.5
        // and trained true, while a missing or null rotation leaves both untouched.
        if (jsonObject.has("rotation") && !jsonObject.get("rotation").isJsonNull()) {
            detailedMap.setRotation(jsonObject.getAsJsonPrimitive("rotation").getAsDouble());
            detailedMap.setTrained(true);
        }
        if (jsonObject.has("height")) {
            detailedMap.setHeight(jsonObject.getAsJsonPrimitive("height").getAsDouble());
        }
        if (jsonObject.has("width")) {
            detailedMap.setWidth(jsonObject.getAsJsonPrimitive("width").getAsDouble());
        }

        return detailedMap;
    }

    @Override
    public JsonElement serialize(final DetailedMap src, final Type typeOfSrc, final JsonSerializationContext context) {
        final JsonObject bodyObject = new JsonObject();
        // id and name are left out when null, so a map with no id serializes without an id key.
        if (src.getId() != null) {
            bodyObject.addProperty("id", src.getId());
        }
        if (src.getName() != null) {
            bodyObject.addProperty("name", src.getName());
        }
        // Unlike id and name, file_id is always added, and a null value becomes a JSON null
        // element.
        bodyObject.addProperty("file_id", src.getFileInfoId());

        // A null or empty corners array writes no corners key at all.
        if (src.getCorners() != null && src.getCorners().length > 0) {
            bodyObject.add("corners", context.serialize(src.getCorners() != null ? src.getCorners() : new DetailedMapGps[0]));
        }

        if (src.getVisibleMode() != null) {
            bodyObject.addProperty("visible_mode", src.getVisibleMode().getValue());
        }
        bodyObject.addProperty("height", src.getHeight());
        bodyObject.addProperty("width", src.getWidth());

        return bodyObject;
    }
}
