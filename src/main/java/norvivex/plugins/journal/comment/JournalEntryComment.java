package norvivex.plugins.journal.comment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A comment on a journal entry, sent to and read from /actions/journal/{id}/comment. A non-blank
 * deletedAt marks a deleted comment; the history lists its earlier states.
 */
public class JournalEntryComment {

    @SerializedName("id")
    private int id;

    @SerializedName("journal_id")
    private int journalEntryId;

    @SerializedName("server_id")
    private int serverId;

    @SerializedName("user_id")
    private int userId;

    /**
     * Only "text" comments can be edited or deleted by the user.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("content")
    private String content;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("deleted_at")
    private String deletedAt;

    @SerializedName("history")
    private List<JournalEntryCommentHistory> history;

    public int getId() {
        return id;
    }

    public int getJournalEntryId() {
        return journalEntryId;
    }

    public void setJournalEntryId(int journalEntryId) {
        this.journalEntryId = journalEntryId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public List<JournalEntryCommentHistory> getHistory() {
        return history;
    }
}
