/*
 * Lifecycle contract for a stream: enable, disable, start and stop.
 */
package norvivex.plugins.video_call.stream;

public interface Streamer {
    void enable();

    void disable();

    void start();

    void stop();
}
