/*
 * Shows a compact playback control for one media sample at a time: a name label, play, stop and
 * pause icons, and a progress bar. Each icon changes the sample's state and then passes the
 * sample, or null for stop, to the service's audio engine. All three icons do nothing until a
 * sample with audio data is set. setMediaSample sets the label and subscribes update, so the bar
 * follows position changes the sample reports.
 */
package norvivex.plugins.record.view.player;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.sample.MediaSampleState;

public class PlayerView extends BorderPane {

    private final Label sampleNameLabel;
    private final ProgressBar uiProgressBar;
    private MediaSample mediaSample;

    PlayerView() {

        sampleNameLabel = new Label();

        uiProgressBar = new ProgressBar(0);
        uiProgressBar.setPrefSize(200, 5);

        // Each of the three icons is styled the same way. setPickOnBounds makes the whole bounding
        // box clickable, not just the painted path, and the user data points back to this view.
        SVGPath uiPlay = new SVGPath();
        uiPlay.setOnMouseClicked(event -> play());
        uiPlay.setId("iconServerRecordSoundPlay");
        uiPlay.setContent(Globals.SVG_BUNDLE.getString("play_button_svg"));
        uiPlay.getStyleClass().add("svg-button");
        uiPlay.setFill(Color.web("#CACACA"));
        uiPlay.setPickOnBounds(true);
        uiPlay.setUserData(this);

        SVGPath uiStop = new SVGPath();
        uiStop.setOnMouseClicked(event -> stop());
        uiStop.setId("iconServerRecordSoundStop");
        uiStop.setContent(Globals.SVG_BUNDLE.getString("stop_button_svg"));
        uiStop.getStyleClass().add("svg-button");
        uiStop.setFill(Color.web("#CACACA"));
        uiStop.setPickOnBounds(true);
        uiStop.setUserData(this);

        SVGPath uiPause = new SVGPath();
        uiPause.setOnMouseClicked(event -> pause());
        uiPause.setId("iconServerRecordSoundPause");
        uiPause.setContent(Globals.SVG_BUNDLE.getString("pause_button_svg"));
        uiPause.getStyleClass().add("svg-button");
        uiPause.setFill(Color.web("#CACACA"));
        uiPause.setPickOnBounds(true);
        uiPause.setUserData(this);

        HBox hBox = new HBox(4);
        hBox.getChildren().addAll(uiPlay, uiStop, uiPause, uiProgressBar);
        hBox.setAlignment(Pos.CENTER);

        VBox vBox = new VBox(5);
        vBox.getChildren().addAll(sampleNameLabel, hBox);
        vBox.setAlignment(Pos.TOP_LEFT);

        this.setCenter(vBox);
    }

    /**
     * mediaSample must not be null, because its name is read straight away. The new sample then
     * calls update whenever it reports a change.
     */
    public void setMediaSample(MediaSample mediaSample) {
        this.mediaSample = mediaSample;
        this.sampleNameLabel.setText(mediaSample.getName());
        this.mediaSample.setOnChange(this::update);
    }

    private void play() {

        // A sample without audio data is ignored, the same as having no sample at all.
        if (mediaSample == null || mediaSample.getAudio() == null) {
            return;
        }

        mediaSample.setState(MediaSampleState.Playing);
        Globals.SERVICE.getAudioEngine().playSample(this.mediaSample);
        update();
    }

    private void stop() {

        if (mediaSample == null || mediaSample.getAudio() == null) {
            return;
        }

        // Rewinds both positions to zero and sets the state back to Downloaded. Unlike play and
        // pause, this passes null to playSample rather than the sample.
        mediaSample.setPlayPosition(0);
        mediaSample.setPlayTimePosition(0);
        mediaSample.setState(MediaSampleState.Downloaded);
        Globals.SERVICE.getAudioEngine().playSample(null);
        update();
    }

    private void pause() {

        if (mediaSample == null || mediaSample.getAudio() == null) {
            return;
        }

        mediaSample.setState(MediaSampleState.Paused);
        // Copies the time position, truncated to int, into the play position. The sample is still
        // passed to the engine, now in the Paused state.
        mediaSample.setPlayPosition((int) mediaSample.getPlayTimePosition());
        Globals.SERVICE.getAudioEngine().playSample(this.mediaSample);
        update();
    }

    private void update() {
        // Progress is the time position divided by the duration. For example, 30000 out of 120000
        // gives 0.25, and after stop the position is 0, so the bar is empty.
        uiProgressBar.setProgress(mediaSample.getPlayTimePosition() / (double) mediaSample.getDuration().getTime());
    }
}
