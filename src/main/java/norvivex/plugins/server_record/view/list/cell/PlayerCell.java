/*
 * A table cell that gives each server call record a row of playback controls: play or download,
 * stop, pause, a seekable progress bar, a thin indicator strip above the bar and an elapsed-time
 * label. Missed-call facades get a MissedCallButtonControl graphic instead. updateItem binds the
 * cell to its record and registers it with the plugin as a player listener, but only for normal
 * records. The plugin's callbacks then drive the bar, the label and the indicator through
 * Platform.runLater. The button handlers call back into the same plugin to download, start, stop
 * or pause the cell's record.
 */
package norvivex.plugins.server_record.view.list.cell;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javafx.application.Platform;
import javafx.embed.swing.SwingFXUtils;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableView;
import javafx.scene.image.WritableImage;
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
import norvivex.dc.common.TimeUtils;
import norvivex.kotlin.ColorUtilsKt;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.sample.MediaSampleState;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.player.PlayerServiceListener;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.ServerRecord;
import norvivex.plugins.server_record.record.ServerRecordFacade;
import norvivex.plugins.server_record.record.ServerRecordMissedFacade;
import norvivex.plugins.server_record.record.ServerRecordService;
import norvivex.plugins.server_record.record.request.GetServerRecordStateRequest;
import norvivex.plugins.server_record.view.missed_calls.cell.MissedCallButtonControl;

public class PlayerCell extends TableCell<IServerRecord, IServerRecord> implements PlayerServiceListener {

    private final VBox box;
    private final HBox controlBox;
    private final ProgressBar progressBar;
    private final Region indicatorOverlay;
    private final SVGPath playButton;
    private final SVGPath stopButton;
    private final SVGPath pauseButton;
    private final Label timeLabel;
    /**
     * The callback refreshes the whole table so rows are re-rendered after a missed-call action;
     * the null check covers a cell not attached to a table.
     */
    private final MissedCallButtonControl missedCallButtonControl =
            new MissedCallButtonControl(()-> {
                TableView<IServerRecord> tableView = getTableView();
                if (tableView != null)
                    tableView.refresh();
            });
    /**
     * Current item shared by every handler and listener callback; null while the cell is empty.
     */
    private IServerRecord serverRecord;
    /**
     * updateItem uses this without a null check, while the seek handler checks it.
     */
    private final ServerRecordPlugin serverRecordPlugin = Globals.SERVICE.getPluginManager().getPlugin(ServerRecordPlugin.class);


