package norvivex.plugins.chat2.message.status_message;

import com.google.gson.annotations.SerializedName;

/**
 * A predefined status message from /api/status_messages. It is also carried, serialized, in the
 * text_stm field of the TAMessage that sends it.
 */
public class StatusMessage {

    @SerializedName("id")
    private int id;

    /**
     * The number typed after "#" to send the message from the input.
     */
    @SerializedName("code")
    private int code;

    /**
     * The place in the lists that offer the status messages.
     */
    @SerializedName("seq")
    private int seq;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    /**
     * CSS colour of the icon and of the message bubble; may be empty.
     */
    @SerializedName("color")
    private String color;

    /**
     * Whether the current user may send it.
     */
    @SerializedName("accessed")
    private boolean accessed;

    /**
     * Whether a channel that has it set as its status shows it on its tile.
     */
    @SerializedName("show_as_channel_status")
    private boolean shownAsChannelStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public int getSeq() {
        return seq;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public String getColor() {
        return color;
    }

    public boolean isAccessed() {
        return accessed;
    }

    public boolean isShownAsChannelStatus() {
        return shownAsChannelStatus;
    }
}
