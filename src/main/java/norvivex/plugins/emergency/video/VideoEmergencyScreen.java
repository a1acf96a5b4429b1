/*
 * Lays out one VideoComponent tile per session id in a horizontal flow pane that fills this pane.
 * onCallStarted and onCallStopped add and remove tiles on the FX thread, pushVideoStream forwards
 * frames to an existing tile, and every size change or tile-count change recomputes a common tile
 * size in sizeChanged. Frames for a session with no tile are dropped.
 */
package norvivex.plugins.emergency.video;

import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Orientation;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.Pane;

import norvivex.model.User;
import norvivex.plugins.channel.ChannelService;

public class VideoEmergencyScreen extends Pane {
    public static final int VIDEO_SCREEN_SIZE = 640;
    public static final int SELF_VIDEO_SCREEN_SIZE = 240;

    private FlowPane videoComponents = new FlowPane();
    /**
     * Kept in step with the flow pane's children: each tile is added to and removed from both
     * together.
     */
    private Map<Integer, VideoComponent> compsMap = new ConcurrentHashMap<>();

    public VideoEmergencyScreen() {
        // getResource returns null if the stylesheet is missing from the classpath, which makes
        // this line throw.
        this.getStylesheets().add(getClass().getResource("/css/VideoPlayer.css").toExternalForm());

        // Children and size listeners are attached later on the FX thread, so the constructor
        // itself can run off it.
        Platform.runLater(() -> {
            getChildren().add(videoComponents);
            videoComponents.setOrientation(Orientation.HORIZONTAL);

            widthProperty().addListener((observable, oldValue, newValue) -> sizeChanged(observable, oldValue, newValue));
            heightProperty().addListener((observable, oldValue, newValue) -> sizeChanged(observable, oldValue, newValue));
        });
    }

    /**
     * The arguments are ignored; only the current pane size and tile count matter. Below 3 tiles
     * they sit side by side at full height (2 tiles in 802 px give 398 each). For 3 to 7, cols is
     * n divided by floor(sqrt n) and rows rounds n/cols up: 5 gives cols 2, rows 3; 7 gives 3 by
     * 3. At 8 or more each tile gets the whole pane minus 2.
     */
    public void sizeChanged(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
        Platform.runLater(() -> {
            double itemWidth = getWidth() - 2;
            double itemHeight = getHeight() - 2;

            if (compsMap.size() < 3) {
                itemWidth = ((getWidth() - 2) / compsMap.size()) - 2;
                itemHeight = getHeight() - 2;
            } else if (compsMap.size() < 8) {
                int cols = compsMap.size() / (int) Math.sqrt(compsMap.size());

                int rows = compsMap.size() % cols == 0 ? compsMap.size() / cols : compsMap.size() / cols + 1;

                itemWidth = ((getWidth() - 2) / cols) - 2;
                itemHeight = ((getHeight() - 2) / rows) - 2;
            }

            videoComponents.setPrefSize(getWidth(), getHeight());
            for (VideoComponent videoComponent : compsMap.values()) {
                videoComponent.setPrefSize(itemWidth, itemHeight);
            }
        });
    }

    public void onCallStarted(int ssrc) {
        Platform.runLater(() -> buildVideoComponent(ssrc));
    }

    public void onCallStopped(int ssrc) {
        Platform.runLater(() -> {
            VideoComponent videoComponent = compsMap.get(ssrc);

            if (videoComponent != null) {
                videoComponents.getChildren().remove(videoComponent);
                compsMap.remove(ssrc);
                sizeChanged(null, 0, 0);
            }
        });
    }

    /**
     * Synchronized and idempotent: an existing session returns its tile. An unknown user is
     * labelled with "###:" followed by the session id.
     */
    private synchronized VideoComponent buildVideoComponent(int ssrc) {
        if (compsMap.containsKey(ssrc)) {
            return compsMap.get(ssrc);
        }
        User ssrcUser = ChannelService.getOnlineUserBySessionId(ssrc);
        VideoComponent videoComponent = new VideoComponent(ssrcUser != null ? ssrcUser.getName() : String.format("###:%s", ssrc));
        // A small 40x40 start size until the queued sizeChanged assigns the real one.
        videoComponent.setMinSize(40, 40);
        videoComponent.setPrefSize(40, 40);

        compsMap.put(ssrc, videoComponent);
        videoComponents.getChildren().add(videoComponent);

        Platform.runLater(() -> sizeChanged(null, 0, 0));

        return videoComponent;
    }

    /**
     * The tile lookup happens on the calling thread; the frame conversion and display happen on
     * the FX thread.
     */
    public void pushVideoStream(int ssrc, BufferedImage image) {
        VideoComponent videoComponent = compsMap.get(ssrc);
        if (videoComponent != null) {
            Platform.runLater(() -> {
                videoComponent.pushVideoStream(image);
            });
        }
    }

    /**
     * Clears both collections without a resize pass; the controller calls it from the FX thread.
     */
    public void clear() {
        this.videoComponents.getChildren().clear();
        this.compsMap.clear();
    }
}
