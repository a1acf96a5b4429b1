/*
 * Reuses the rejected-audio notification for video with the same layout and sound, and changes
 * only the text and the icon. The parent constructor calls getNotifyText, so the video busy or
 * rejected wording is in place when the pane is built.
 */
package norvivex.ui.components.traynotifications.panes;

import norvivex.Globals;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.RemoteRejectVideoEntity;

public class RemoteRejectVideoPane extends RemoteRejectAudioPane {
    public RemoteRejectVideoPane(RemoteRejectVideoEntity entity) {
        super(entity.isBusy());
    }

    @Override
    protected String getNotifyText(boolean isBusy) {
        if (isBusy)
            return NotificationPanePlugin.getResourceByName("remote_video_busy");
        else
            return NotificationPanePlugin.getResourceByName("remote_video_rejected");
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_reject_remote_video");
    }
}
