package norvivex.plugins.record.audio.info;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import norvivex.plugins.record.audio.session.AudioSampleUserSession;

/**
 * One locally recorded call as stored in audio_sample_info; the audio itself is in the .aud file
 * named after it. Its user sessions are kept in their own table and filled in by the service.
 */
@Entity
@Table(name = "audio_sample_info")
public class AudioSampleInfo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Long id;

    /**
     * ConnectionUtil.HOST_HASH of the server the sample was recorded on.
     */
    @Column(name = "server_hash")
    private Integer serverHash;

    @Lob
    @Column(name = "name", nullable = false)
    private String name;

    @Column(name = "from_user_id")
    private Integer fromUserId;

    @Column(name = "to_user_id")
    private Integer toUserId;

    @Column(name = "to_channel_id")
    private Integer toChannelId;

    /**
     * Stored as the ordinal, which the type condition of the repository compares against.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "type", nullable = false)
    private AudioSampleType type;

    @Column(name = "start_timestamp", nullable = false)
    private long startTimestamp;

    @Column(name = "end_timestamp", nullable = false)
    private long endTimestamp;

    @Transient
    private List<AudioSampleUserSession> audioSampleUserSessions;

    public Long getId() {
        return id;
    }

    public void setServerHash(Integer serverHash) {
        this.serverHash = serverHash;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(Integer fromUserId) {
        this.fromUserId = fromUserId;
    }

    public Integer getToUserId() {
        return toUserId;
    }

    public void setToUserId(Integer toUserId) {
        this.toUserId = toUserId;
    }

    public Integer getToChannelId() {
        return toChannelId;
    }

    public void setToChannelId(Integer toChannelId) {
        this.toChannelId = toChannelId;
    }

    public AudioSampleType getType() {
        return type;
    }

    public void setType(AudioSampleType type) {
        this.type = type;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public List<AudioSampleUserSession> getAudioSampleUserSessions() {
        return audioSampleUserSessions;
    }

    public void setAudioSampleUserSessions(List<AudioSampleUserSession> audioSampleUserSessions) {
        this.audioSampleUserSessions = audioSampleUserSessions;
    }
}
