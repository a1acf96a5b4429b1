/*
 * Specializes the incoming-call pane with its own icon, title key and sound. It reuses the
 * parent's layout through the name-only constructor, so the direct flag stays false.
 */
package norvivex.ui.components.traynotifications.panes;

import norvivex.Globals;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.PtvIncomingEntity;

public class PtvIncomingCallPane extends IncomingCallPane {

    public PtvIncomingCallPane(PtvIncomingEntity entity) {
        super(entity.getActor());
        // Stored after the parent constructor returns; the parent itself stores no sound entry.
        getProperties().put("NOTIFY_SOUND", getSrcSound());
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_vide_call_message");
    }

    /**
     * Overrides the parent's title choice, so the direct flag no longer matters; init calls this
     * before this constructor's body runs.
     */
    @Override
    protected String getTitle() {
        return NotificationPanePlugin.getResourceByName("notify_ptv_incoming_call_title");
    }

    @Override
    public String getSrcSound() {
        return "%s/sounds/new_sds.wav";
    }
}
