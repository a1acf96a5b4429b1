/*
 * Declares the operations of a media streamer: toggling camera and microphone, taking raw video
 * and audio payloads with their length and protocol context, and enabling, refreshing or pausing
 * the stream.
 */
package norvivex.plugins.video_call.service;

import norvivex.plugins.video_call.stream.Streamer;
import norvivex.service.ProtocolContext;

public interface StreamService extends Streamer {
    void disableCamera(boolean disable);

    void disableMicrophone(boolean disable);

    void handleVideo(byte[] payload, int length, ProtocolContext context);

    void handleAudio(byte[] payload, int length, ProtocolContext context);

    void enable(boolean c, boolean m);

    void notWaitVideo();

    void refresh();

    void streamToPaused(boolean paused);
}
