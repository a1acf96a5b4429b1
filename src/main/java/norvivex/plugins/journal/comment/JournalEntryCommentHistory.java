package norvivex.plugins.journal.comment;

import com.google.gson.annotations.SerializedName;

/**
 * One state of a journal entry comment: its content when it was created, updated or deleted, by
 * whom and when.
 */
public class JournalEntryCommentHistory {

    @SerializedName("user_id")
    private int userId;

    @SerializedName("content")
    private String content;

    /**
     * "new", "updated" or "deleted".
     */
    @SerializedName("status")
    private String status;

    @SerializedName("created_at")
    private String createdAt;

    public int getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
