package norvivex.modules.player_video.data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.stream.PacketDataStream;
import norvivex.modules.player_video.data.sample.LocalMediaSampleRepository;

class PlayDataProviderTest {

    @TempDir
    Path folder;

    @Test
    void aLocalRecordGivesThePacketAtTheIndexAsked() throws Exception {
        String path = folder.resolve("talk.aud").toString();
        List<byte[]> packets = new ArrayList<>();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject("talk.aud");
            for (int sequence = 1; sequence <= 4; sequence++) {
                byte[] packet = new byte[32];
                PacketDataStream stream = new PacketDataStream(packet);
                stream.append(4 << 5);
                stream.writeLong(7);
                stream.writeLong(sequence);
                stream.writeLong(1);
                stream.append(new byte[] {(byte) sequence}, 1);
                packets.add(Arrays.copyOf(packet, stream.size()));
                out.writeObject(packets.get(sequence - 1));
            }
            out.writeObject("end.");
        }
        MediaSample sample = new LocalMediaSampleRepository().getByPath(path);
        PlayDataProvider provider = new PlayDataProvider(1000, sample);

        assertArrayEquals(packets.get(2), provider.getBytes(2, new AtomicLong()));
        assertArrayEquals(packets.get(0), provider.getBytes(0, new AtomicLong()));
    }
}
