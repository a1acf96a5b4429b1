/*
 * Converts a MediaSample to and from a JSON object with three members: audio as an array of Base64
 * strings, duration as text in DATE_FORMAT, and audioLen as a number. LocalMediaSampleRepository
 * registers it with Gson to read its legacy records. The sample's name is neither written nor
 * read, so callers must set it themselves.
 */
package norvivex.modules.player_video.data.sample;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

import norvivex.modules.multimedia.data.sample.MediaSample;

public class MediaSampleSerializer implements JsonSerializer<MediaSample>,
        JsonDeserializer<MediaSample> {

    /**
     * The same pattern writes and parses the duration, so the two directions stay consistent; "hh"
     * is the 12-hour hour field, and no AM/PM marker is written.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy hh:mm:ss");

    /**
     * @see JsonSerializer#serialize(Object, Type, JsonSerializationContext)
     */
    @Override
    public JsonElement serialize(MediaSample src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject result = new JsonObject();
        result.add("audio", serializeAudioData(src));
        result.addProperty("duration", DATE_FORMAT.format(src.getDuration()));
        result.addProperty("audioLen", src.getAudioLen());
        return result;
    }

    /**
     * @see JsonDeserializer#deserialize(JsonElement, Type, JsonDeserializationContext)
     */
    @Override
    public MediaSample deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // audioLen and duration must both be present: a missing member makes getAsJsonPrimitive
        // return null, and the call then fails with a runtime exception. An unparsable duration is
        // rethrown as JsonParseException. audioLen is passed to the constructor before the audio
        // list is set.
        JsonObject jsonObject = json.getAsJsonObject();
        long audioLen = jsonObject.getAsJsonPrimitive("audioLen").getAsLong();
        MediaSample result = new MediaSample(audioLen);
        result.setAudio(deserializeAudio(jsonObject));
        try {
            result.setDuration(DATE_FORMAT.parse(jsonObject.getAsJsonPrimitive("duration").getAsString()));
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
        return result;
    }

    /**
     * @param jsonObject audio data as array of base64 encoded strings
     * @return given {@code jsonObject} as list of decoded byte arrays
     */
    private List<byte[]> deserializeAudio(JsonObject jsonObject) {
        List<byte[]> audioData = new ArrayList<>();
        // A missing audio member gives an empty list rather than an error; every element must be a
        // Base64 string.
        JsonArray audio = jsonObject.getAsJsonArray("audio");
        if (audio != null) {
            for (JsonElement jsonElement : audio) {
                String asString = jsonElement.getAsString();
                audioData.add(Base64.decodeBase64(asString));
            }
        }
        return audioData;
    }

    /**
     * @param src audio data
     * @return given {@code List} as json array of base64 encoded strings
     */
    private JsonArray serializeAudioData(MediaSample src) {
        JsonArray array = new JsonArray();
        // A null audio list gives an empty array, so serialize still writes the audio member.
        if (src != null && src.getAudio() != null) {
            for (byte[] bytes : src.getAudio()) {
                String string = Base64.encodeBase64String(bytes);
                array.add(new JsonPrimitive(string));
            }
        }
        return array;
    }
}
