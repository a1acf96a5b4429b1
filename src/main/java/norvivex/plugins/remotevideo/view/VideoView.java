/*
 * Shows one stream's frames in a grid cell, and a click moves them into a separate window. While a
 * window controller exists, frames and the placeholder go to that window and the cell shows a
 * second placeholder instead. Closing the window clears the controller and restores the cell's
 * normal placeholder. The stream name is kept so that a window opened later uses it as its title.
 */
package norvivex.plugins.remotevideo.view;

import java.io.ByteArrayInputStream;

import javafx.scene.Cursor;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import norvivex.Globals;

public class VideoView extends ImageView {

    private static final String DEFAULT_IMAGE_PATH = "img/white-noise.jpg";
    private static final String DEFAULT_EXTERNAL_IMAGE_PATH = "img/white-noise-external-window-icon.jpg";

    private VideoViewWindowController videoViewWindowController;
    private String videoName = "";

    public VideoView() {
        setupDefaultImage();
        setCursor(Cursor.HAND);
        setPreserveRatio(true);
        // The first click opens a window and later clicks only focus it; the close listener drops
        // the controller so the next click opens a new one.
        setOnMouseClicked(event -> {
            if (videoViewWindowController == null) {
                videoViewWindowController = VideoViewWindowController.build(videoName);
                videoViewWindowController.addCloseListener(controller -> {
                    videoViewWindowController = null;
                    setupDefaultImage();
                });
                Globals.WINDOWS_MANAGER.show(videoViewWindowController);
                // Runs after the controller is set, so the cell switches to the external-window
                // placeholder.
                setupDefaultImage();
            } else {
                videoViewWindowController.getWindow().requestFocus();
            }
        });
    }

    public void reset() {
        setupDefaultImage();
        if (videoViewWindowController != null) {
            videoViewWindowController.close();
        }
    }

    /**
     * Decodes the JPEG bytes into an Image and sends it to the pop-out window when one is open,
     * otherwise to the cell.
     */
    public void setFrame(ByteArrayInputStream byteArrayInputStream) {
        Image image = new Image(byteArrayInputStream);
        if (videoViewWindowController == null) {
            setImage(image);
        } else {
            videoViewWindowController.setFrame(image);
        }
    }

    public void onVideoStarted(String videoName) {
        setVideoName(videoName);
        setupDefaultImage();
    }

    public void onVideoStopped() {
        setVideoName("");
        setupDefaultImage();
    }

    private void setupDefaultImage() {
        if (videoViewWindowController != null) {
            setImage(new Image(DEFAULT_EXTERNAL_IMAGE_PATH));
            videoViewWindowController.setFrame(new Image(DEFAULT_IMAGE_PATH));
        } else {
            setImage(new Image(DEFAULT_IMAGE_PATH));
        }
    }

    private void setVideoName(String videoName) {
        this.videoName = videoName;
        if (videoViewWindowController != null) {
            videoViewWindowController.setVideoName(videoName);
        }
    }
}
