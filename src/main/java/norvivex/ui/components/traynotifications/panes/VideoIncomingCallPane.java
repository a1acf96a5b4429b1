/*
 * Video variant of the incoming-call notification: it passes the entity's actor to
 * IncomingCallPane and overrides only the icon key and the title resource, inheriting everything
 * else.
 */
package norvivex.ui.components.traynotifications.panes;

import norvivex.Globals;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.VideoIncomingEntity;

public class VideoIncomingCallPane extends IncomingCallPane {
    public VideoIncomingCallPane(VideoIncomingEntity entity) {
        super(entity.getActor());
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_vide_call_message");
    }

    @Override
    protected String getTitle() {
        return NotificationPanePlugin.getResourceByName("notify_video_incoming_call_title");
    }
}
