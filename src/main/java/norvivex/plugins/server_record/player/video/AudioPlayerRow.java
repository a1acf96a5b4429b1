/*
 * AudioPlayerRow builds one playback row from FXML plus code-built SVG buttons and labels, and
 * keeps it in step with an IServerRecord and a MediaSample. Play, pause and stop requests go to
 * the ServerRecordPlugin looked up through Globals, while local methods reset the sample's
 * positions and state and fire its onChange callback. The progress bar is both a position display
 * and a seek control, and its background shows the track analyser's indicator image. Most UI
 * changes are posted with Platform.runLater. createAudioPlayerRow must run before newTrack or any
 * state method, since those use the labels, buttons and pane it creates.
 */
package norvivex.plugins.server_record.player.video;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Graphics;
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
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.embed.swing.SwingFXUtils;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.image.WritableImage;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundPosition;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.BackgroundSize;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import norvivex.Globals;
import norvivex.dc.component.button.SvgPathButton;
import norvivex.dc.component.button.SvgPathButtonGroup;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.sample.MediaSampleState;
import norvivex.modules.multimedia.data.sample.TrackAnaliser;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.ServerRecordChange;
import norvivex.plugins.server_record.record.ServerRecordType;

/**
 * Acts as its own FXML controller; playToContinue and trackLength are shared between handler
 * threads and runLater lambdas.
 */
public class AudioPlayerRow implements Initializable {
    protected static final Logger logger = Logger.getLogger(AudioPlayerRow.class.getName());

    /**
     * Replaced in createAudioPlayerRow after the FXML load, so these reflect the code-built
     * buttons.
     */
    public SvgPathButtonGroup button_pause;
    public SvgPathButtonGroup button_stop;
    public SvgPathButtonGroup button_play;
    public Button folder;
    public Label playing;
    public Label ctrlStartTime;
    /**
     * Injected by FXMLLoader because createAudioPlayerRow sets this object as the controller.
     */
    @FXML
    public ProgressBar progress;
    protected Pane playerControl = null;
    protected File trackFile = null;    // File instance
    protected String trackFileNameId = null; // fileName
    protected long callId;
    protected IServerRecord serverRecord;

    protected boolean isReadStarted = false;
    protected boolean isReadCompleted = false;

    /**
     * Track length in milliseconds, -1 until newTrack sets it; seek and position fractions divide
     * by it.
     */
    protected volatile double trackLength = -1;

    /**
     * Playback position in milliseconds; stop resets it to 0, dragging the bar and position
     * callbacks update it.
     */
    protected volatile double playToContinue = 0;
    protected long timeStartTrack = -1;
    protected MediaSample mediaSample = null;

    /**
     * Returns an AWT Image in which every pixel whose RGB matches the colour gets alpha zero. For
     * example, with colour 0xFF0000 a pixel 0x80FF0000 becomes 0xFFFF0000 after the OR, equals the
     * marker, and is returned as 0x00FF0000.
     */
    public static Image makeColorTransparent(BufferedImage im, final Color color) {
        ImageFilter filter = new RGBImageFilter() {

            // the color we are looking for... Alpha bits are set to opaque
            public final int markerRGB = color.getRGB() | 0xFF000000;

            public final int filterRGB(int x, int y, int rgb) {
                // Forcing alpha to opaque on both sides makes the match depend on RGB only.
                if ((rgb | 0xFF000000) == markerRGB) {
                    // Mark the alpha bits as zero - transparent
                    return 0x00FFFFFF & rgb;
                } else {
                    // nothing to do
                    return rgb;
                }
            }
        };

        ImageProducer ip = new FilteredImageSource(im.getSource(), filter);
        return Toolkit.getDefaultToolkit().createImage(ip);
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    /**
     * Loads the FXML with this object as controller, hooks redraws to width changes, then builds
     * the button bar and labels into the left side of the root.
     */
    public <T> Pane createAudioPlayerRow() {
        FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("/fxml/AudioPlayerRow.fxml"));
        fxmlLoader.setController(this);
        try {
            playerControl = fxmlLoader.load();

            // Each width change redraws the indicator background at the new size.
            progress.widthProperty().addListener((ChangeListener<Number>) (observable, oldValue, newValue) -> createProgressShowInfo(newValue.intValue()));
        } catch (IOException exception) {
            // A missing or unreadable FXML surfaces as an unchecked exception to the caller.
            throw new RuntimeException(exception);
        }

        button_play = SvgPathButton.buildSvgPathButton(Globals.SVG_BUNDLE.getString("play_button_svg"), "button_play", this::play);
        button_stop = SvgPathButton.buildSvgPathButton(Globals.SVG_BUNDLE.getString("stop_button_svg"), "button_stop", this::stopTrack);
        button_pause = SvgPathButton.buildSvgPathButton(Globals.SVG_BUNDLE.getString("pause_button_svg"), "button_pause", this::pauseTrack);

        playing = new Label("");
        playing.setId("playing");
        playing.setWrapText(false);
        ctrlStartTime = new Label("0:00");
        ctrlStartTime.setId("ctrlStartTime");

        HBox playControl = new HBox(button_play, button_stop, button_pause);
        playControl.getStyleClass().add("play_control_bar");
        HBox controlBox = new HBox(5, playControl, playing, ctrlStartTime);
        controlBox.getStyleClass().add("control-box");
        // Set Left Node in BorderPane
        ((BorderPane) playerControl).setLeft(controlBox);

        return playerControl;
    }

