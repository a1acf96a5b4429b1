/*
 * Sits over the repository and the user-session service so that samples and their user sessions
 * are saved and loaded together. create persists the sample first, then stamps its id on each
 * attached session before saving that session, and only then notifies listeners. Both read methods
 * fetch samples and replace each one's session list with the sessions stored under its id.
 */
package norvivex.plugins.record.audio.info;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import norvivex.dc.common.restriction.Restriction;
import norvivex.plugins.record.audio.session.AudioSampleUserSession;
import norvivex.plugins.record.audio.session.AudioSampleUserSessionService;

public class AudioSampleInfoService {

    private final AudioSampleInfoRepository repository;

    private final AudioSampleUserSessionService audioSampleUserSessionService;

    /**
     * A copy-on-write list lets listeners be added or removed while a notification loop is
     * running, without a ConcurrentModificationException.
     */
    private final List<AudioSampleInfoServiceListener> listeners = new CopyOnWriteArrayList<>();

    public AudioSampleInfoService(AudioSampleInfoRepository repository,
                                  AudioSampleUserSessionService audioSampleUserSessionService) {
        this.repository = repository;
        this.audioSampleUserSessionService = audioSampleUserSessionService;
    }

    public void create(AudioSampleInfo audioSampleInfo) {
        repository.create(audioSampleInfo);

        audioSampleInfo.getAudioSampleUserSessions().forEach(audioSampleUserSession -> {
            // The id is read after repository.create, so each session gets whatever id persisting
            // assigned to the sample.
            audioSampleUserSession.setAudioSampleInfoId(audioSampleInfo.getId());
            audioSampleUserSessionService.create(audioSampleUserSession);
        });

        // Listeners run on the caller's thread only after every save succeeded; an exception from
        // any save stops before notification.
        listeners.forEach(listener -> listener.onAudioSampleInfoCreated(audioSampleInfo));
    }

    public List<AudioSampleInfo> get(Restriction<AudioSampleInfo> restriction) {
        List<AudioSampleInfo> audioSampleInfoList = repository.get(restriction);

        audioSampleInfoList.forEach(audioSampleInfo -> {
            // This makes one session query per sample, so n samples cost n extra queries.
            List<AudioSampleUserSession> userSessions = audioSampleUserSessionService.getByAudioSampleInfoId(audioSampleInfo.getId());
            audioSampleInfo.setAudioSampleUserSessions(userSessions);
        });

        return audioSampleInfoList;
    }

    public void addListener(AudioSampleInfoServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AudioSampleInfoServiceListener listener) {
        listeners.remove(listener);
    }

    public List<AudioSampleInfo> getAllHistory() {
        List<AudioSampleInfo> allHistory = repository.getAllHistory();

        allHistory.forEach(audioSampleInfo -> {
            List<AudioSampleUserSession> userSessions = audioSampleUserSessionService.getByAudioSampleInfoId(audioSampleInfo.getId());
            audioSampleInfo.setAudioSampleUserSessions(userSessions);
        });

        return allHistory;
    }

}
