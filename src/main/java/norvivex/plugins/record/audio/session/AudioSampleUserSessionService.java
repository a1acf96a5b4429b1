package norvivex.plugins.record.audio.session;

import java.util.List;

/**
 * Thin pass-through to AudioSampleUserSessionRepository; it adds no checks, so null arguments
 * reach the repository unchanged.
 */
public class AudioSampleUserSessionService {

    private final AudioSampleUserSessionRepository repository;

    public AudioSampleUserSessionService(AudioSampleUserSessionRepository repository) {
        this.repository = repository;
    }

    /**
     * Create a audioSampleUserSession
     *
     * @param audioSampleUserSession
     */
    public void create(AudioSampleUserSession audioSampleUserSession) {
        repository.create(audioSampleUserSession);
    }

    /**
     * Get all audioSampleUserSessions by audioSampleInfoId
     *
     * @param audioSampleInfoId id of audioSampleInfo
     * @return list of audioSampleUserSession
     */
    public List<AudioSampleUserSession> getByAudioSampleInfoId(Long audioSampleInfoId) {
        return repository.getByAudioSampleInfoId(audioSampleInfoId);
    }
}
