/*
 * Loads an FXML row layout whose root element is this pane type, binding the given controller to
 * it. It then gives the play, pause, stop and download buttons glyphs built from icon strings in
 * the string source, and sets the label text from that source.
 */
package norvivex.modules.player_video.view;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.Pane;
import javafx.scene.shape.SVGPath;

import norvivex.modules.player_video.IPlayerController;
import norvivex.modules.player_video.IStringResource;
import norvivex.modules.player_video.tools.Utils;

public class VideoPlayerView extends Pane {

    /**
     * Public so buildPlayerPane can set graphics, styles and text on the loaded root's controls.
     */
    public 

    Button pause, stop, play, download;

    public Label playing, ctrlStartTime;

    public ProgressBar progress;

    public static Node buildPlayerPane(IPlayerController videoPlayerController, IStringResource bundlesSource) {
        // The leading slash makes the lookup absolute on the classpath of the controller's class.
        FXMLLoader fxmlLoader = new FXMLLoader(videoPlayerController.getClass().getResource(
                "/layout/AudioPlayerRow.fxml"));
        // The controller is set before load so the layout's handlers bind to it.
        fxmlLoader.setController(videoPlayerController);
        try {
            // The result is assigned to VideoPlayerView, so the layout's root must be that type.
            VideoPlayerView playerControl = fxmlLoader.load(); 
            SVGPath glyph = Utils.createSVGPath(bundlesSource.getStringBundle("icon_play") , 1.0f);
            playerControl.play.setGraphic(glyph);
            glyph = Utils.createSVGPath(bundlesSource.getStringBundle("icon_pause"), 1.0f);
            playerControl.pause.setGraphic(glyph);
            glyph = Utils.createSVGPath(bundlesSource.getStringBundle("icon_stop"), 1.0f);
            playerControl.stop.setGraphic(glyph);
            // The download glyph is drawn at 0.8 scale, smaller than the other three at 1.0.
            glyph = Utils.createSVGPath(bundlesSource.getStringBundle("icon_download"), 0.8f );
            playerControl.download.setGraphic(glyph);
            String buttonStyle = "-fx-min-height:28; -fx-max-height:28; -fx-min-width:40; -fx-max-width:48;";
            playerControl.download.setStyle(buttonStyle);
            playerControl.playing.setText( bundlesSource.getStringBundle("text_playint") );
            return playerControl;
        }
        catch(IOException exception) {
            // Wraps the checked load failure so callers need not declare IOException.
            throw new RuntimeException(exception);
        }
    }
}
