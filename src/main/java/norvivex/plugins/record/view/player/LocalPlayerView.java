/*
 * Lets the user pick a local .aud file, loads it as a media sample through the record plugin, and
 * plays it in an audio player row that stays hidden until a sample is loaded. The button handler
 * drives the flow. openRecord returns the sample, or null when nothing usable was chosen.
 * initTrack then notifies the record plugin, points the row at the sample and starts playback.
 * Load failures are logged and shown through the notification manager instead of leaving the event
 * handler.
 */
package norvivex.plugins.record.view.player;

import java.io.File;
import java.io.IOException;

import javafx.application.Platform;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.stage.FileChooser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.WorkingDirectoryManager;
import norvivex.dc.common.ExceptionUtils;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.video.AudioPlayerRow;
import norvivex.plugins.server_record.ServerRecordPlugin;

public class LocalPlayerView extends BorderPane {

    private static final Logger logger = LoggerFactory.getLogger(LocalPlayerView.class.getName());

    private final AudioPlayerRow player;

    private final Pane playerView;

    public LocalPlayerView() {

        player = new AudioPlayerRow(false);

        playerView = player.createAudioPlayerRow();
        // Hidden so the player controls appear only once initTrack has a sample for them.
        playerView.setVisible(false);

        Button loadRecordButton = new Button(ServerRecordPlugin.getResourceByName("open_sample"));
        loadRecordButton.setOnMouseClicked(event -> {
            try {
                // A null result means the dialog was cancelled or the file was missing, so the
                // view is left as it was.
                MediaSample sample = openRecord();
                if (sample != null) {
                    initTrack(sample);
                }
            } catch (IOException | RuntimeException exception) {

                // Both I/O failures and runtime errors from loading are caught here, so the click
                // handler never throws. The full stack trace goes to the log and a localized
                // message goes to the user.
                logger.error(String.format("Failed to open audio sample. %s",
                        ExceptionUtils.buildStackTrace(exception))
                );

                String description = Globals.NOTIFICATION_BUNDLE.getString("failed_open_audio_sample");
                Globals.NOTIFICATION_MANAGER.error(description, exception);
            }
        });

        HBox hBox = new HBox(20);
        hBox.getChildren().addAll(loadRecordButton, playerView);
        hBox.setAlignment(Pos.CENTER_LEFT);

        this.setCenter(hBox);
    }

    private void initTrack(MediaSample mediaSample) {
        final RecordPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(RecordPlugin.class);
        // The record plugin is notified before the player switches to the new sample.
        plugin.recordChanged();

        this.player.setMediaSample(mediaSample);
        // Registers the sample as one track running from 0 to the value of
        // getDuration().getTime().
        this.player.newTrack(0, mediaSample.getName(), 0, mediaSample.getDuration().getTime());
        this.playerView.setVisible(true);

        // Queues playback on the FX application thread, so it runs after this method has returned
        // and the row is visible.
        Platform.runLater(() -> this.player.play(null));
    }

    private MediaSample openRecord() throws IOException {

        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(ServerRecordPlugin.getResourceByName("open_sample"));
        // Starts in the directory reported by WorkingDirectoryManager and offers only files
        // matching *.aud.
        fileChooser.setInitialDirectory(new File(WorkingDirectoryManager.getInstance().getPath()));
        fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("Audio", "*.aud"));

        File file = fileChooser.showOpenDialog(Globals.APP.getStage());

        // A null file means the dialog was cancelled. The exists check also rejects a file that is
        // gone by the time it is returned.
        if (file != null && file.exists()) {

            final RecordPlugin recordPlugin = Globals.SERVICE.getPluginManager().getPlugin(RecordPlugin.class);
            return recordPlugin.getAudioSampleByPath(file.getAbsolutePath());
        }

        return null;
    }
}