    /**
     * Resets the read flags and labels for a new record; mediaSample is kept. Passing true to
     * setPlayerStateIsStopped leaves stop enabled and keeps the bar's progress. The time label is
     * reset immediately, while the button changes land later on the FX thread.
     */
    public void newTrack(int callId, String initialFileName, long startTime, double trackLength,  IServerRecord serverRecord) {
        this.serverRecord = serverRecord;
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

    /**
     * Draws the indicator into the top half of an ARGB image 10 px narrower than the bar. For
     * example, width 210 and height 0 give a 200x8 image with the indicator at 200x4. Without a
     * sample, analyser or indicator, or at width 10 or less, the background is cleared.
     */
    private void createProgressShowInfo(int pWidth) {
        if (progress == null) {
            return;
        }
        TrackAnaliser trackAnaliser = mediaSample == null ? null : mediaSample.getTrackAnaliser();
        // Requiring more than 10 keeps the image width positive, which BufferedImage needs.
        if (trackAnaliser != null && trackAnaliser.getIndicator() != null && pWidth > 10) {
            int width = pWidth - 10;
            int height = (int) progress.getHeight() < 1 ? 8: (int) progress.getHeight();
            BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics gr = bi.getGraphics();
            gr.drawImage(trackAnaliser.getIndicator(), 0, 0, width, height/2, null);
            gr.dispose();
            WritableImage bgImg = SwingFXUtils.toFXImage(bi, null);
            // contain is true, so the image is scaled to fit inside the bar with its aspect ratio
            // kept, and the given width and height do not set the size.
            BackgroundSize backgroundSize = new BackgroundSize(width, height, true, true, true, false);
            BackgroundImage backgroundImage = new BackgroundImage(bgImg,
                    BackgroundRepeat.NO_REPEAT,
                    BackgroundRepeat.NO_REPEAT,
                    BackgroundPosition.CENTER,
                    backgroundSize);
            progress.setBackground(new Background(backgroundImage));
        } else {
            progress.setBackground(null);
        }
    }

    /**
     * True only for the two temporary group-call video record types; play state is not checked.
     */
    public boolean isVideoPlaying() {
        return serverRecord != null && (serverRecord.getRecordType() == ServerRecordType.TEMPORARY_GROUP_CALL_VIDEO || serverRecord.getRecordType() == ServerRecordType.TEMPORARY_GROUP_CALL_PTV);
    }

    /**
     * The plugin pause only runs when a record is set. The button toggles below always run, on the
     * calling thread. The event is unused, so null is accepted.
     */
    public void pauseTrack(Event e) {
        if (serverRecord != null) {
            ServerRecordPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(ServerRecordPlugin.class);
            plugin.pausePlay(serverRecord);
            setPlayerStateIsStopped(true);
        }
        button_pause.disable();
        button_play.enable();
    }

    /**
     * Resets position and sample state locally first, then asks the plugin to stop the record.
     */
    public void stopTrack(Event e) {
        stop();

        ServerRecordPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(ServerRecordPlugin.class);
        plugin.stopPlay(serverRecord);
    }

    /**
     * Local pause only, with no plugin call. It snaps the sample's play position to its current
     * time position, truncated to int, and notifies onChange. Exceptions are logged and swallowed.
     */
    public void pause() {
        setPlayerStateIsStopped(true);
        if (mediaSample != null) {
            try {
                mediaSample.setState(MediaSampleState.Paused);
                mediaSample.setPlayPosition( (int)mediaSample.getPlayTimePosition() );
                if (mediaSample.getOnChange() != null) {
                    mediaSample.getOnChange().run();
                }
            } catch (Exception ex){
                logger.severe(ex.getStackTrace().toString());
            }
        }
    }

    /**
     * Resets playToContinue and the sample to position 0 and state Downloaded. It passes false so
     * the bar and time label are also cleared and stop is disabled.
     */
    public void stop() {
        playToContinue = 0;
        setPlayerStateIsStopped(false);
        if (mediaSample != null) {
            try {
                mediaSample.setPlayTimePosition(0);
                mediaSample.setPlayPosition(0);
                mediaSample.setState(MediaSampleState.Downloaded);
                if (mediaSample.getOnChange() != null) {
                    mediaSample.getOnChange().run();
                }
            } catch (Exception ex){
                logger.severe(ex.getStackTrace().toString());
            }
        }
    }

    /**
     * Formats milliseconds: 45000 gives "0:45", 75000 gives "01:15", and 3723000 gives "01:02:03"
     * (1 h, 62 % 60 = 2 min, 3723 % 60 = 3 s).
     */
    protected String durationToString(double time) {
        return time > 60000
                ? (time > 60 * 60000
                ? String.format("%02d:%02d:%02d", (int) time / (60 * 60000), (int) time / 60000 % 60, (int) time / 1000 % 60)
                : String.format("%02d:%02d", (int) time / 60000 % 60, (int) time / 1000 % 60))
                : String.format("0:%02d", (int) (time / 1000.0));
    }

    /**
     * Pressing on the bar stops playback, so a following drag seeks from a stopped state.
     */
    public void progressMouseDown(MouseEvent event) {
        stop();
    }

    /**
     * Maps the pointer x to a fraction of the bar, clamped to [0, width], then to milliseconds.
     * For example, width 200, x 50 and trackLength 120000 give 0.25 and 30000 ms, shown as "0:30".
     */
    public void progressMouseDragged(MouseEvent event) {
        if (mediaSample == null) {
            return;
        }
        double x = Math.min(Math.max(0, event.getX()), progress.getWidth());
        double startTimePart = Math.max(0, x / progress.getWidth());
        long startTimeMills = Math.round(trackLength * startTimePart);
        mediaSample.setPlayTimePosition(startTimeMills);
        playToContinue = startTimeMills;
        Platform.runLater(() -> {
            progress.setProgress(startTimePart);
            ctrlStartTime.setText(durationToString(playToContinue));
        });
    }

    /**
     * Pauses via the plugin and seeks to the clicked point before startPlay, so playback resumes
     * at the new position. onChange then lets listeners pick up the change.
     */
    public void progressMouseClick(MouseEvent e) {
        pauseTrack(null);
        progressMouseDragged(e);

        ServerRecordPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(ServerRecordPlugin.class);
        plugin.startPlay(serverRecord);
        if (mediaSample != null && mediaSample.getOnChange() != null) {
            mediaSample.getOnChange().run();
        }
    }

    /**
     * Re-enables the whole row and sets only pause and stop as usable.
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
     * true keeps the position and leaves stop enabled. false also zeroes the bar, label and the
     * sample's time and play positions.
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
     * Position callback: updates the bar fraction and time label from the sample's time position.
     * State Downloaded resets the row to stopped, and NeedToDecryption requests a key. The key
     * request uses this row's mediaSample field, not the parameter.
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
            } else if (mediaSample.getState() == MediaSampleState.NeedToDecryption) {
                inputDecryptionKey();
            }
        });
    }

    /**
     * Play is enabled in Paused or Downloaded, pause and stop in Playing or Paused, and all three
     * are disabled without a sample. It runs on the caller's thread.
     */
    private void checkButtonState() {
        if (mediaSample != null) {

            if (mediaSample.getState() == MediaSampleState.Paused || mediaSample.getState() == MediaSampleState.Downloaded) {
                button_play.enable();
            } else {
                button_play.disable();
            }

            if (mediaSample.getState() == MediaSampleState.Playing || mediaSample.getState() == MediaSampleState.Paused) {
                button_pause.enable();
            } else {
                button_pause.disable();
            }

            if (mediaSample.getState() == MediaSampleState.Playing || mediaSample.getState() == MediaSampleState.Paused) {
                button_stop.enable();
            } else {
                button_stop.disable();
            }
        } else {
            button_play.disable();
            button_pause.disable();
            button_stop.disable();

        }
    }

    private void inputDecryptionKey() {
            Globals.SERVICE.getPluginManager().getPlugin(ServerRecordPlugin.class).requestDecryptionKey(mediaSample);

    }

    /**
     * Starts playback through the plugin, then redraws the indicator on the FX thread. Button
     * states are left to later state calls.
     */
    public void play(Event e) {
            ServerRecordPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(ServerRecordPlugin.class);
            plugin.startPlay(serverRecord);

            Platform.runLater(() -> createProgressShowInfo());
    }

    /**
     * Opens the system temp directory in the desktop file manager; failures are printed.
     * Desktop.getDesktop sits outside the try, so its UnsupportedOperationException reaches the
     * caller.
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

    /**
     * Applied directly, not through runLater, so callers off the FX thread must post it
     * themselves.
     */
    public void setDisable(boolean b) {
        playerControl.setDisable(b);
    }

    /**
     * Falls back to INDIVIDUAL_CALL_VOICE when no record is set.
     */
    public ServerRecordType getCallType() {
        return serverRecord == null? ServerRecordType.INDIVIDUAL_CALL_VOICE : serverRecord.getRecordType();
    }


    /**
     * Returns a new empty list when there is no record or no PTT changes.
     */
    public List<ServerRecordChange> getPttInfo() {
        return serverRecord == null || serverRecord.getPttsChanges() == null? new ArrayList<>(): serverRecord.getPttsChanges();
    }

    public long getTimeStartTrack() {
        return timeStartTrack;
    }

    public MediaSample getMediaSample() {
        return mediaSample;
    }

    /**
     * Redraws the indicator on the FX thread so the bar's background matches the new sample; a
     * null sample clears it.
     */
    public void setMediaSample(MediaSample mediaSample) {
        this.mediaSample = mediaSample;
        Platform.runLater(this::createProgressShowInfo);
    }

    public void free() {
    }

    public IServerRecord getServerRecord() {
        return serverRecord;
    }
}
