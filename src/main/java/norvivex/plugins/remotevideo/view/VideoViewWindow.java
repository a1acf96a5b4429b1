/*
 * A standalone window that shows one stream scaled to fit and is titled with the stream name. It
 * starts at 400 by 300 and cannot be made smaller than that.
 */
package norvivex.plugins.remotevideo.view;

import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;

import norvivex.dc.window.Frame;
import norvivex.dc.window.NorvivexWindow;

public class VideoViewWindow extends NorvivexWindow {

    private static final double WIDTH = 400;
    private static final double HEIGHT = 300;

    private final ImageView imageView = new ImageView();

    public VideoViewWindow(String title) {
        super();
        Frame frame = new Frame(true, true);
        Scene scene = new Scene(frame);
        setScene(scene);
        setTitle(title);
        frame.setStageTitle(title);
        sizeToScene();
        setupIcons();

        StackPane stackPane = new StackPane();
        stackPane.getChildren().add(imageView);
        imageView.setPreserveRatio(true);
        // Binding both fit sizes to the pane lets the image follow resizing in either direction,
        // while the preserved ratio keeps it from stretching.
        imageView.fitWidthProperty().bind(stackPane.widthProperty());
        imageView.fitHeightProperty().bind(stackPane.heightProperty());

        setContent(stackPane);
        setMinWidth(WIDTH);
        setMinHeight(HEIGHT);
        getFrame().setPrefSize(WIDTH, HEIGHT);
    }

    public void setFrame(Image image) {
        imageView.setImage(image);
    }
}
