/*
 * Stores audio sample user sessions and looks them up by audio sample info id through JPA. Each
 * call opens its own PersistenceHolder, which try-with-resources closes, and does its work between
 * begin and commit.
 */
package norvivex.plugins.record.audio.session;

import java.util.List;

import norvivex.dc.database.PersistenceHolder;

public class AudioSampleUserSessionRepository {

    /**
     * Create a audioSampleUserSession
     *
     * @param audioSampleUserSession
     */
    public void create(AudioSampleUserSession audioSampleUserSession) {
        try(PersistenceHolder persistenceHolder = new PersistenceHolder()) {
            persistenceHolder.begin();
            // persist only schedules the insert; the row reaches the database by commit at the
            // latest.
            persistenceHolder.getEntityManager().persist(audioSampleUserSession);
            persistenceHolder.commit();
        }
    }

    /**
     * Get all audioSampleUserSessions by audioSampleInfoId
     *
     * @param audioSampleInfoId id of audioSampleInfo
     * @return list of audioSampleUserSession
     */
    public List<AudioSampleUserSession> getByAudioSampleInfoId(Long audioSampleInfoId) {
        try(PersistenceHolder persistenceHolder = new PersistenceHolder()) {
            persistenceHolder.begin();
            // The result list is read in full inside the transaction, before commit and close. An
            // id that matches no session gives an empty list.
            List<AudioSampleUserSession> audioSampleUserSessions = persistenceHolder.getEntityManager()
                .createNamedQuery("AudioSampleUserSession.getByAudioSampleInfoId", AudioSampleUserSession.class)
                .setParameter("audioSampleInfoId", audioSampleInfoId).getResultList();
            persistenceHolder.commit();
            return audioSampleUserSessions;
        }
    }
}
