package norvivex.plugins.server_record;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import de.vontis.vontis.NorvivexProto;
import norvivex.StandIn;
import norvivex.modules.multimedia.data.RtpPacket;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.stream.PacketDataStream;
import norvivex.plugins.encryption.EncryptionPlugin;
import norvivex.plugins.server_record.record.ServerRecord;
import norvivex.plugins.server_record.record.ServerRecordType;
import norvivex.service.MessageType;

/**
 * Alice talks on her channel with end-to-end encrypted voice; the recorder of the stand-in
 * lists the call, refuses requests without its key, and hands out the packets with the recorder
 * trailer, which a wrong key cannot decrypt and the speaker's key can.
 */
class RecordedCallTest {

    private static final String KEY_HEADER = "Norvivex-Recorder-Key";
    private static final String RECORDER_KEY = "stand-in-recorder-key";
    private static final int ALICE = 101;

    @TempDir
    static Path tlsDir;

    private static StandIn standIn;
    private final EncryptionPlugin encryption = new EncryptionPlugin();

    @BeforeAll
    static void start() throws Exception {
        norvivex.FxToolkit.start();
        standIn = StandIn.start(tlsDir);
    }

    @AfterAll
    static void stop() {
        standIn.close();
    }

    @Test
    void aTalkIsRecordedListedAndDecryptedOnlyWithTheSpeakersKey() throws Exception {
        encryption.enable();
        encryption.setEncryptionKey("team-key");
        List<byte[]> frames = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            frames.add(("opus frame " + i).getBytes(StandardCharsets.UTF_8));
        }
        talk("alice", frames);

        assertEquals(403, standIn.recorder("/calls.json?server_id=" + standIn.port + "&rodon_user_id=" + ALICE, Map.of()).status());
        StandIn.Answer list = standIn.recorder("/calls.json?include=*&order=desc&limit=100&server_id="
                + standIn.port + "&rodon_user_id=" + ALICE, Map.of(KEY_HEADER, RECORDER_KEY));
        JsonObject calls = new Gson().fromJson(list.text(), JsonObject.class);
        ServerRecord[] records = new Gson().fromJson(calls.get("calls"), ServerRecord[].class);
        assertEquals(1, records.length, list.text());
        ServerRecord call = records[0];
        assertEquals(ServerRecordType.STATIC_GROUP_CALL_VOICE, call.getRecordType());
        assertEquals("Dispatch", call.getChannel().getName());
        assertEquals(ALICE, call.getPttsChanges().get(0).getUser().getId());
        assertTrue(call.getEndAsLong() >= call.getBeginAsLong());

        StandIn.Answer download = standIn.recorder(String.format("/download/call/proto2/%d/%d.json?user_id=%d",
                call.getServerId(), call.getCallId(), ALICE), Map.of(KEY_HEADER, RECORDER_KEY));
        NorvivexProto.TAMessage recording = NorvivexProto.TAMessage.parseFrom(download.body());
        assertTrue(recording.getEncrypted());
        MediaSample sample = new MediaSample(recording.getAudioLen());
        sample.setAudioProto(recording.getAudioList());
        assertEquals(frames.size(), sample.getAudio().size());

        encryption.setEncryptionKey("");
        for (int i = 0; i < frames.size(); i++) {
            byte[] packet = sample.getAudio().get(i);
            assertEquals(ALICE, RtpPacket.getRecorderUserId(packet));
            assertTrue(EncryptionPlugin.isEncryptedPacket(packet));
            assertNull(encryption.decrypt(new PacketDataStream(packet), false, List.of("wrong-key")));
            PacketDataStream decrypted = encryption.decrypt(new PacketDataStream(packet), false, List.of("wrong-key", "team-key"));
            assertNotNull(decrypted);
            decrypted.next();
            decrypted.readLong();
            decrypted.readLong();
            byte[] frame = new byte[(int) decrypted.readLong()];
            decrypted.dataBlock(frame, frame.length);
            assertArrayEquals(frames.get(i), frame);
        }
        encryption.disable();
    }

    /** Logs in as the user, takes the floor of its channel, sends the frames as encrypted voice and frees the floor. */
    private void talk(String user, List<byte[]> frames) throws Exception {
        try (StandIn.Peer client = standIn.login(user)) {
            client.send(MessageType.PttRequest, NorvivexProto.PttRequest.newBuilder().setStart(true).build());
            assertEquals(client.session, NorvivexProto.PttUpdate.parseFrom(client.next(MessageType.PttUpdate)).getGrantedSession());
            int sequence = 0;
            for (byte[] frame : frames) {
                byte[] payload = encryption.encrypt(frame, frame.length);
                byte[] packet = new byte[payload.length + 32];
                PacketDataStream stream = new PacketDataStream(packet);
                stream.append((4 << 5) | 0x10);
                stream.writeLong(client.session);
                stream.writeLong(++sequence);
                stream.writeLong(payload.length);
                stream.append(payload, payload.length);
                client.sendRaw(MessageType.UDPTunnel, java.util.Arrays.copyOf(packet, stream.size()));
            }
            client.send(MessageType.PttRequest, NorvivexProto.PttRequest.newBuilder().setStart(false).build());
            assertEquals(0, NorvivexProto.PttUpdate.parseFrom(client.next(MessageType.PttUpdate)).getGrantedSession());
        }
    }
}
