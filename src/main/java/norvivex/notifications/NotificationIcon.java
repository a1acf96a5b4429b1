/*
 * Loads an AWT image from a classpath resource path at construction. A missing resource is logged
 * and thrown as a RuntimeException, so no instance exists without an icon.
 */
package norvivex.notifications;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * NotificationIcon
 */
class NotificationIcon {

    private static final Logger logger = LoggerFactory.getLogger(NotificationIcon.class.getName());

    private Image icon;

    public NotificationIcon(String imgPath) {
        makeIcon(imgPath);
    }

    public Image getIcon() {
        return icon;
    }

    private void makeIcon(String imgPath) {
        // The path is resolved relative to this class; a leading slash makes it absolute from the
        // classpath root.
        URL imageURL = getClass().getResource(imgPath);

        if (imageURL == null) {
            String description = String.format("Resource not found: %s", imgPath);
            logger.error(description);
            throw new RuntimeException(description);
        }

        icon = new ImageIcon(imageURL, "").getImage();
    }

}
