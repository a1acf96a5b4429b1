/*
 * Reuses the incoming-call card for an fdx call, passing on the entity's actor and replacing only
 * the icon and title with the fdx entries.
 */
package norvivex.ui.components.traynotifications.panes;

import norvivex.Globals;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.FdxIncomingEntity;

public class FdxIncomingCallPane extends IncomingCallPane {
    public FdxIncomingCallPane(FdxIncomingEntity entity) {
        super(entity.getActor());
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_new_call_message");
    }

    @Override
    protected String getTitle() {
        return NotificationPanePlugin.getResourceByName("notify_fdx_incoming_call_title");
    }


}
