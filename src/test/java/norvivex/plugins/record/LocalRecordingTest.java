package norvivex.plugins.record;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.dc.core.NorvivexDC;
import norvivex.dc.database.DatabaseBootstrap;
import norvivex.dc.database.PersistenceHolder;
import norvivex.modules.multimedia.data.RtpPacket;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.stream.PacketDataStream;
import norvivex.modules.player_video.data.sample.LocalMediaSampleRepository;
import norvivex.modules.player_video.data.sample.MediaSampleService;
import norvivex.plugins.record.audio.info.AudioSampleInfo;
import norvivex.plugins.record.audio.info.AudioSampleInfoRepository;
import norvivex.plugins.record.audio.info.AudioSampleInfoService;
import norvivex.plugins.record.audio.info.AudioSampleType;
import norvivex.plugins.record.audio.session.AudioSampleUserSessionRepository;
import norvivex.plugins.record.audio.session.AudioSampleUserSessionService;

/**
 * Voice heard on a channel while recording is on is kept as a local recording: its track
 * is written to the recordings folder and its row to the local database (the program's own start
 * order: the settings store with its credentials, the database, the persistence unit), where the local history lists it and from
 * where the track reads back packet for packet with the speaker in each packet's trailer.
 */
class LocalRecordingTest {

    private static final int SPEAKER = 101;

    @TempDir
    static Path recordings;

    @BeforeAll
    static void openDatabase() throws InterruptedException {
        norvivex.FxToolkit.start();
        NorvivexDC.SETTINGS.init();
        DatabaseBootstrap.run();
        PersistenceHolder.openEntityManagerFactory();
        LocalMediaSampleRepository.setDefaultSavePath(recordings.toString());
    }

    @Test
    void aHeardTalkIsRecordedListedAndReadBack() {
        MediaSampleService media = new MediaSampleService(new LocalMediaSampleRepository());
        AudioSampleInfoService history = new AudioSampleInfoService(new AudioSampleInfoRepository(),
                new AudioSampleUserSessionService(new AudioSampleUserSessionRepository()));
        AudioSampleRecordService recorder = new AudioSampleRecordService(media, history);
        recorder.start();

        AudioSampleInfo info = new AudioSampleInfo();
        info.setToChannelId(1);
        info.setType(AudioSampleType.STATIC_GROUP_CALL_VOICE);
        info.setStartTimestamp(System.currentTimeMillis());
        info.setAudioSampleUserSessions(new ArrayList<>());
        info.setName("talk-" + info.getStartTimestamp() + "-Dispatch");
        for (int sequence = 1; sequence <= 8; sequence++) {
            byte[] frame = ("opus " + sequence).getBytes(StandardCharsets.UTF_8);
            byte[] packet = new byte[frame.length + 16];
            PacketDataStream stream = new PacketDataStream(packet);
            stream.append(4 << 5);
            stream.writeLong(7);
            stream.writeLong(sequence);
            stream.writeLong(frame.length);
            stream.append(frame, frame.length);
            byte[] recorded = RtpPacket.recorderVarsPutToBuffer(java.util.Arrays.copyOf(packet, stream.size()), SPEAKER, sequence * 60L);
            recorder.onVoiceReceivedOrSent(recorded, SPEAKER, info, recorder.getAudioSampleRecordHolder(info));
        }
        recorder.stop();

        List<AudioSampleInfo> listed = history.getAllHistory().stream()
                .filter(row -> row.getName().equals(info.getName())).toList();
        assertEquals(1, listed.size());
        assertEquals(1, listed.get(0).getToChannelId());
        assertTrue(listed.get(0).getEndTimestamp() >= listed.get(0).getStartTimestamp());

        MediaSample track = media.getByName(info.getName());
        assertEquals(8, track.getAudio().size());
        track.getAudio().forEach(packet -> assertEquals(SPEAKER, RtpPacket.getRecorderUserId(packet)));
    }
}
