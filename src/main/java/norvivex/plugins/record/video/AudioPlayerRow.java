/*
 * Builds and drives one playback control row for a MediaSample. createAudioPlayerRow loads an FXML
 * BorderPane with this object as its controller, then puts play, stop and pause SVG buttons, a
 * track label and an elapsed-time label on its left. newTrack resets the row for a track and
 * setMediaSample attaches the sample; play, pauseTrack and stop forward to the RecordPlugin taken
 * from Globals.SERVICE and then update the sample's state and positions. Position updates come in
 * through onTrackPositionChangeOnVideo, which turns the sample's play time into progress and picks
 * button states from its MediaSampleState. Widget changes are mostly posted with
 * Platform.runLater, and createAudioPlayerRow must run before any method that touches the
 * controls.
 */
package norvivex.plugins.record.video;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import norvivex.Globals;
import norvivex.dc.component.button.SvgPathButton;
import norvivex.dc.component.button.SvgPathButtonGroup;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.sample.MediaSampleState;
import norvivex.plugins.record.RecordPlugin;

public class AudioPlayerRow implements Initializable {
    protected final static Logger logger = Logger.getLogger(AudioPlayerRow.class.getName());

    /**
     * SVG path strings are read once from Globals.SVG_BUNDLE when the class loads, and
     * ResourceBundle.getString throws if a key is absent, so a missing key makes class
     * initialization fail.
     */
    public static final String DOWNLOAD_BUTTON_SVG = Globals.SVG_BUNDLE.getString("APR_downloadsButton");
    public static final String PLAY_BUTTON_SVG = Globals.SVG_BUNDLE.getString("APR_playButton");
    public static final String STOP_BUTTON_SVG = Globals.SVG_BUNDLE.getString("APR_stopButton");
    public static final String PAUSE_BUTTON_SVG = Globals.SVG_BUNDLE.getString("APR_pauseButton");

    /**
     * These buttons are built in createAudioPlayerRow, not injected from FXML, so they stay null
     * until that method has run.
     */
    public SvgPathButtonGroup button_pause;
    public SvgPathButtonGroup button_stop;
    public SvgPathButtonGroup button_play;

    public Button folder;

    public Label playing;

    public Label ctrlStartTime;

    /**
     * Injected by FXMLLoader from the FXML file; createAudioPlayerRow adds its width listener
     * after loading.
     */
    @FXML
    public ProgressBar progress;

    /**
     * Root node of the loaded FXML; createAudioPlayerRow casts it to BorderPane, so the FXML root
     * must be a BorderPane.
     */
    protected Pane playerControl = null;

    protected String trackFileNameId = null;

    protected int callId;

    protected boolean isReadStarted = false;
    protected boolean isReadCompleted = false;

    /**
     * Track length in the same milliseconds as the sample's play time; -1 until newTrack sets it,
     * and it is the divisor for progress.
     */
    protected volatile double trackLength = -1;
    /**
     * Last known play position in milliseconds, written by drag handlers and stop and read inside
     * runLater tasks on the FX thread.
     */
    protected volatile double playToContinue = 0;
    protected long timeStartTrack = -1;

    protected MediaSample mediaSample = null;

    /**
     * Fixed at construction; when true, play registers no position callback with the plugin.
     */
    private boolean isVideoPlayerControl;

    public boolean isVideoPlayerControl(){
        return isVideoPlayerControl;
    }

    public AudioPlayerRow(boolean isVideoPlayerControl){
        this.isVideoPlayerControl = isVideoPlayerControl;
    }

    /**
     * Returns an AWT Image in which every pixel whose RGB equals the given color is made fully
     * transparent, whatever its alpha; for example, with color 0x00FF00 the pixel 0x8000FF00
     * becomes 0x0000FF00.
     */
    public static Image makeColorTransparent(BufferedImage im, final Color color) {
        ImageFilter filter = new RGBImageFilter() {
            // the color we are looking for... Alpha bits are set to opaque
            public final int markerRGB = color.getRGB() | 0xFF000000;

            public final int filterRGB(int x, int y, int rgb) {
                // Both sides have their alpha forced to 0xFF, so only the RGB part decides the
                // match.
                if ((rgb | 0xFF000000) == markerRGB) {
                    // Mark the alpha bits as zero - transparent
                    return 0x00FFFFFF & rgb;
                } else {
                    // nothing to do
                    return rgb;
                }
            }
        };

        // The filter is applied through a FilteredImageSource, and the Toolkit builds the image
        // from that producer.
        ImageProducer ip = new FilteredImageSource(im.getSource(), filter);
        return Toolkit.getDefaultToolkit().createImage(ip);
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }

    public <T> Pane createAudioPlayerRow() {
        FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("/fxml/AudioPlayerRow.fxml"));
        // The controller has to be set before load so that the FXML fields and handlers bind to
        // this instance.
        fxmlLoader.setController(this);
        try {
            playerControl = fxmlLoader.load();
            // Each width change of the bar calls the private createProgressShowInfo with the new
            // width cut to an int.
            progress.widthProperty().addListener((ChangeListener<Number>) (observable, oldValue, newValue) ->
                    createProgressShowInfo(newValue.intValue()));
        } catch (IOException exception) {
            // An FXML load failure is rethrown unchecked, so callers such as the VideoPlayerScreen
            // constructor fail outright.
            throw new RuntimeException(exception);
        }