    public PlayerCell() {
        this.playButton = new SVGPath();
        playButton.setContent("");
        playButton.getStyleClass().add("svg-button");
        playButton.setFill(Color.web("#CACACA"));
        playButton.setOnMouseClicked(event -> onPlayButtonAction());
        playButton.setPickOnBounds(true);
        this.stopButton = new SVGPath();
        stopButton.setContent(Globals.SVG_BUNDLE.getString("stop_button_svg"));
        stopButton.getStyleClass().add("svg-button");
        stopButton.setFill(Color.web("#CACACA"));
        stopButton.setOnMouseClicked(event -> onStopButtonAction());
        stopButton.setPickOnBounds(true);
        this.pauseButton = new SVGPath();
        pauseButton.setContent(Globals.SVG_BUNDLE.getString("pause_button_svg"));
        pauseButton.getStyleClass().add("svg-button");
        pauseButton.setFill(Color.web("#CACACA"));
        pauseButton.setOnMouseClicked(event -> onPauseButtonAction());
        pauseButton.setPickOnBounds(true);
        this.progressBar = new ProgressBar();
        progressBar.getStyleClass().add("progress-bar");
        progressBar.setProgress(0.0);
        // The indicator image is drawn at the overlay's pixel size, so a width change means
        // redrawing it.
        progressBar.widthProperty().addListener((observable, oldValue, newValue) -> {
            updateProgressIndicator();
        });
        // seek within the currently playing record
        progressBar.setOnMouseClicked((e) -> {
            // Seeking only applies when the record playing in the plugin is this very object
            // (reference comparison) and a sample exists.
            if ((serverRecordPlugin == null)
                    || (serverRecordPlugin.getPlayingRecord() != serverRecord)
                    || (serverRecordPlugin.getPlayingAudioSample() == null))
                return;

            // The click is clamped to the bar and turned into a fraction of the duration: width
            // 200 and x 50 give 0.25, and a duration of 120000 gives position 30000.
            double x = Math.min(Math.max(0, e.getX()), progressBar.getWidth());
            double startTimePart = Math.max(0,  x / progressBar.getWidth());
            long startTimeMills = Math.round(serverRecord.getDuration() * startTimePart);

            serverRecordPlugin.getPlayingAudioSample().setPlayTimePosition(startTimeMills);
            Platform.runLater(() -> progressBar.setProgress(startTimePart));
            ServerRecordPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(ServerRecordPlugin.class);
            // startPlay runs after the position is set so playback resumes from the new point; the
            // sample's onChange hook is then fired so its observers refresh.
            plugin.startPlay(serverRecord);
            if ((serverRecordPlugin.getPlayingAudioSample() != null) && (serverRecordPlugin.getPlayingAudioSample().getOnChange() != null))
                serverRecordPlugin.getPlayingAudioSample().getOnChange().run();
        });

        // The overlay sits above the bar and takes its width, so the indicator lines up with the
        // bar; mouse transparency keeps it from taking clicks.
        indicatorOverlay = new Region();
        indicatorOverlay.setMouseTransparent(true);
        indicatorOverlay.prefWidthProperty().bind(progressBar.widthProperty());
        indicatorOverlay.setMinHeight(5);
        indicatorOverlay.setPrefHeight(5);
        indicatorOverlay.setMaxHeight(5);

        // There is no bottom border, so the strip joins the bar directly below it.
        indicatorOverlay.setStyle("-fx-border-color: black; -fx-border-width: 1 1 0 1;");
        indicatorOverlay.widthProperty().addListener((observable, oldValue, newValue) -> {
            updateProgressIndicator();
        });

        VBox progressColumn = new VBox(0, indicatorOverlay, progressBar);
        // Without fill-width the VBox would stretch the overlay past the bar width it is bound to.
        progressColumn.setFillWidth(false);
        HBox progressBarBox = new HBox(progressColumn);
        progressBarBox.getStyleClass().add("progress-bar-box");
        HBox.setMargin(progressColumn, new Insets(4,0,0,0));
        this.timeLabel = new Label();
        timeLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        timeLabel.getStyleClass().add("cell-label");
        this.controlBox = new HBox(5, playButton, stopButton, pauseButton, progressBarBox, timeLabel);
        controlBox.getStyleClass().add("control-box");
        this.box = new VBox(controlBox);
        box.getStyleClass().add("cell-box");
        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(IServerRecord serverRecord, boolean empty) {
        super.updateItem(serverRecord, empty);
        // Cells are reused for other items, so the listener is dropped on every update and
        // re-added only for a normal record; a recycled cell thus stops reacting to its previous
        // record.
        serverRecordPlugin.removePlayerServiceListener(this);
        this.serverRecord = serverRecord;
        if ((empty) || (serverRecord == null)) {
            setGraphic(null);
            setText("");
        }
        else {
            // A record outside the allowed window, or one with media recording unavailable, is
            // disabled, and its icons are dimmed.
            setDisable(!checkEntrance(serverRecord));
            Color color = isDisable() ? ColorUtilsKt.getColorSecondary4() : ColorUtilsKt.getColorSecondary6();

            playButton.setFill(color);
            stopButton.setFill(color);
            pauseButton.setFill(color);

            // Missed-call rows never register as listeners, so player events leave them alone.
            if (serverRecord instanceof ServerRecordMissedFacade ) {
                setGraphic(missedCallButtonControl.update(((ServerRecordMissedFacade)serverRecord).getMissedCall()));
            }
            else {
                serverRecordPlugin.addPlayerServiceListener(this);
                // Icon and position are set from plugin state before the graphic is shown, so a
                // reused cell does not flash the previous record's values.
                updatePlayButton();
                updatePlayPosition();
                setGraphic(box);
            }
        }
    }

    /**
     * Events for other records are ignored; UI changes are posted with Platform.runLater so they
     * run on the FX application thread whatever thread reports them.
     */
    public void onPlayPositionChanged(double playPosition, IServerRecord serverRecord) {
        if ((this.serverRecord == null) || (!this.serverRecord.equals(serverRecord)))
            return;

        Platform.runLater(() -> {
            updateProgressBar(playPosition);
            updateProgressIndicator();
        });
    }

    /**
     * Starting any other record clears this cell's indicator. The check runs inside runLater, so
     * it sees the item the cell holds when the runnable executes.
     */
    public void onPlayStarted(IServerRecord serverRecord) {
        Platform.runLater(() -> {
            if ((this.serverRecord == null) || (!this.serverRecord.equals(serverRecord))) {
                indicatorOverlay.setBackground(null);
                return;
            }

            updateProgressIndicator();
        });
    }

    public void onPlayStopped(IServerRecord serverRecord) {
        Platform.runLater(() -> {
            if ((this.serverRecord == null) || (!this.serverRecord.equals(serverRecord)))
                return;
            indicatorOverlay.setBackground(null);
        });
    }

    /**
     * The null check is needed because the progress bar's width listener is registered in the
     * constructor before indicatorOverlay is assigned.
     */
    private void updateProgressIndicator() {
        if (indicatorOverlay == null)
            return;

        MediaSample playing = serverRecordPlugin.getPlayingAudioSample();
        boolean playingThis = (serverRecord != null)
                && serverRecord.equals(serverRecordPlugin.getPlayingRecord())
                && (playing != null)
                && (playing.getTrackAnaliser() != null)
                && (playing.getTrackAnaliser().getIndicator() != null);

        if (!playingThis) {
            // ОЧИСТКА ИНДИКАТОРА
            indicatorOverlay.setBackground(null);
            return;
        }

        // Sizes are truncated to whole pixels; before layout they are zero, and the method returns
        // leaving any earlier background in place.
        int width = (int) indicatorOverlay.getWidth();
        int height = (int) indicatorOverlay.getHeight();

        if ((width <= 0) || (height <= 0))
            return;

        // The analiser's AWT image is scaled into an ARGB buffer of the overlay's size and
        // converted to an FX image; a new image is built on every call.
        BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics gr = bi.getGraphics();

        gr.drawImage(playing.getTrackAnaliser().getIndicator(), 0, 0, width, height, null);
        gr.dispose();
        WritableImage bgImg = SwingFXUtils.toFXImage(bi, null);

        // Absolute pixel sizes, not percentages, so the image covers exactly the overlay.
        BackgroundImage backgroundImage = new BackgroundImage(
                bgImg,
                BackgroundRepeat.NO_REPEAT,
                BackgroundRepeat.NO_REPEAT,
                BackgroundPosition.CENTER,
                new BackgroundSize(width, height, false, false, false, false)
        );

        // Устанавливаем фон
        indicatorOverlay.setBackground(new Background(backgroundImage));
    }

    /**
     * A finished download resets the bar from the indeterminate state set by the play button and
     * swaps the download icon for the play icon.
     */
    public void onFileDownloaded(IServerRecord downloadedServerRecord) {
        if (checkContains(serverRecord, downloadedServerRecord)) {
            Platform.runLater(() -> {
                progressBar.setProgress(0);
                updatePlayButton();
            });
        }
    }

    /**
     * Matches only when the cell holds a facade and one of its call-line parts has the downloaded
     * record's call id; a plain record never matches here.
     */
    private boolean checkContains(IServerRecord serverRecord, IServerRecord downloadedServerRecord) {
        if (!(serverRecord instanceof ServerRecordFacade))
            return false;

        for (ServerRecord record: ((ServerRecordFacade)serverRecord).getCallLine())
            if (record.getCallId() == downloadedServerRecord.getCallId())
                return true;

        return false;
    }

    /**
     * The label is blank when play time is zero. Otherwise the milliseconds are formatted as mm:ss
     * in UTC so no zone offset is added: 75000 shows 01:15, and minutes wrap at an hour, so
     * 3660000 shows 01:00.
     */
    private void updateProgressBar(double playPosition) {
        progressBar.setProgress(playPosition);
        if ((serverRecord == null) || (serverRecordPlugin.getPlayTime(serverRecord) == 0))
            timeLabel.setText("");
        else {
            long time = Math.max(0, serverRecordPlugin.getPlayTime(serverRecord));
            SimpleDateFormat format = new SimpleDateFormat("mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            timeLabel.setText(format.format(time));
        }
    }

    /**
     * A downloaded record shows the play icon, otherwise the download icon.
     */
    private void updatePlayButton() {
        if (serverRecord == null)
            return;
        playButton.setContent(serverRecordPlugin.isDownloaded(serverRecord)
                ? Globals.SVG_BUNDLE.getString("play_button_svg")
                : Globals.SVG_BUNDLE.getString("download_button_svg"));
    }

    private void updatePlayPosition() {
        if (serverRecord == null)
            return;
        updateProgressBar(serverRecordPlugin.getPlayPosition(serverRecord));
    }

    /**
     * A press is ignored while this record is already playing. A downloaded record starts at once;
     * otherwise the bar goes indeterminate (-1) until a download completes.
     */
    private void onPlayButtonAction() {
        if ((serverRecord == null)
                || ((serverRecordPlugin.getPlayingRecord() == serverRecord)
                && (serverRecordPlugin.getPlayingAudioSample().getState() == MediaSampleState.Playing)))
            return;


        if (serverRecordPlugin.isDownloaded(serverRecord))
            serverRecordPlugin.startPlay(serverRecord);
        else {
            Platform.runLater(() -> progressBar.setProgress(-1));
            if (!serverRecord.isMerged()) {
                // After download, playback starts only if no sample exists or the current one is
                // still just Downloaded, so an ongoing playback is not interrupted.
                serverRecordPlugin.download(serverRecord, () -> {
                    Platform.runLater(() -> {
                        if ((serverRecordPlugin.getPlayingAudioSample() == null) || (serverRecordPlugin.getPlayingAudioSample().getState() == MediaSampleState.Downloaded))
                            serverRecordPlugin.startPlay(serverRecord);
                    });
                });
            }
            else {
                // merged call: start playback once every part has been downloaded
                List<ServerRecord> downloaded = new ArrayList<>();
                // Each part is downloaded separately. The shared list is touched only inside
                // runLater, so it is changed on the FX thread alone. Playback starts when its size
                // equals the number of parts and nothing is playing.
                for (ServerRecord item : ((ServerRecordFacade) serverRecord).getCallLine()) {
                    serverRecordPlugin.download(item, () -> {
                        Platform.runLater(() -> {
                            downloaded.add(item);
                            if ((downloaded.size() == ((ServerRecordFacade) serverRecord).getCallLine().size()) &&
                                    ((serverRecordPlugin.getPlayingAudioSample() == null) || (serverRecordPlugin.getPlayingAudioSample().getState() != MediaSampleState.Playing)))
                                serverRecordPlugin.startPlay(serverRecord);
                        });
                    });
                }
            }
        }
    }

    private void onStopButtonAction() {
        if (serverRecord == null)
            return;
        // The record is passed to the plugin, which decides what stopping it means.
        serverRecordPlugin.stopPlay(serverRecord);
    }

    private void onPauseButtonAction() {
        if (serverRecord == null)
            return;
        // As with stop, the plugin handles the pause for this record.
        serverRecordPlugin.pausePlay(serverRecord);
    }

    /**
     * Access needs the server recording state HISTORY_AND_MEDIA and a begin time newer than now
     * minus audio_available seconds from the user config. With 86400, a record begun two hours ago
     * is enabled and one from two days ago is not. The default 0 sets the boundary at now, so only
     * records beginning later pass. A non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    public static boolean checkEntrance(IServerRecord serverRecord) {
        if (ServerRecordService.SERVER_RECORDING_STATE != GetServerRecordStateRequest.ServerRecordingState.HISTORY_AND_MEDIA)
            return false;

        int period = Integer.parseInt(Globals.SERVICE.getUserManager().getCurrentUser().getConfigOrDefault("audio_available", "0"));
        LocalDateTime boundary = LocalDateTime.now().minusSeconds(period);

        // The begin time is moved to the local zone first so it is compared against
        // LocalDateTime.now() on the same clock.
        LocalDateTime recordTime = TimeUtils.toDateTime(TimeUtils.toLocalZone(serverRecord.getBegin())).toLocalDateTime();

        return recordTime.isAfter(boundary);
    }
}
