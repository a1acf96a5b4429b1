/*
 * Shows RejectedCallPane's rejected-call notification for a video call, passing the entity's user
 * name up and replacing only the icon.
 */
package norvivex.ui.components.traynotifications.panes;

import norvivex.Globals;
import norvivex.plugins.notificationpane.entityes.RejectedVideoCallEntity;

public class RejectedVideoCallPane extends RejectedCallPane {

    public RejectedVideoCallPane(RejectedVideoCallEntity entity) {
        super(entity.getUserName());
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_reject_video_call");
    }

}
