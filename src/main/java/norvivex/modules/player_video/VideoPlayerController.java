/*
 * Implements the player contract by storing the string source passed to init. It builds the player
 * view pane once, on first request, and then returns that same cached node.
 */
package norvivex.modules.player_video;

import java.util.function.Consumer;

import javafx.scene.Node;

import norvivex.modules.player_video.view.VideoPlayerView;

public class VideoPlayerController implements IPlayerController {
    private Node playerPane;
    private IStringResource bundlesSource;

    @Override
    public void init(IStringResource bundlesSource) {
        this.bundlesSource = bundlesSource;
    }

    @Override
    public void initTrack(long trackId, String trackTitle, long duration, Object dataProvider) {

    }

    @Override
    public void play() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void setProgress(double progress) {

    }

    @Override
    public void setProgressCallback(Consumer<Double> onProgress) {

    }

    @Override
    public Node getPlayerPane() {
        // The pane is built with whatever source init stored, which is null if init has not run
        // yet; a later init call does not reach a pane that is already built.
        if(playerPane == null) {
            playerPane = VideoPlayerView.buildPlayerPane(this, bundlesSource);
        }
        return playerPane;
    }
}
