package norvivex.plugins.record.audio.session;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * A user heard in a recorded sample, with the voice session id read from the packets, as stored in
 * audio_sample_user_sessions.
 */
@Entity
@Table(name = "audio_sample_user_sessions")
@NamedQuery(name = "AudioSampleUserSession.getByAudioSampleInfoId",
        query = "SELECT s FROM AudioSampleUserSession s WHERE s.audioSampleInfoId = :audioSampleInfoId ORDER BY s.id")
public class AudioSampleUserSession {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Long id;

    @Column(name = "user_id", nullable = false)
    private int userId;

    @Column(name = "session_id", nullable = false)
    private int sessionId;

    /**
     * The participant's name when the sample was recorded; shown before any live name.
     */
    @Lob
    @Column(name = "user_name")
    private String userName;

    @Column(name = "audio_sample_info_id", nullable = false)
    private Long audioSampleInfoId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAudioSampleInfoId(Long audioSampleInfoId) {
        this.audioSampleInfoId = audioSampleInfoId;
    }
}
