/*
 * Immutable value for one monitoring record: which dispatcher monitors which target user, with
 * which monitoring type and on which channel id; the repository turns table rows into these and
 * writes them back as rows.
 */
package norvivex.plugins.user_monitoring.data;

public class UserMonitoringEntry {
    private final int dispatcherId;
    private final int targetUserId;
    private final UserMonitoringType type;
    private final int channelId;

    public UserMonitoringEntry(int dispatcherId, int targetUserId, UserMonitoringType type, int channelId) {
        this.dispatcherId = dispatcherId;
        this.targetUserId = targetUserId;
        this.type = type;
        this.channelId = channelId;
    }

    public int getDispatcherId() {
        return dispatcherId;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public UserMonitoringType getType() {
        return type;
    }

    public int getChannelId() {
        return channelId;
    }
}
