/*
 * Mutable record of one speaker: which user spoke in which channel, when their last voice packet
 * arrived, and the packet time recorded at the last expiry check. The fields are volatile because
 * the service writes them under its lock and on the JavaFX thread, and reads them from its timer
 * task. equals compares all four fields.
 */
package norvivex.plugins.talking_user;

public class TalkingUserInfo {
    private volatile int userId;
    private volatile int channelId;
    /**
     * Value of System.currentTimeMillis() at the latest packet counted by the service.
     */
    private volatile long lastVoicePacketTime;
    /**
     * Copy of lastVoicePacketTime taken once an expiry has been handled; while the two are equal,
     * the entry is not reported as expired again.
     */
    private volatile long lastCheckTimeoutTime;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public long getLastVoicePacketTime() {
        return lastVoicePacketTime;
    }

    public void setLastVoicePacketTime(long lastVoicePacketTime) {
        this.lastVoicePacketTime = lastVoicePacketTime;
    }

    public long getLastCheckTimeoutTime() {
        return lastCheckTimeoutTime;
    }

    public void setLastCheckTimeoutTime(long lastCheckTimeoutTime) {
        this.lastCheckTimeoutTime = lastCheckTimeoutTime;
    }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof TalkingUserInfo o2)) {
            return false;
        }
        return this.userId == o2.userId &&
                this.channelId == o2.channelId &&
                this.lastCheckTimeoutTime == o2.lastCheckTimeoutTime &&
                this.lastVoicePacketTime == o2.lastVoicePacketTime;
    }
}
