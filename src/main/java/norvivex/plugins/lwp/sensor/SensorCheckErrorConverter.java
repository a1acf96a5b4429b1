/*
 * Parses a JSON object whose values are sensor-check objects into a list of SensorCheckError, one
 * per key, with the key names dropped.
 */
package norvivex.plugins.lwp.sensor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SensorCheckErrorConverter {

    private static final Logger logger = LoggerFactory.getLogger(SensorCheckErrorConverter.class.getName());

    private static final Gson gson = new GsonBuilder().create();

    public static List<SensorCheckError> build(String json) {
        try {
            // Strings of four characters or fewer, such as "{}" or "null", return an empty list
            // without parsing.
            if (StringUtils.isNotBlank(json) && json.length() > 4) {
                JSONObject jsonObject = new JSONObject(json);
                List<SensorCheckError> sensorCheckErrors = new ArrayList<>();
                for (String key : jsonObject.keySet()) {
                    sensorCheckErrors.add(gson.fromJson(jsonObject.getJSONObject(key).toString(), SensorCheckError.class));
                }
                return sensorCheckErrors;
            }
        } catch (Exception exception) {
            logger.error(exception.getMessage());
        }
        return new ArrayList<>();
    }

}
