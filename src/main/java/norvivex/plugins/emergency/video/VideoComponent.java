/*
 * Shows a stream of video frames inside a padded stack pane, with a caption label centred at the
 * top. Frames arrive as AWT images through pushVideoStream, are converted to JavaFX images and
 * reach the FX thread through an atomic reference and an image property bound to the image view. A
 * new frame size, or any width or height change of the pane, calls onResize, which on the FX
 * thread fits the view to the pane and centres it on the axis with spare room. select toggles a
 * "selected" style class and swaps the id of the sound-state region.
 */
package norvivex.plugins.emergency.video;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.embed.swing.SwingFXUtils;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

public class VideoComponent extends StackPane {
    private final ImageView imgWebCamCapturedImage;
    /**
     * Holds the latest converted frame; the runLater task reads it when it runs, so a frame set
     * before that task executes is the one displayed.
     */
    private final AtomicReference<WritableImage> ref = new AtomicReference<>();
    private final ObjectProperty<Image> imageProperty = new SimpleObjectProperty<>();
    private final Region activeState;
    private final HBox stateBox;
    /**
     * Last frame size seen; onResize runs only when a frame's width or height differs, and the 0x0
     * start makes the first non-empty frame trigger it.
     */
    private final Point oldImageSize = new Point(0, 0);
    /**
     * Width divided by height of the latest frame, read later inside onResize's FX task; 1 until
     * the first frame arrives.
     */
    private volatile double imgRatio = 1D;

    public VideoComponent(String videoLabel) {
        setPadding(new Insets(2));

        activeState = new Region();
        activeState.setId("iconSoundStateMute"); // "iconSoundStateActive" - активное состояние
        getStyleClass().add("video-player-component");

        stateBox = new HBox(activeState);
        stateBox.setAlignment(Pos.BOTTOM_LEFT);
        stateBox.setPadding(new Insets(5));

        // Any change of the pane size re-fits the image to the new bounds.
        heightProperty().addListener(event -> this.onResize());
        widthProperty().addListener(event -> this.onResize());
        Label label = new Label(videoLabel);
        label.getStyleClass().add("t-label");
        StackPane.setAlignment(label, Pos.TOP_CENTER);

        imgWebCamCapturedImage = new ImageView();
        // With the ratio preserved, the fit width and height set in onResize act as a bounding box
        // rather than a stretch.
        imgWebCamCapturedImage.setPreserveRatio(true);
        imgWebCamCapturedImage.imageProperty().bind(imageProperty);

        getChildren().addAll(imgWebCamCapturedImage, label);
    }

    public void pushVideoStream(BufferedImage image) {
        ref.set(SwingFXUtils.toFXImage(image, null));
        image.flush();

        // A zero height divides by 1 instead, keeping the ratio finite; a 640x480 frame gives
        // 1.333.
        imgRatio = (double) image.getWidth() / (image.getHeight() == 0 ? 1 : image.getHeight());
        Platform.runLater(() -> imageProperty.set(ref.get()));

        if (image != null && !(image.getWidth() == oldImageSize.x && image.getHeight() == oldImageSize.y)) {
            oldImageSize.move(image.getWidth(), image.getHeight());
            this.onResize();
        }
    }

    /**
     * true adds "selected" and the mute icon id, false removes "selected" and shows the active
     * icon id.
     */
    public void select(boolean select) {
        if (select) {
            getStyleClass().add("selected");
            activeState.setId("iconSoundStateMute");
        } else {
            getStyleClass().remove("selected");
            activeState.setId("iconSoundStateActive");
        }
    }

    public void onResize() {
        Platform.runLater(() -> {

            imgWebCamCapturedImage.setFitWidth(this.getWidth());
            imgWebCamCapturedImage.setFitHeight(this.getHeight());

            // Example: an 800x400 pane (ratio 2) with a 4:3 frame takes this branch, drawn width
            // 400*1.333≈533, x offset (800-533)/2≈133; a taller pane instead limits by width and
            // centres vertically.
            if (this.getWidth() / this.getHeight() > imgRatio) {
                double n = this.getHeight() * imgRatio;
                imgWebCamCapturedImage.setX((this.getWidth() - n) / 2);
                imgWebCamCapturedImage.setY(0);
            } else {
                double n = this.getWidth() / imgRatio;
                imgWebCamCapturedImage.setX(0);
                imgWebCamCapturedImage.setY((this.getHeight() - n) / 2);
            }
        });
    }
}
