package norvivex.modules.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.sample.MediaSampleState;
import norvivex.modules.multimedia.data.stream.PacketDataStream;

class PlayTimeOrientedThreadTest {

    @Test
    void aRecordedFrameGoesToThePlaybackBufferClearedAtTheStart() {
        List<String> calls = new ArrayList<>();
        AudioEngine engine = (AudioEngine) Proxy.newProxyInstance(AudioEngine.class.getClassLoader(),
                new Class<?>[] {AudioEngine.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + " " + args[0]);
                    return null;
                });
        byte[] packet = new byte[32];
        PacketDataStream stream = new PacketDataStream(packet);
        stream.append(4 << 5);
        stream.writeLong(7);
        stream.writeLong(1);
        stream.writeLong(3);
        stream.append(new byte[] {1, 2, 3}, 3);
        MediaSample sample = new MediaSample(1, 0);
        sample.setAudio(List.of(Arrays.copyOf(packet, stream.size())));
        sample.setState(MediaSampleState.Playing);

        new PlayTimeOrientedThread(sample, engine, -1, null).run();

        assertEquals(List.of("removeBuffer -1", "addFrameToBuffer -1"), calls);
    }
}
