/*
 * Shows a stream of AWT BufferedImage frames inside a JavaFX pane, keeping the picture's aspect
 * ratio and centring it. pushVideoStream converts each frame to an FX image and stores it in an
 * atomic reference. It then schedules an FX-thread update of imageProperty, which the child
 * ImageView is bound to. When the frame size changes, or the pane's width or height changes,
 * onResize recomputes the view's fit box and offset on the FX thread from the last stored ratio.
 * select only toggles a flag and the "selected" style class.
 */
package norvivex.plugins.server_record.player.video.view;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.Pane;

public class VideoComponent extends Pane {

    private final ImageView imgWebCamCapturedImage;

    /**
     * Holds the latest converted frame; each queued runLater task reads it when it runs, so if
     * several frames arrive first, every task shows the newest one.
     */
    private final AtomicReference<WritableImage> ref = new AtomicReference<>();
    private final ObjectProperty<Image> imageProperty = new SimpleObjectProperty<>();
    /**
     * Size of the previous frame; a resize pass is only triggered when a frame with different
     * dimensions arrives.
     */
    private final Point oldImageSize = new Point(0, 0);
    /**
     * Written in pushVideoStream and read inside the FX-thread task of onResize, hence volatile.
     */
    private volatile double imgRatio = 1.0;
    private boolean isSelected;

    public VideoComponent() {
        getStyleClass().add("video-player-component");
        heightProperty().addListener((InvalidationListener) event -> onResize());
        widthProperty().addListener((InvalidationListener) event -> onResize());
        imgWebCamCapturedImage = new ImageView();
        imgWebCamCapturedImage.setPreserveRatio(true);
        imgWebCamCapturedImage.imageProperty().bind(imageProperty);
        getChildren().addAll(imgWebCamCapturedImage);
    }

    public void pushVideoStream(final BufferedImage image) {
        ref.set(SwingFXUtils.toFXImage(image, null));
        image.flush();
        // Width divided by height, with a zero height treated as 1; a 640x480 frame gives 1.333.
        imgRatio = ((double) image.getWidth()) / ((double) (image.getHeight() == 0 ? 1 : image.getHeight()));
        Platform.runLater(() -> imageProperty.set(ref.get()));
        if (image != null && (image.getWidth() != oldImageSize.x || image.getHeight() != oldImageSize.y)) {
            oldImageSize.move(image.getWidth(), image.getHeight());
            onResize();
        }
    }

    public void select(boolean select) {
        isSelected = select;
        if (select) {
            if (!getStyleClass().contains("selected")) {
                getStyleClass().add("selected");
            }
        } else {
            getStyleClass().remove("selected");
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The view fills the pane, and the picture is offset along whichever axis has spare room. For
     * an 800x400 pane and ratio 1.333, 800/400 = 2 > 1.333, so the picture is 533.3 wide and x =
     * (800-533.3)/2 = 133.3. For a 400x600 pane, the picture is 300 high and y = 150.
     */
    public void onResize() {
        Platform.runLater(() -> {
            imgWebCamCapturedImage.setFitWidth(getWidth());
            imgWebCamCapturedImage.setFitHeight(getHeight());
            if (getWidth() / getHeight() > imgRatio) {
                final double n = getHeight() * imgRatio;
                imgWebCamCapturedImage.setX((getWidth() - n) / 2.0);
                imgWebCamCapturedImage.setY(0.0);
            } else {
                final double n = getWidth() / imgRatio;
                imgWebCamCapturedImage.setX(0.0);
                imgWebCamCapturedImage.setY((getHeight() - n) / 2.0);
            }

        });
    }
}
