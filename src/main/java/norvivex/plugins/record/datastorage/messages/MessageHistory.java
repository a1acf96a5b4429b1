package norvivex.plugins.record.datastorage.messages;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One recorded chat message as stored in message_history; target is a user id or a channel id as
 * targetType says (see MessageHistoryBuilder).
 */
@Entity
@Table(name = "message_history")
public class MessageHistory {

    @Column(name = "server_hash", nullable = false)
    private int serverHash;

    /**
     * The message id given by the server, unique per server hash.
     */
    @Id
    @Column(name = "id", nullable = false)
    private long id;

    /**
     * Message time in epoch milliseconds.
     */
    @Column(name = "date")
    private long date;

    @Column(name = "source")
    private int source;

    @Column(name = "target")
    private int target;

    @Column(name = "target_type")
    private int targetType;

    @Column(name = "attrs")
    private String attrs;

    @Column(name = "message")
    private String message;

    public void setServerHash(int serverHash) {
        this.serverHash = serverHash;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
