/*
 * Turns raw audio chunks passed to accept into audio StreamTo messages stamped with the wall-clock
 * time, and hands them to the consumer set by setStreamConsumer. start and stop only switch the
 * AudioEngine stream on or off, on the shared executor so the caller does not block. enable and
 * disable do nothing.
 */
package norvivex.plugins.video_call.stream.output.stream_source;

import java.nio.ByteBuffer;
import java.util.function.Consumer;

import norvivex.Globals;
import norvivex.modules.audio.AudioEngine;
import norvivex.modules.multimedia.data.StreamTo;
import norvivex.modules.multimedia.data.StreamType;

public class AudioStreamSource implements StreamSource, Consumer<byte[]> {
    private final AudioEngine audioEngine;
    private Consumer<StreamTo> streamConsumer;
    private boolean started;

    public AudioStreamSource(AudioEngine audioEngine) {
        this.audioEngine = audioEngine;
    }

    @Override
    public void enable() {
    }

    @Override
    public void disable() {
    }

    @Override
    public void start() {
        // Repeated start calls reach the engine once. stop always clears the flag and always sends
        // its request.
        if (!started) {
            started = true;
            Globals.EXECUTOR_SERVICE.execute(() -> audioEngine.startStream(true, 1));
        }
    }

    @Override
    public void stop() {
        started = false;
        Globals.EXECUTOR_SERVICE.execute(() -> audioEngine.startStream(false, 1));
    }

    @Override
    public void setStreamConsumer(Consumer<StreamTo> streamConsumer) {
        this.streamConsumer = streamConsumer;
    }

    @Override
    public void accept(byte[] bytes) {
        StreamTo streamTo = new StreamTo.Builder(ByteBuffer.wrap(bytes), StreamType.AUDIO, 0)
                .setPts(System.currentTimeMillis())
                .build();
        // setStreamConsumer must have been called before the first chunk arrives.
        streamConsumer.accept(streamTo);
    }
}
