/*
 * AWT TrayIcon that also stores a notification count; setting the count does not change the image.
 */
package norvivex.notifications;

import java.awt.Image;
import java.awt.TrayIcon;

class NotificationTrayIcon extends TrayIcon {

    private int count = 0;

    public NotificationTrayIcon(Image image) {
        super(image);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
