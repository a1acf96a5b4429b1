/*
 * Combines a SplitPane of video components, one per ssrc, with an AudioPlayerRow in video mode as
 * the bottom bar. startPlaying attaches the sample, clears the video panes unless a paused sample
 * is resuming, and registers this screen with the RecordPlugin view controller. Frames then come
 * through pushVideoStream, which makes a component for each new ssrc, and onTimePlayed refreshes
 * the row's progress. Hiding the screen pauses the row and removes the registration, and clicking
 * a component selects it and passes its ssrc to the selection consumer.
 */
package norvivex.plugins.record.video.view;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.sample.MediaSampleState;
import norvivex.modules.player_video.data.PlayDataProvider;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.video.AudioPlayerRow;
import norvivex.plugins.record.video.PlayerServiceListener;
import norvivex.plugins.record.view.RecordPluginViewController;

public class VideoPlayerScreen extends BorderPane {
    private final List<PlayerServiceListener> listeners;
    /**
     * Null until startPlaying creates it, so reset and pushVideoStream rely on startPlaying having
     * run; the map is read and changed on the FX thread.
     */
    private Map<Long, VideoComponent> videoComponents;
    private Map<Integer, Label> pttInfoMap;
    private final SplitPane contentPane;

    private final VBox pttPane = new VBox();
    private final AudioPlayerRow localAudioPlayerRow = new AudioPlayerRow(true);
    private Consumer<Long> selectionConsumer;

    public VideoPlayerScreen(List<PlayerServiceListener> listeners) {
        super();
        this.listeners = listeners;

        Pane pane = localAudioPlayerRow.createAudioPlayerRow();

        setPadding(new Insets(10.0, 10.0, 5.0, 10.0));
        contentPane = new SplitPane();
        contentPane.setDisable(false);
        contentPane.toFront();
        contentPane.setPadding(new Insets(0, 0, 5, 0));
        VBox.setVgrow(contentPane, Priority.ALWAYS);
        setCenter(contentPane);
        setBottom(pane);

        contentPane.setStyle("-fx-background-color: -color_5;");

        getStylesheets().add("css/plugins/server_record/server_record.css");

        RecordPluginViewController pluginViewController = Globals.SERVICE.getPluginManager().getPlugin(RecordPlugin.class)
                .getViewController();

        // pluginViewController is captured once here; on hide, the row's pause marks the sample
        // Paused without a plugin call and the panel is unregistered.
        visibleProperty().addListener((observable, oldValue, newValue) -> {
            if (!newValue) {
                localAudioPlayerRow.pause();
                pluginViewController.setVideoViewPanel(null);
            }
        });

    }

    /**
     * Resets the row only when this sample is not, by identity, the row's current one. The shown
     * name drops the first 24 and last 4 characters of the sample name, so names shorter than 28
     * characters throw; for example, a 40-character name shows characters 24 to 35.
     */
    public void initTrack(MediaSample mediaSample) {
        if (localAudioPlayerRow.getMediaSample() != mediaSample) {
            localAudioPlayerRow.newTrack(mediaSample.getName().hashCode(),
                    mediaSample.getName().substring(24, mediaSample.getName().length() - 4), 0, mediaSample.getTrackAnaliser().getDuration());
            contentPane.getItems().clear();
        }
        initPtt();
    }

    private void initPtt() {

    }

    /**
     * The arguments are ignored; the row reads the position from its own sample.
     */
    public void onTimePlayed(Long timePlayed, Long totalFactLength, Integer frameUserId) {
        localAudioPlayerRow.onTrackPositionChangeOnVideo(localAudioPlayerRow.getMediaSample());
    }

    public void startPlaying(PlayDataProvider playDataProvider) {
        setVisible(true);

        localAudioPlayerRow.setMediaSample(playDataProvider.getMediaSample());

        // A paused sample that resumes keeps its existing components and map, while any other
        // state starts over with empty panes.
        if (playDataProvider.getMediaSample().getState() != MediaSampleState.Paused) {
            contentPane.getItems().clear();
            videoComponents = new HashMap<>();
        }

        RecordPluginViewController pluginViewController = Globals.SERVICE.getPluginManager().getPlugin(RecordPlugin.class)
                .getViewController();

        if (pluginViewController != null) pluginViewController.setVideoViewPanel(this);

        localAudioPlayerRow.setPlayerStateIsPlaying();
        localAudioPlayerRow.createProgressShowInfo();

    }

    public void stopPlay(boolean pause) {
        localAudioPlayerRow.setPlayerStateIsStopped(pause);
    }

    public void setSelectionConsumer(Consumer<Long> selectionConsumer) {
        this.selectionConsumer = selectionConsumer;
    }

    public void reset() {
        contentPane.getItems().clear();
        videoComponents.clear();
    }

    /**
     * Lookup and creation run on the FX thread, so the map and the SplitPane items are only
     * changed there.
     */
    public void pushVideoStream(long ssrc, BufferedImage image) {
        Platform.runLater(() -> {
            VideoComponent videoComponent = videoComponents.get(ssrc);
            if (videoComponent == null) {
                videoComponent = buildNewVideoComponents(ssrc);
            }
            videoComponent.pushVideoStream(image);
        });
    }

    private VideoComponent buildNewVideoComponents(long ssrc) {
        VideoComponent videoComponent = new VideoComponent();

        HBox.setHgrow(videoComponent, Priority.ALWAYS);
        videoComponent.setPadding(new Insets(10));
        videoComponent.setOnMouseClicked(event -> {
            select(ssrc);
        });
        // The new component is placed by comparing it with the first key in HashMap iteration
        // order, with 0 when the map is empty. With existing key 5, ssrc 9 is appended and ssrc 3
        // goes to index 0.
        long densSsrc = 0;
        if (videoComponents.size() > 0) {
            densSsrc = videoComponents.keySet().iterator().next();
        }

        videoComponents.put(ssrc, videoComponent);

        if (ssrc > densSsrc) {
            contentPane.getItems().add(videoComponent);
        } else {
            contentPane.getItems().add(0, videoComponent);
        }

        // The first component is selected automatically.
        if (videoComponents.size() == 1) {
            select(ssrc);
        }

        // Spaces the dividers evenly once the items are in place; for 3 components, divs has 2
        // entries, 1/3 and 2/3.
        Platform.runLater(() -> {
            double[] divs = new double[videoComponents.size() - 1];
            double s = 0;
            for (int i = 0; i < divs.length; i++) {
                divs[i] = (s + 1D / (divs.length + 1));
                s = divs[i];
            }
            contentPane.setDividerPositions(divs);
        });

        return videoComponent;

    }

    /**
     * Selects the component of the given ssrc, deselects the others and notifies the consumer.
     */
    private void select(long ssrc) {
        // key is a Long and ssrc a long, so == unboxes and compares the values.
        videoComponents.forEach((key, videoComponent) -> {
            videoComponent.select(key == ssrc);
        });
        if (selectionConsumer != null) {
            selectionConsumer.accept(ssrc);
        }
    }
}
