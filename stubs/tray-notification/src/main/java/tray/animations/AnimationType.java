package tray.animations;

/**
 * Stand-in for TrayNotification's AnimationType, written from the client's callers
 * (NotificationOSManager): POPUP makes the window rise into place and sink away again.
 */
public enum AnimationType {
    POPUP
}
