/*
 * A table cell that plays, stops, pauses and seeks one recorded audio sample, and shows its
 * progress. Each time the cell is given a row, it registers itself with the record plugin under
 * that row's name. The plugin then pushes MediaSample updates through accept, which drive the
 * progress bar and a thin indicator strip above it. Dragging the bar pauses the sample and moves
 * its position. Releasing the bar does the same and then resumes playback after a short delay.
 */
package norvivex.plugins.record.view.list_media.cell;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Objects;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.embed.swing.SwingFXUtils;
import javafx.geometry.Insets;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TableCell;
import javafx.scene.image.WritableImage;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundPosition;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.BackgroundSize;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.sample.MediaSampleState;
import norvivex.modules.multimedia.data.sample.TrackAnaliser;
import norvivex.modules.player_video.data.sample.LocalMediaSampleRepository;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.audio.info.AudioSampleInfo;

public class PlayerCell extends TableCell<AudioSampleInfo, AudioSampleInfo> implements Consumer<MediaSample> {

    private final VBox box;
    private final HBox controlBox;
    private final ProgressBar progressBar;
    private final Region indicatorOverlay;
    /**
     * The plugin is looked up once per cell. The button handlers and the seek logic all go through
     * it, and the seek logic returns early if it is null.
     */
    private final RecordPlugin recordPlugin = Globals.SERVICE.getPluginManager().getPlugin(RecordPlugin.class);

    /**
     * The row shown now, with null while the cell is empty. It is kept so that updateItem can
     * unregister the old row's name when the cell is reused.
     */
    private AudioSampleInfo audioSampleInfo;
    /**
     * The latest sample pushed through accept. It stays null until the first update and is reset
     * whenever the row changes to a different name.
     */
    private MediaSample mediaSample;

