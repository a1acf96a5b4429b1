/*
 * Reuses RemoteListeningPane's layout, colour-highlighted actor name and trimming for a remote
 * video notice, replacing only the icon, title and status text. The parent constructor reads these
 * overrides, so they take effect when the pane is built.
 */
package norvivex.ui.components.traynotifications.panes;

import norvivex.Globals;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.RemoteVideoEntity;

public class RemoteVideoPane extends RemoteListeningPane {

    public RemoteVideoPane(RemoteVideoEntity entity) {
        super(entity.getActor(), entity.isListening());
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_remote_video");
    }

    @Override
    protected String getTitle() {
        return NotificationPanePlugin.getResourceByName("notify_remote_video");
    }

    @Override
    protected String getText(boolean status) {
        if (status) {
            return NotificationPanePlugin.getResourceByName("notify_remote_video_started_text");
        } else {
            return NotificationPanePlugin.getResourceByName("notify_remote_video_stopped_text");
        }
    }
}
