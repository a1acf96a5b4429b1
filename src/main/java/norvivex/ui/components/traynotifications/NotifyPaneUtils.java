/*
 * Shared constants for notification panels: pixel sizes and offsets, property key strings, and
 * format templates for sound file paths.
 */
package norvivex.ui.components.traynotifications;

import javafx.geometry.Insets;

public class NotifyPaneUtils
{
    /*--- definition of constants for notification panel---*/
    public static final double PADDING_SCREEN_BORDER      = 12;
    public static final double PANEL_WIDTH                = 360;
    public static final double PANEL_HEIGHT               = 73;
    public static final double ICON_LEFT_PADDING          = 16;
    public static final double ICON_RECT_SIZE             = 40;
    /**
     * Insets order is top, right, bottom, left; the left offset 60 is 4 more than
     * ICON_LEFT_PADDING plus ICON_RECT_SIZE (16 + 40 = 56).
     */
    public static final Insets TITLE_POSITION             = new Insets(24, 0, 0, 60);
    /*-----------------------------------------------------*/

    public static final String CLOSE_BUTTON_PROPERTY      = "CLOSE_BUTTON";
    public static final String TRANSITION_HIDE_PROPERTY   = "HIDE_TRANSITION";
    public static final String NOTIFY_SOUND_PROPERTY      = "NOTIFY_SOUND";
    public static final String NOTIFY_TYPE_SOUND          = "NOTIFY_TYPE_SOUND";
    public static final String CLICK_EVENT_PROPERTY       = "CLICK_EVENT";
    /**
     * Each template has one %s to fill with String.format, e.g. String.format(NORMAL_NOTIFY_SOUND,
     * "res") yields "res/sounds/new_sds.wav".
     */
    public static final String NORMAL_NOTIFY_SOUND        = "%s/sounds/new_sds.wav";
    public static final String EMERGENCY_NOTIFY_SOUND     = "%s/sounds/alarm.wav";
    public static final String CALL_QUEUE_HIGHT_SOUND     = "%s/sounds/callqueue_high.wav";
    public static final String CALL_QUEUE_NORMAL_SOUND    = "%s/sounds/callqueue_normal.wav";
}
