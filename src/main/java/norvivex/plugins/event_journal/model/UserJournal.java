package norvivex.plugins.event_journal.model;

import com.google.gson.annotations.SerializedName;

/**
 * One event of the server's user journal (/api/userjournal), such as a missed or offline call from
 * one user to another; the times are the server's ISO date-time strings.
 */
public class UserJournal {

    @SerializedName("id")
    private int id;

    @SerializedName("server_id")
    private int serverId;

    @SerializedName("from_user")
    private int fromUser;

    @SerializedName("to_user")
    private int toUser;

    /**
     * Event kind, for example "INDIVIDUAL_CALL_MISSED".
     */
    @SerializedName("type")
    private String type;

    /**
     * Extra JSON of the event as a string; may be null.
     */
    @SerializedName("data")
    private String data;

    @SerializedName("created_at")
    private String createdAt;

    /**
     * Null while the event is not acknowledged.
     */
    @SerializedName("read_at")
    private String readAt;

    public int getId() {
        return id;
    }

    public int getServerId() {
        return serverId;
    }

    public int getFromUser() {
        return fromUser;
    }

    public void setFromUser(int fromUser) {
        this.fromUser = fromUser;
    }

    public int getToUser() {
        return toUser;
    }

    public void setToUser(int toUser) {
        this.toUser = toUser;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getReadAt() {
        return readAt;
    }

    public void setReadAt(String readAt) {
        this.readAt = readAt;
    }
}
