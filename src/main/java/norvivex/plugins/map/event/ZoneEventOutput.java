/*
 * Abstracts where zone-event notifications go: a popup and an optional channel message. CLIENT
 * wires these to tray notifications and MessageUtil, and notifyZoneManager combines them for the
 * handlers.
 */
package norvivex.plugins.map.event;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.notificationpane.entityes.ZoneEventEntity;

public interface ZoneEventOutput {

    void showPopup(ZoneEventEntity entity);

    void sendChannelMessage(int userId, int targetChannel, String zoneName, String message, boolean isEmergency);

    default boolean notifyZoneManager(int userId, ZoneBean zoneBean, String title, String message, Integer targetChannel, boolean isEmergency) {
        // A channel message goes out only when the text is non-empty and targetChannel is non-null
        // and at least 0. For example, channel 0 sends, while -1 or null does not.
        boolean result = StringUtils.isNotEmpty(message) && targetChannel != null && targetChannel >= 0;

        if (result) {
            sendChannelMessage(userId, targetChannel, zoneBean.getItemName(), message, isEmergency);
        }

        // The popup is shown regardless of result, so a false return only means that no channel
        // message was sent.
        showPopup(new ZoneEventEntity(title, userId, zoneBean.getItemName(), message));

        return result;
    }

    ZoneEventOutput CLIENT = new ZoneEventOutput() {
        @Override
        public void showPopup(ZoneEventEntity entity) {
            Globals.SERVICE.getTrayNotifications().showNotify(entity);
        }

        @Override
        public void sendChannelMessage(int userId, int targetChannel, String zoneName, String message, boolean isEmergency) {
            MessageUtil.sendMessage(userId, targetChannel, zoneName, message, isEmergency);
        }
    };

}
