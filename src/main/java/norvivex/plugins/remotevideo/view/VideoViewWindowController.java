/*
 * Pairs one VideoViewWindow with the window manager's controller interface. Instances come only
 * from build, which creates the window titled with the stream name.
 */
package norvivex.plugins.remotevideo.view;

import javafx.application.Platform;
import javafx.scene.image.Image;

import norvivex.dc.window.WindowController;

public class VideoViewWindowController extends WindowController {

    private final String id;
    private final VideoViewWindow window;

    private VideoViewWindowController(VideoViewWindow window) {
        super();
        // The id is the creation time in milliseconds.
        this.id = String.valueOf(System.currentTimeMillis());
        this.window = window;
    }

    public static VideoViewWindowController build(String videoName) {
        VideoViewWindow window = new VideoViewWindow(videoName);
        return new VideoViewWindowController(window);
    }

    public void setFrame(Image image) {
        window.setFrame(image);
    }

    public void setVideoName(String videoName) {
        // The title change is deferred to the JavaFX thread, while setFrame updates the image
        // directly on the caller's thread.
        Platform.runLater(() -> window.setTitle(videoName));
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public VideoViewWindow getWindow() {
        return window;
    }
}
