package norvivex.notifications;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javafx.embed.swing.SwingFXUtils;

/**
 * Conversions between AWT images and between AWT and JavaFX images, for the tray and window icons
 * with a counter drawn on them.
 */
public class AwtUtils {

    private AwtUtils() {
    }

    /**
     * Always returns a new ARGB copy, so drawing on the result leaves the source image unchanged.
     */
    public static BufferedImage toBufferedImage(Image image) {
        // ImageIcon has already loaded the image, so its size is known here.
        BufferedImage bufferedImage = new BufferedImage(
                Math.max(1, image.getWidth(null)), Math.max(1, image.getHeight(null)), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2D = bufferedImage.createGraphics();
        g2D.drawImage(image, 0, 0, null);
        g2D.dispose();
        return bufferedImage;
    }

    public static javafx.scene.image.Image awtImageToFx(Image image) {
        BufferedImage bufferedImage = image instanceof BufferedImage
                ? (BufferedImage) image
                : toBufferedImage(image);
        return SwingFXUtils.toFXImage(bufferedImage, null);
    }
}
