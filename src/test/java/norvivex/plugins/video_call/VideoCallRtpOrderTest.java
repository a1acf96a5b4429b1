package norvivex.plugins.video_call;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import norvivex.modules.multimedia.data.RtpPacket;
import norvivex.modules.multimedia.data.stream.PacketDataStream;
import norvivex.plugins.video_call.service.StreamService;

/**
 * The order a call's RTP packets reach the video and audio pipelines in: each stream (SSRC) is
 * handed on in sequence, a late packet waits for its predecessor, and a lost one is given up after
 * the hold time.
 */
class VideoCallRtpOrderTest {

    private final List<String> handed = new ArrayList<>();
    private long now;
    private final VideoCallProtocolHandler handler = new VideoCallProtocolHandler(null, streams()) {
        @Override
        long nowMs() {
            return now;
        }
    };

    @Test
    void aLatePacketWaitsForItsPredecessorAndEachStreamKeepsItsOwnOrder() {
        receive(10, 96, 1);
        receive(12, 96, 1);
        receive(500, 111, 2);
        receive(11, 96, 1);

        assertEquals(List.of("video 10", "audio 500", "video 11", "video 12"), handed);
    }

    @Test
    void aLostPacketIsGivenUpAfterTheHoldTime() {
        receive(20, 96, 1);
        receive(22, 96, 1);
        now = 100;
        receive(23, 96, 1);
        assertEquals(List.of("video 20"), handed);

        now = 125;
        receive(24, 96, 1);
        assertEquals(List.of("video 20", "video 22", "video 23", "video 24"), handed);
    }

    @Test
    void aLateCopyOfAPacketAlreadyHandedOnIsDropped() {
        receive(30, 96, 1);
        receive(31, 96, 1);
        receive(30, 96, 1);
        receive(33, 96, 1);
        now = 130;
        receive(34, 96, 1);

        assertEquals(List.of("video 30", "video 31", "video 33", "video 34"), handed);
    }

    private void receive(int sequence, int payloadType, long ssrc) {
        byte[] rtp = new byte[13];
        rtp[0] = (byte) 0x80;
        rtp[1] = (byte) payloadType;
        rtp[2] = (byte) (sequence >> 8);
        rtp[3] = (byte) sequence;
        rtp[11] = (byte) ssrc;
        rtp[12] = 0x41;
        byte[] buffer = new byte[rtp.length + 32];
        PacketDataStream stream = new PacketDataStream(buffer);
        stream.append(0);
        stream.writeLong(7);
        stream.writeLong(sequence);
        stream.writeLong(rtp.length);
        stream.append(rtp, rtp.length);
        byte[] packet = Arrays.copyOf(buffer, stream.size());
        handler.handleVideoPacket(packet, packet.length, null);
    }

    /** Writes down what reaches the video and audio pipelines. */
    private StreamService streams() {
        return (StreamService) Proxy.newProxyInstance(StreamService.class.getClassLoader(), new Class<?>[] {StreamService.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("handleVideo") || method.getName().equals("handleAudio")) {
                        RtpPacket packet = RtpPacket.parse((byte[]) args[0], (int) args[1]);
                        handed.add((method.getName().equals("handleVideo") ? "video " : "audio ") + packet.sequenceNumber());
                    }
                    return null;
                });
    }
}