    public PlayerCell() {
        SVGPath playButton = new SVGPath();
        playButton.setContent(Globals.SVG_BUNDLE.getString("play_button_svg"));
        playButton.getStyleClass().add("svg-button");
        playButton.setFill(Color.web("#CACACA"));
        // With setPickOnBounds(true), a click anywhere in the icon's bounding box counts, not only
        // a click on its filled path.
        playButton.setOnMouseClicked(event -> onPlayButtonAction());
        playButton.setPickOnBounds(true);

        SVGPath stopButton = new SVGPath();
        stopButton.setContent(Globals.SVG_BUNDLE.getString("stop_button_svg"));
        stopButton.getStyleClass().add("svg-button");
        stopButton.setFill(Color.web("#CACACA"));
        stopButton.setOnMouseClicked(event -> onStopButtonAction());
        stopButton.setPickOnBounds(true);

        SVGPath pauseButton = new SVGPath();
        pauseButton.setContent(Globals.SVG_BUNDLE.getString("pause_button_svg"));
        pauseButton.getStyleClass().add("svg-button");
        pauseButton.setFill(Color.web("#CACACA"));
        pauseButton.setOnMouseClicked(event -> onPauseButtonAction());
        pauseButton.setPickOnBounds(true);

        progressBar = new ProgressBar();
        progressBar.getStyleClass().add("progress-bar");
        progressBar.setProgress(0);
        // Dragging seeks without resuming. Releasing seeks and then restarts playback, as set out
        // in progressMouseDragAndStart.
        progressBar.setOnMouseDragged(event -> progressMouseDragged(event));
        progressBar.setOnMouseReleased(event -> onProgressMouseReleased(event));

        indicatorOverlay = new Region();
        // The overlay ignores the mouse, so it never takes mouse events meant for the controls.
        indicatorOverlay.setMouseTransparent(true);
        // Its width is bound to the bar so the indicator image lines up with the bar's length. Its
        // height is fixed at 5 px on the next lines.
        indicatorOverlay.prefWidthProperty().bind(progressBar.widthProperty());
        indicatorOverlay.setMinHeight(5);
        indicatorOverlay.setPrefHeight(5);
        indicatorOverlay.setMaxHeight(5);
        indicatorOverlay.setStyle("-fx-border-color: black; -fx-border-width: 1 1 0 1;");
        // The indicator is drawn at the overlay's current pixel size, so it is redrawn whenever
        // that width changes, for example after the first layout pass.
        indicatorOverlay.widthProperty().addListener((ChangeListener<? super Number>) (observable, oldValue, newValue) -> updateProgressIndicator(mediaSample));

        VBox progressColumn = new VBox(0, indicatorOverlay, progressBar);
        progressColumn.setFillWidth(false);
        HBox progressBarBox = new HBox(progressColumn);
        progressBarBox.getStyleClass().add("progress-bar-box");
        HBox.setMargin(progressColumn, new Insets(4, 0, 0, 0));

        controlBox = new HBox(5, playButton, stopButton, pauseButton, progressBarBox);
        controlBox.getStyleClass().add("control-box");

        box = new VBox(controlBox);
        box.getStyleClass().add("cell-box");

        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(AudioSampleInfo audioSampleInfo, boolean empty) {
        super.updateItem(audioSampleInfo, empty);

        // Cells are reused for different rows, so the previous row's listener is removed first.
        // Without this, updates for the old row would keep moving this cell's bar.
        if (this.audioSampleInfo != null) {
            recordPlugin.removePlayerServiceListener(this.audioSampleInfo.getName());
        }
        // The sample and the bar are cleared only when the name changes or either row is null.
        // Re-rendering the same row keeps its current progress.
        if (audioSampleInfo == null || this.audioSampleInfo == null
                || !Objects.equals(this.audioSampleInfo.getName(), audioSampleInfo.getName())) {
            this.mediaSample = null;
            updateProgressBar(null);
        }
        this.audioSampleInfo = audioSampleInfo;

        if (empty || audioSampleInfo == null) {
            setGraphic(null);
            setText("");
        } else {
            // The listener is only registered for a non-empty row, and the matching removal
            // happens on the cell's next update.
            recordPlugin.addPlayerServiceListener(audioSampleInfo.getName(), this);
            setGraphic(box);
        }
    }

    @Override
    public void accept(MediaSample mediaSample) {
        // The field is set at once so the seek handlers see the newest sample, while the change to
        // the bar is deferred to the FX application thread.
        this.mediaSample = mediaSample;
        Platform.runLater(() -> updateProgressBar(mediaSample));
    }

    private void updateProgressBar(MediaSample mediaSample) {
        // Progress is the play position over the duration. For example, a position of 30000 with a
        // duration of 120000 gives 0.25. A null sample resets the bar to 0.
        if (mediaSample != null) progressBar.setProgress(((double) mediaSample.getPlayTimePosition()) / ((double) mediaSample.getDuration().getTime()));
        else progressBar.setProgress(0);
        updateProgressIndicator(mediaSample);
    }

    private void updateProgressIndicator(MediaSample mediaSample) {
        if (indicatorOverlay == null) return;
        TrackAnaliser trackAnaliser = (mediaSample == null ? null : mediaSample.getTrackAnaliser());
        // The analyser's indicator image is scaled into the overlay's integer size and set as its
        // background. Without an analyser or an indicator, the background is cleared.
        if (trackAnaliser != null && trackAnaliser.getIndicator() != null) {
            int width = (int) indicatorOverlay.getWidth();
            int height = (int) indicatorOverlay.getHeight();
            // Before layout, the width or height can be 0, so drawing is skipped until the width
            // listener fires again. A width of 200.7 is truncated to 200.
            if (width > 0 && height > 0) {
                BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                Graphics gr = bi.getGraphics();
                gr.drawImage(trackAnaliser.getIndicator(), 0, 0, width, height, null);
                gr.dispose();
                WritableImage bgImg = SwingFXUtils.toFXImage(bi, null);
                indicatorOverlay.setBackground(new Background(new BackgroundImage(
                        bgImg,
                        BackgroundRepeat.NO_REPEAT,
                        BackgroundRepeat.NO_REPEAT,
                        BackgroundPosition.CENTER,
                        new BackgroundSize(width, height, false, false, false, false)
                )));
            }
        } else indicatorOverlay.setBackground(null);
    }

    private void onPlayButtonAction() {
        if (this.audioSampleInfo == null) return;

        recordPlugin.startPlay(audioSampleInfo.getName(), null);
    }

    private void onStopButtonAction() {
        if (this.audioSampleInfo == null) return;

        // The bar is reset here at once, without waiting for the plugin to push a new position.
        progressBar.setProgress(0);
        recordPlugin.stopPlay(audioSampleInfo.getName());
    }

    private void onPauseButtonAction() {
        if (this.audioSampleInfo == null) return;

        recordPlugin.pausePlay(audioSampleInfo.getName());
    }

    private void progressMouseDragged(MouseEvent event) {
        progressMouseDragAndStart(event, false);
    }

    private void progressMouseDragAndStart(MouseEvent event, boolean andStart) {
        // Seeking needs a row, a pushed sample and the plugin. Until the first update arrives,
        // drags are ignored.
        if (recordPlugin == null || this.audioSampleInfo == null || this.mediaSample == null) return;
        // The seek only goes ahead when the pushed sample matches this row's name, either with
        // ".aud" added or as it stands.
        if (LocalMediaSampleRepository.mediaNameEquals(mediaSample.getName(), audioSampleInfo.getName() + ".aud") ||
                LocalMediaSampleRepository.mediaNameEquals(mediaSample.getName(), audioSampleInfo.getName())
        ) {
            // Video samples are paused through the plugin. Audio samples only have their state set
            // to Paused.
            if (mediaSample.hasVideoData()) recordPlugin.pausePlay(mediaSample);
            else mediaSample.setState(MediaSampleState.Paused);

            // The pointer position is clamped to the bar, then turned into a fraction. On a 200 px
            // bar, x = 50 gives 0.25, and x = -10 gives 0.
            double x = Math.min(Math.max(0, event.getX()), progressBar.getWidth());
            double startTimePart = Math.max(0, x / progressBar.getWidth());

            // The fraction is applied to the duration in the units of getDuration().getTime(). For
            // example, 0.25 of 120000 becomes a position of 30000.
            long startTimeMills = Math.round(mediaSample.getDuration().getTime() * startTimePart);
            mediaSample.setPlayTimePosition(startTimeMills);
            Platform.runLater(() -> {
                progressBar.setProgress(startTimePart);
                // Resume playback shortly after the seek, waiting off the FX thread
                if (andStart) new Thread(() -> {
                    // An interruption only cuts the 99 ms wait short; playback is still resumed.
                    try { Thread.sleep(99); } catch (InterruptedException e) {}
                    Platform.runLater(() -> {
                        // Resuming mirrors the pause above. Video goes back through the plugin,
                        // while audio is marked Playing and handed straight to the audio engine.
                        if (mediaSample.hasVideoData()) recordPlugin.startPlay(mediaSample, null);
                        else {
                            mediaSample.setState(MediaSampleState.Playing);
                            Globals.SERVICE.getAudioEngine().playSample(mediaSample);
                        }
                    });
                }).start();
            });
        }
    }

    private void onProgressMouseReleased(MouseEvent event) {
        progressMouseDragAndStart(event, true);
    }

}
