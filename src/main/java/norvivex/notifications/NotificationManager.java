/*
 * Sends notification text with a priority, an optional colour and extra arguments to one or more
 * destinations.
 */
package norvivex.notifications;

import javafx.scene.paint.Paint;

public interface NotificationManager {

    /**
     * The destinations are bit flags that can be combined with |; for example, DESTINATION_SOUND |
     * DESTINATION_OS is 5.
     */
    public static final int DESTINATION_SOUND = 0b0000_0000_0000_0001;
    public static final int DESTINATION_DC = 0b0000_0000_0000_0010;
    public static final int DESTINATION_OS = 0b0000_0000_0000_0100;

    void sendNotification(NotificationPriority notificationPriority, int destination, String text, Object... args);
    void sendNotification(NotificationPriority notificationPriority, int destination, String text, Paint color, Object... args);
}
