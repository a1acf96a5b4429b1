/*
 * Callbacks for playback events on a MediaSample: position change, start, stop and finished
 * download.
 */
package norvivex.plugins.record.video;

import norvivex.modules.multimedia.data.sample.MediaSample;

public interface PlayerServiceListener {
    void onPlayPositionChanged(double position, MediaSample mediaSample);

    void onPlayStarted(MediaSample mediaSample);

    void onPlayStopped(MediaSample mediaSample);

    void onFileDownloaded(MediaSample mediaSample);

}
