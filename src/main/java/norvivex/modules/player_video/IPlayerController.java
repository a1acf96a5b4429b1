/*
 * Defines what a media player exposes: setup with a string source, loading one track, playback
 * control, progress reporting, and the node that displays it.
 */
package norvivex.modules.player_video;

import java.util.function.Consumer;

import javafx.scene.Node;

public interface IPlayerController {
    void init(IStringResource bundlesSource);

    void initTrack(long trackId,
                   String trackTitle,
                   long duration,
                   Object dataProvider);

    void play();

    void pause();

    void stop();

    void setProgress(double progress);

    void setProgressCallback(Consumer<Double> onProgress);

    Node getPlayerPane();
}
