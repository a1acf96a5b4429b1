package norvivex.dc.journal.dialogs;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

/**
 * Image view that takes part in layout like a resizable node: it asks for the given size and
 * fits the image to whatever size its pane gives it, so the picture in a dialog grows and shrinks
 * with the window.
 */
public class WrappedImageView extends ImageView {

    private final double prefWidth;
    private final double prefHeight;

    public WrappedImageView(Image image, double prefWidth, double prefHeight) {
        super(image);
        this.prefWidth = prefWidth;
        this.prefHeight = prefHeight;
        setFitWidth(prefWidth);
        setFitHeight(prefHeight);
    }

    @Override
    public boolean isResizable() {
        return true;
    }

    @Override
    public double minWidth(double height) {
        return 40;
    }

    @Override
    public double minHeight(double width) {
        return 40;
    }

    @Override
    public double prefWidth(double height) {
        return prefWidth;
    }

    @Override
    public double prefHeight(double width) {
        return prefHeight;
    }

    @Override
    public double maxWidth(double height) {
        return Double.MAX_VALUE;
    }

    @Override
    public double maxHeight(double width) {
        return Double.MAX_VALUE;
    }

    @Override
    public void resize(double width, double height) {
        setFitWidth(width);
        setFitHeight(height);
    }
}
