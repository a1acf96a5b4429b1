/*
 * Contract for turning one session's RTP packets into StreamTo items. consume takes a packet
 * tagged with a session id, and any results go to the callback given to setConsumer.
 */
package norvivex.modules.multimedia.data.payload_reader;

import java.util.function.Consumer;

import org.openjdk.nashorn.internal.runtime.ParserException;

import norvivex.modules.multimedia.data.RtpPacket;
import norvivex.modules.multimedia.data.StreamTo;

public interface PayloadReader {

    void consume(long sessionId , RtpPacket packet) throws ParserException;

    void reset();

    void setConsumer(Consumer<StreamTo> consumer);
}
