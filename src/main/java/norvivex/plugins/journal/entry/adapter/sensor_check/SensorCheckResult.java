package norvivex.plugins.journal.entry.adapter.sensor_check;

import com.google.gson.annotations.SerializedName;

/**
 * The data of a sensor check journal entry: the errors of the check as JSON text, one object per
 * failed sensor (see SensorCheckErrorConverter); empty when the check passed.
 */
public class SensorCheckResult {

    @SerializedName("error")
    private String error;

    public String getError() {
        return error;
    }
}
