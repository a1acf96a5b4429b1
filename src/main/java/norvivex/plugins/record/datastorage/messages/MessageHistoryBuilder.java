/*
 * Builds a MessageHistory from raw column values through its setters, both when reading stored
 * rows and when converting incoming messages. The two constants are the stored target_type codes
 * for a direct user and for a channel.
 */
package norvivex.plugins.record.datastorage.messages;

public class MessageHistoryBuilder {
    public static final int TARGET_TYPE_USER = 0;
    public static final int TARGET_TYPE_CHANNEL = 1;

    public static MessageHistory build(int serverHash, long id, long date, int source, int target, int targetType, String attrs, String message) {
        MessageHistory mh = new MessageHistory();
        mh.setServerHash(serverHash);
        mh.setId(id);
        mh.setDate(date);
        mh.setSource(source);
        mh.setTarget(target);
        mh.setTargetType(targetType);
        mh.setAttrs(attrs);
        mh.setMessage(message);

        return mh;
    }
}
