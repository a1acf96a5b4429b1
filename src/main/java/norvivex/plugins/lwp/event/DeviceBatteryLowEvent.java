package norvivex.plugins.lwp.event;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of the {@code device_battery_low} message: the user whose device reports a low battery
 * and the server's text about it.
 */
public class DeviceBatteryLowEvent {

    @SerializedName("user_id")
    private int userId;

    @SerializedName("message")
    private String message;

    public int getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }
}
