package tray.notification;

/**
 * Stand-in for TrayNotification's NotificationType, written from the client's callers
 * (NotificationOSManager): CUSTOM is a notification whose look (image, colour) the caller sets.
 */
public enum NotificationType {
    CUSTOM
}
