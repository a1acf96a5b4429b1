/*
 * Shows a stream of video frames in an ImageView that is scaled to fit the pane while keeping its
 * aspect ratio. pushVideoStream turns each AWT frame into a JavaFX image, hands it to
 * imageProperty on the FX thread and lays the view out again when the frame size changes.
 * onResize, which width and height changes also trigger, fits the view and centres the image on
 * the axis with spare room. select toggles the "selected" style class and swaps the state region's
 * id.
 */
package norvivex.plugins.record.video.view;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.embed.swing.SwingFXUtils;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

public class VideoComponent extends Pane {
    private final ImageView imgWebCamCapturedImage;
    /**
     * Holds the newest converted frame; each queued task reads it when it runs, so it shows the
     * latest frame even if several frames arrived in between.
     */
    private final AtomicReference<WritableImage> ref = new AtomicReference<>();
    private final ObjectProperty<Image> imageProperty = new SimpleObjectProperty<>();
    private final Region activeState;
    private final HBox stateBox;
    /**
     * Size of the last frame; only a change in size calls onResize.
     */
    private final Point oldImageSize = new Point(0, 0);
    /**
     * Width-to-height ratio of the last frame, written by the pushing thread and read in onResize
     * on the FX thread.
     */
    private volatile double imgRatio = 1;

    public VideoComponent() {
        super();
        activeState = new Region();
        activeState.setId("iconSoundStateMute");
        getStyleClass().add("video-player-component");

        stateBox = new HBox(activeState);
        stateBox.setAlignment(Pos.BOTTOM_LEFT);
        stateBox.setPadding(new Insets(5));

        this.heightProperty().addListener(event -> onResize());
        this.widthProperty().addListener(event -> onResize());
        imgWebCamCapturedImage = new ImageView();
        imgWebCamCapturedImage.setPreserveRatio(true);
        imgWebCamCapturedImage.imageProperty().bind(imageProperty);
        getChildren().addAll(imgWebCamCapturedImage);
    }

    public void pushVideoStream(BufferedImage image) {
        ref.set(SwingFXUtils.toFXImage(image, null));
        image.flush();
        // A zero height counts as 1 so the ratio stays finite; a 1280x720 frame gives about 1.778.
        imgRatio = (double) image.getWidth() / (image.getHeight() == 0 ? 1 : image.getHeight());

        Platform.runLater(() -> imageProperty.set(ref.get()));

        if (image != null && (image.getWidth() != oldImageSize.x || image.getHeight() != oldImageSize.y)) {
            oldImageSize.move(image.getWidth(), image.getHeight());
            onResize();

        }
    }

    /**
     * A selected component gets the "selected" class and the mute icon id; deselecting removes the
     * class and sets the active id.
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

    /**
     * If the pane is wider than the image ratio, the image is centred horizontally, otherwise
     * vertically. For example, an 800x400 pane with ratio 1.778 gives an image width of about 711
     * and x near 44; a 400x400 pane gives a height of 225 and y 87.5.
     */
    public void onResize() {
        Platform.runLater(() -> {
            imgWebCamCapturedImage.setFitWidth(getWidth());
            imgWebCamCapturedImage.setFitHeight(getHeight());

            if (getWidth() / getHeight() > imgRatio) {
                double n = getHeight() * imgRatio;
                imgWebCamCapturedImage.setX((getWidth() - n) / 2);
                imgWebCamCapturedImage.setY(0);
            } else {
                double n = getWidth() / imgRatio;
                imgWebCamCapturedImage.setX(0);
                imgWebCamCapturedImage.setY((getHeight() - n) / 2);
            }
        });
    }
}
