/*
 * Receiving-side contract taking start and stop hooks, incoming video and audio packets, video
 * listener registration and a refresh call.
 */
package norvivex.plugins.video_call.stream.input;

import norvivex.modules.multimedia.data.StreamTo;
import norvivex.modules.multimedia.data.stream.VideoStreamListener;

public interface StreamPuller {

    void onStart();

    void onStop();

    void onVideoReceived(StreamTo streamTo);

    void onAudioReceived(StreamTo streamTo);

    void addListener(VideoStreamListener listener);

    void removeListener(VideoStreamListener listener);

    void refresh();
}