        button_play = (SvgPathButton.buildSvgPathButton(PLAY_BUTTON_SVG, "button_play", this::play));
        button_stop = (SvgPathButton.buildSvgPathButton(STOP_BUTTON_SVG, "button_stop", this::stopTrack));
        button_pause = (SvgPathButton.buildSvgPathButton(PAUSE_BUTTON_SVG, "button_pause", this::pauseTrack));

        playing = new Label("");
        playing.setId("playing");
        playing.setWrapText(false);

        ctrlStartTime = new Label("0:00");
        ctrlStartTime.setId("ctrlStartTime");

        HBox playControl = new HBox(button_play, button_stop, button_pause);
        playControl.getStyleClass().add("play_control_bar");

        HBox controlBox = new HBox(5.0, playControl, playing, ctrlStartTime);
        controlBox.getStyleClass().add("control-box");

        ((BorderPane) (playerControl)).setLeft(controlBox);

        return playerControl;
    }

    /**
     * Prepares the row for a new track: it stores the id, name and start time, clears the read
     * flags, shows the name and puts the buttons in the paused layout. Label text is set directly,
     * so call it on the FX application thread.
     */
    public void newTrack(int callId, String initialFileName, long startTime, double trackLength) {
        timeStartTrack = startTime;

        this.callId = callId;
        trackFileNameId = initialFileName;

        isReadStarted = false;
        isReadCompleted = false;

        playing.setText(trackFileNameId);
        setPlayerStateIsStopped(true);
        ctrlStartTime.setText("0:00");

        this.trackLength = trackLength;
    }

    public void createProgressShowInfo() {
        createProgressShowInfo((int) progress.getWidth());
    }

    private void createProgressShowInfo(int pWidth) {
    }

    /**
     * Pauses through the plugin only when a sample is attached; the button swap is posted either
     * way, and the event argument is ignored, so progressMouseClick passes null.
     */
    public void pauseTrack(Event e) {
        if (mediaSample != null) {
            RecordPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(RecordPlugin.class);

            plugin.pausePlay(mediaSample);
            setPlayerStateIsStopped(true);
        }

        // Queued after the task posted by setPlayerStateIsStopped, so it runs after it and sets
        // the same pause and play states.
        Platform.runLater(() -> {
            button_pause.disable();
            button_play.enable();
        });
    }

    public void stopTrack(Event e) {
        stop();
    }

    /**
     * Pauses without calling the plugin: it marks the sample Paused, copies the play time into the
     * int play position and fires the sample's change callback. VideoPlayerScreen calls it when it
     * is hidden.
     */
    public void pause() {
        setPlayerStateIsStopped(true);

        if (mediaSample != null) {
            try {
                mediaSample.setState(MediaSampleState.Paused);
                mediaSample.setPlayPosition((int) mediaSample.getPlayTimePosition());
                if (mediaSample.getOnChange() != null) {
                    mediaSample.getOnChange().run();
                }
            } catch (Exception ex) {
                logger.severe(ex.getStackTrace().toString());
            }
        }
    }

    /**
     * Full stop: clears playToContinue, tells the plugin to stop, resets the bar and buttons, and
     * returns the sample to Downloaded at position 0 before firing its change callback.
     */
    public void stop() {
        playToContinue = 0;

        RecordPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(RecordPlugin.class);

        plugin.stopPlay(mediaSample);
        setPlayerStateIsStopped(false);

        if (mediaSample != null) {
            try {
                mediaSample.setPlayTimePosition(0);
                mediaSample.setPlayPosition(0);
                mediaSample.setState(MediaSampleState.Downloaded);
                if (mediaSample.getOnChange() != null) {
                    mediaSample.getOnChange().run();
                }
            } catch (Exception ex) {
                logger.severe(ex.getStackTrace().toString());
            }
        }
    }

    /**
     * Formats milliseconds by size, for example 45000 gives "0:45", 125000 gives "02:05" and
     * 3725000 gives "01:02:05".
     */
    protected String durationToString(double time) {
        return
                time > 60 * 1000
                        ? time > 60 * 60 * 1000 ?
                        String.format("%02d:%02d:%02d", (int) time / 3600000,
                                (int) time / (60 * 1000) % 60,
                                (int) time / 1000 % 60)
                        : String.format("%02d:%02d",
                        (int) time / (60 * 1000) % 60,
                        (int) time / 1000 % 60)
                        :
                        String.format("0:%02d", (int) (time / 1000));
    }

    /**
     * Pressing on the bar stops playback and rewinds before any drag sets a new position.
     */
    public void progressMouseDown(MouseEvent event) {
        stop();
    }

    /**
     * Seeks by the pointer position: x is clamped to the bar width and scaled by trackLength. For
     * example, with width 200, x 50 and trackLength 80000, the fraction is 0.25, so the position
     * is 20000 ms and the label shows "0:20".
     */
    public void progressMouseDragged(MouseEvent event) {
        if (mediaSample == null) {
            return;

        }
        double x = Math.min(Math.max(0, event.getX()), progress.getWidth());
        double startTimePart = Math.max(0, x / (progress.getWidth()));

        long startTimeMills = Math.round(trackLength * startTimePart);

        mediaSample.setPlayTimePosition(startTimeMills);

        playToContinue = startTimeMills;
        Platform.runLater(() -> {
            progress.setProgress(startTimePart);
            ctrlStartTime.setText(durationToString(playToContinue));
        });
    }

    /**
     * The order matters here: pause first, then set the position from the click, then start play
     * from it, and finally fire the sample's change callback.
     */
    public void progressMouseClick(MouseEvent e) {
        pauseTrack(null);

        progressMouseDragged(e);

        play(null);
        if (mediaSample != null && mediaSample.getOnChange() != null) {
            mediaSample.getOnChange().run();
        }
    }

    /**
     * Position callback given to the plugin for non-video rows; it returns early if the FXML
     * controls were never loaded.
     */
    private void onChangePlayPositionAction(MediaSample mediaSample) {
        if (progress == null) {
            return;
        }

        onTrackPositionChangeOnVideo(mediaSample);
    }

    /**
     * Also re-enables the whole row, then allows only pause and stop.
     */
    public void setPlayerStateIsPlaying() {
        Platform.runLater(() -> {
            playerControl.setDisable(false);

            button_play.disable();
            button_pause.enable();
            button_stop.enable();
        });
    }

    /**
     * With pause true the position is kept and stop stays enabled for a later full stop; with
     * false, stop is disabled and the bar, label and sample positions go back to 0.
     */
    public void setPlayerStateIsStopped(boolean pause) {
        Platform.runLater(() -> {
            button_play.enable();
            button_pause.disable();

            if (pause) {
                button_stop.enable();
            } else {
                button_stop.disable();
            }

            if (!pause) {
                progress.setProgress(0);
                ctrlStartTime.setText("0:00");
                if (mediaSample != null) {
                    mediaSample.setPlayTimePosition(0);
                    mediaSample.setPlayPosition(0);
                }
            }
        });
    }

    /**
     * Runs on the FX thread, reading the sample's play time there; for example, 30000 ms of a
     * 120000 ms track gives progress 0.25 and "0:30", then the button layout is chosen from the
     * sample's state.
     */
    public void onTrackPositionChangeOnVideo(MediaSample mediaSample) {
        if (mediaSample == null) {
            return;
        }
        Platform.runLater(() -> {
            playToContinue = mediaSample.getPlayTimePosition();

            double d = playToContinue / trackLength;

            progress.setProgress(d);

            ctrlStartTime.setText(durationToString(playToContinue));

            if (mediaSample.getState() == MediaSampleState.Downloaded) {
                mediaSample.setPlayPosition(0);
                setPlayerStateIsStopped(false);
            } else if (mediaSample.getState() == MediaSampleState.Paused) {
                setPlayerStateIsStopped(true);
            } else if (mediaSample.getState() == MediaSampleState.Playing) {
                // Switches to the playing layout only while play is still enabled, so repeated
                // updates during playback post nothing more.
                if (!button_play.isDisabled()) {
                    setPlayerStateIsPlaying();
                }
            } else if (mediaSample.getState() == MediaSampleState.NeedToDecryption) {
                // A sample that needs decryption makes the plugin ask for a key.
                inputDecryptionKey();
            }
        });
    }

    private void inputDecryptionKey() {
        Globals.SERVICE.getPluginManager().getPlugin(RecordPlugin.class)
                .requestDecryptionKey(mediaSample);
    }

    /**
     * Video rows pass no position callback because VideoPlayerScreen.onTimePlayed pushes positions
     * into the row; audio rows get onChangePlayPositionAction.
     */
    public void play(Event e) {
        RecordPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(RecordPlugin.class);
        if (isVideoPlayerControl()) {
            plugin.startPlay(mediaSample, null);
        } else {
            plugin.startPlay(mediaSample, this::onChangePlayPositionAction);
        }

        Platform.runLater(() -> {
            createProgressShowInfo();

            button_pause.enable();
            button_stop.enable();
            button_play.disable();
        });
    }

    /**
     * Opens the JVM temporary directory from java.io.tmpdir in the desktop file browser and prints
     * any failure.
     */
    public void folder(ActionEvent e) {
        Desktop desktop = Desktop.getDesktop();
        File dirToOpen = null;
        try {
            String userFolder = System.getProperty("java.io.tmpdir");
            dirToOpen = new File(userFolder);
            desktop.open(dirToOpen);
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    public void free() {
    }

    /**
     * Needs playerControl, so it can only follow createAudioPlayerRow.
     */
    public void setDisable(boolean b) {
        playerControl.setDisable(b);
    }

    public MediaSample getMediaSample() {
        return mediaSample;
    }

    public void setMediaSample(MediaSample mediaSample) {
        this.mediaSample = mediaSample;
    }
}
