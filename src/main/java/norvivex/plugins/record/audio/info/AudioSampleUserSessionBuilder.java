/*
 * Creates a user-session record for an audio packet only when that session and user pair is not
 * already in the given list. The session id comes from the packet: one leading byte is skipped,
 * and the next long is narrowed to int.
 */
package norvivex.plugins.record.audio.info;

import java.util.List;
import java.util.function.Supplier;

import norvivex.modules.multimedia.data.stream.PacketDataStream;
import norvivex.plugins.record.audio.session.AudioSampleUserSession;

public class AudioSampleUserSessionBuilder {

    public AudioSampleUserSession buildIfNotExists(byte[] data, int userId, Supplier<String> userName,
                                                   List<AudioSampleUserSession> existingUserSessions) {
        PacketDataStream packetDataStream = new PacketDataStream(data);
        // The long is cast to int, so only its low 32 bits are kept and larger values wrap.
        packetDataStream.skip(1);
        int sessionId = (int) packetDataStream.readLong();

        AudioSampleUserSession userSession = existingUserSessions
            .stream()
            .filter(existingUserSession ->
                sessionId == existingUserSession.getSessionId()
                    && userId == existingUserSession.getUserId()
            ).findFirst()
            .orElse(null);

        // Null means the pair is already present; a new session is returned but not added to the
        // list here.
        if (userSession != null) {
            return null;
        }

        AudioSampleUserSession audioSampleUserSession = new AudioSampleUserSession();
        audioSampleUserSession.setUserId(userId);
        audioSampleUserSession.setSessionId(sessionId);
        // The name supplier is called only when a new session is actually created.
        audioSampleUserSession.setUserName(userName != null ? userName.get() : null);
        return audioSampleUserSession;
    }

}
