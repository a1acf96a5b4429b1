package norvivex.plugins.chat2.message.status_message;

import com.google.gson.annotations.SerializedName;

/**
 * The status message a channel has set, from /api/channel_statuses and the cs_create event.
 */
public class ChannelStatus {

    @SerializedName("channel_id")
    private int channelId;

    @SerializedName("status_id")
    private int statusId;

    public int getChannelId() {
        return channelId;
    }

    public int getStatusId() {
        return statusId;
    }
}
