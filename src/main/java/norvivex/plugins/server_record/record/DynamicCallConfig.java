/*
 * Gson-mapped holder for a dynamic call's settings: call id, channel and parent channel ids,
 * channel name, creator id and the user ids to add. The SerializedName annotations fix the JSON
 * keys, so renaming a field leaves the wire format unchanged. The accessors do no validation, and
 * the id array is stored and returned as the same reference.
 */
package norvivex.plugins.server_record.record;

import com.google.gson.annotations.SerializedName;

/**
 * Конфигурация динамического звонка.
 */
public class DynamicCallConfig {

    @SerializedName("callId")
    private String callId;

    @SerializedName("channelId")
    private int channelId;

    @SerializedName("parentChannelId")
    private int parentChannelId;

    @SerializedName("channelName")
    private String channelName;

    @SerializedName("creatorId")
    private int creatorId;

    /**
     * Stays null when the key is absent from the JSON, while missing int fields stay 0.
     */
    @SerializedName("userIdsToAdd")
    private int[] userIdsToAdd;

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getParentChannelId() {
        return parentChannelId;
    }

    public void setParentChannelId(int parentChannelId) {
        this.parentChannelId = parentChannelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public int[] getUserIdsToAdd() {
        return userIdsToAdd;
    }

    public void setUserIdsToAdd(int[] userIdsToAdd) {
        this.userIdsToAdd = userIdsToAdd;
    }
}
