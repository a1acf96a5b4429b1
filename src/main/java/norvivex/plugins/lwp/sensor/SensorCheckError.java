/*
 * Turns one sensor-check result, read from JSON by Gson through the @SerializedName fields, into a
 * readable line. toString looks up a localized label for the step and one for the error code
 * through LwpPlugin.getResourceByName, then joins them with the optional hint. The inProgress flag
 * is carried but not used in that text.
 */
package norvivex.plugins.lwp.sensor;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.lwp.LwpPlugin;

public class SensorCheckError {

    /**
     * Matched exactly against a fixed set of codes in getErrorCodeLabel; any other value,
     * including the int default of 0 when the JSON omits it, gets the unknown-error label.
     */
    @SerializedName("errorCode")
    private int errorCode;

    @SerializedName("hint")
    private String hint;

    @SerializedName("inProgress")
    private boolean inProgress;

    /**
     * Compared without regard to case in getStepLabel; null or unmatched values give the
     * unknown-step label.
     */
    @SerializedName("step")
    private String step;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    /**
     * A null step becomes an empty string and is lowercased with Locale.ROOT, so "GPS" matches the
     * "gps" case whatever the default locale is; anything unlisted, including empty, falls to the
     * default branch.
     */
    private String getStepLabel() {
        switch (StringUtils.defaultString(step).toLowerCase(Locale.ROOT)) {
            case "emergency_call": {
                return LwpPlugin.getResourceByName("sensor_check_emergency_call");
            }
            case "bluetooth": {
                return LwpPlugin.getResourceByName("sensor_check_bluetooth");
            }
            case "wifi": {
                return LwpPlugin.getResourceByName("sensor_check_wifi");
            }
            case "connection": {
                return LwpPlugin.getResourceByName("sensor_check_error_connection");
            }
            case "gps": {
                return LwpPlugin.getResourceByName("sensor_check_error_gps");
            }
            case "battery_level": {
                return LwpPlugin.getResourceByName("sensor_check_error_battery_level");
            }
            case "movement": {
                return LwpPlugin.getResourceByName("sensor_check_error_movement");
            }
            case "fall": {
                return LwpPlugin.getResourceByName("sensor_check_error_fall");
            }
            case "man_down": {
                return LwpPlugin.getResourceByName("sensor_check_error_man_down");
            }
            case "yellow_alarm": {
                return LwpPlugin.getResourceByName("sensor_check_error_yellow_alarm");
            }
            case "panic_call": {
                return LwpPlugin.getResourceByName("sensor_check_error_panic_call");
            }
            default: {
                return LwpPlugin.getResourceByName("sensor_check_error_unknown");
            }
        }
    }

    /**
     * Code 800 and every unlisted code resolve to the same resource key, so both read the same;
     * for example 1600 gives the sc_not_present_error text and 42 gives the unknown-error text.
     */
    private String getErrorCodeLabel() {
        switch (errorCode) {
            case 100: {
                return LwpPlugin.getResourceByName("sensor_check_wrong_phone_number");
            }
            case 400: {
                return LwpPlugin.getResourceByName("sensor_check_cancelled");
            }
            case 800: {
                return LwpPlugin.getResourceByName("sensor_check_unknown_error");
            }
            case 1600: {
                return LwpPlugin.getResourceByName("sc_not_present_error");
            }
            case 3200: {
                return LwpPlugin.getResourceByName("time_expired_error");
            }
            case -1: {
                return LwpPlugin.getResourceByName("sensor_check_no_error");
            }
        }
        return LwpPlugin.getResourceByName("sensor_check_unknown_error");
    }

    /**
     * The text always ends with ". " so results can be concatenated; with step "wifi", code 400
     * and hint "retry" it reads as the wifi label, ": ", the lowercased cancelled label, then ".
     * retry. ".
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getStepLabel())
                .append(": ")
                .append(getErrorCodeLabel().toLowerCase())
                .append(". ");
        // A null, empty or whitespace-only hint is left out entirely.
        if (StringUtils.isNotBlank(hint)) {
            stringBuilder.append(hint)
                    .append(". ");
        }
        return stringBuilder.toString();
    }

}
