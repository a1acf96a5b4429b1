package norvivex.plugins.maptooljs.bean.zone;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Writes zone properties as usual, except that scenario_* keys whose value is null are left out, even
 * with a Gson that writes nulls. Reading is unchanged.
 */
public class OmitUnsetScenarioProperties implements TypeAdapterFactory {

    private static final String SCENARIO_PREFIX = "scenario_";

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                JsonElement tree = delegate.toJsonTree(value);
                if (tree.isJsonObject()) {
                    JsonObject object = tree.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> entry : new ArrayList<>(object.entrySet())) {
                        if (entry.getKey().startsWith(SCENARIO_PREFIX) && entry.getValue().isJsonNull()) {
                            object.remove(entry.getKey());
                        }
                    }
                }
                elementAdapter.write(out, tree);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                return delegate.read(in);
            }
        };
    }
}
