/*
 * Numbers the four notification settings 0 to 3; getKey supplies the int used to register and look
 * up each one.
 */
package norvivex.plugins.notificationpane.setting;

public enum NotificationSettingsKeys {
    SHOW_TEXT(0),
    TIME_TO_SHOW(1),
    PANES_COUNT(2),
    PANES_POSITION(3);

    private final int key;

    NotificationSettingsKeys(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

}
