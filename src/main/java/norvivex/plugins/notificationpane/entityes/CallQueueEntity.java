/*
 * Carries one entry waiting in a call queue: user name, channel name, priority and extra user
 * info. Only the extra info field is final, but no setters exist, so all four values stay as the
 * constructor set them.
 */
package norvivex.plugins.notificationpane.entityes;

public class CallQueueEntity extends BaseNotifyEntity {
    private String userName;
    private String channelName;
    private int priority;
    private final String advUserInfo;

    public int getPriority() {
        return priority;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getUserName() {
        return userName;
    }

    public String getAdvUserInfo() {
        return advUserInfo;
    }

    public CallQueueEntity(String userName, String channelName, int priority, String advUserInfo) {
        this.channelName = channelName;
        this.userName = userName;
        this.priority = priority;
        this.advUserInfo = advUserInfo;
    }
}
