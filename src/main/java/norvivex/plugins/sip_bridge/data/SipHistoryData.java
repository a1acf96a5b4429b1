package norvivex.plugins.sip_bridge.data;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Gson payload for the journal post; nullable wrapper types let absent JSON fields stay null
 * instead of defaulting to false or zero.
 */
public class SipHistoryData
{

    @SerializedName("current")
    private Map<String, String> current;

    @SerializedName("client")
    private Map<String, String> client;

    @SerializedName("reason")
    private String reason;

    /** Why the call ended (see {@link #END_TAKEN_OVER}). */
    @SerializedName("end_reason")
    private String endReason;

    /** End cause code, when known. */
    @SerializedName("end_cause")
    private String endCause;

    /** True once the call actually connected; {@code null} before that. */
    @SerializedName("connected")
    private Boolean connected;

    /** How long the connected call lasted, in seconds. */
    @SerializedName("duration")
    private Integer duration;

    /** True on a row that belongs to a call that connected. */
    @SerializedName("call_connected")
    private Boolean callConnected;

    /** {@link #endReason}: another client/device took over the call. */
    public static final String END_TAKEN_OVER = "taken_over";

    public SipHistoryData()
    {
    }

    public SipHistoryData(Map<String, String> current, Map<String, String> client, String reason)
    {
        this.current = current;
        this.client = client;
        this.reason = reason;
    }

    public Map<String, String> getClient()
    {
        return client;
    }

    public void setClient(Map<String, String> client)
    {
        this.client = client;
    }

    public String getReason()
    {
        return reason;
    }

    public void setReason(String reason)
    {
        this.reason = reason;
    }

    public String getEndReason()
    {
        return endReason;
    }

    public void setEndReason(String endReason)
    {
        this.endReason = endReason;
    }

    /** True when another device took the call over. */
    public boolean isTakenOver()
    {
        // Called on the constant so a null endReason yields false.
        return END_TAKEN_OVER.equals(endReason);
    }

    public String getEndCause()
    {
        return endCause;
    }

    public void setEndCause(String endCause)
    {
        this.endCause = endCause;
    }

    /** True once the call actually connected (so {@link #getDurationSeconds()} is meaningful). */
    public boolean isConnected()
    {
        // Null, meaning never connected, reads as false.
        return Boolean.TRUE.equals(connected);
    }

    /** Seconds the connected call lasted, or zero for a call that never connected. */
    public int getDurationSeconds()
    {
        // A missing duration reads as zero.
        return duration == null ? 0 : duration;
    }

    /** Record that the call connected and how long it lasted, in seconds (clamped at zero). */
    public void setConnected(int durationSeconds)
    {
        this.connected = Boolean.TRUE;
        // A negative duration such as -3 is stored as 0.
        this.duration = Math.max(0, durationSeconds);
    }

    /** Flag this row as belonging to a call that connected. */
    public void setOfConnectedCall()
    {
        this.callConnected = Boolean.TRUE;
    }

    /** True on a row flagged as belonging to a call that connected. */
    public boolean isOfConnectedCall()
    {
        // Null reads as false, as for isConnected().
        return Boolean.TRUE.equals(callConnected);
    }

    public Map<String, String> getCurrent()
    {
        return current;
    }

    public void setCurrent(Map<String, String> current)
    {
        this.current = current;
    }
}
