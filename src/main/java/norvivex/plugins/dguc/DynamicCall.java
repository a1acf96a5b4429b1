package norvivex.plugins.dguc;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A dynamic group call as it is stored, as JSON, in the {@code dynamic_call_config} of its temporary
 * channel: the call id, the channel and its parent, the creator, the users to move in and the
 * silence timeout.
 */
public class DynamicCall {

    @SerializedName("callId")
    private String callId;

    /** Not trusted from the JSON: the parser sets it from the channel the config was read from. */
    @SerializedName("channelId")
    private int channelId;

    @SerializedName("parentChannelId")
    private int parentChannelId;

    @SerializedName("channelName")
    private String channelName;

    @SerializedName("creatorId")
    private int creatorId;

    @SerializedName("userIdsToAdd")
    private List<Integer> userIdsToAdd = new ArrayList<>();

    /** Milliseconds of silence after which the creator ends the call; 0 means never. */
    @SerializedName("timeout")
    private int timeout;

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

    /** Never null: a config without the list reads as no users. */
    public List<Integer> getUserIdsToAdd() {
        return userIdsToAdd != null ? userIdsToAdd : new ArrayList<>();
    }

    public void setUserIdsToAdd(Collection<Integer> userIdsToAdd) {
        this.userIdsToAdd = userIdsToAdd != null ? new ArrayList<>(userIdsToAdd) : new ArrayList<>();
    }

    public int getTimeout() {
        return timeout;
    }

    /** Null means no timeout. */
    public void setTimeout(Integer timeout) {
        this.timeout = timeout != null ? timeout : 0;
    }
}
