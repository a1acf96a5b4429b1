/*
 * A Streamer that also hands the StreamTo messages it produces to a consumer set through
 * setStreamConsumer.
 */
package norvivex.plugins.video_call.stream.output.stream_source;

import java.util.function.Consumer;

import norvivex.modules.multimedia.data.StreamTo;
import norvivex.plugins.video_call.stream.Streamer;

public interface StreamSource extends Streamer {
    void setStreamConsumer(Consumer<StreamTo> streamConsumer);
}
