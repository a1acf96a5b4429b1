/*
 * Handles a pass-out zone event. When the zone monitors exit, it notifies through ZoneEventOutput
 * with the zone's out-message, target channel and emergency flag. It then logs whether a channel
 * message was actually sent.
 */
package norvivex.plugins.map.event.handler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.map.event.ZoneEventOutput;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.notificationpane.NotificationPanePlugin;

public class PassOutEventHandler implements MapEventHandler {

    private static final Logger logger = LoggerFactory.getLogger(PassOutEventHandler.class);

    private final ZoneEventOutput output;

    public PassOutEventHandler(ZoneEventOutput output) {
        this.output = output;
    }

    @Override
    public void handle(int userId, ZoneBean zoneBean) {

        User user = Globals.SERVICE.getUserManager().getUser(userId);
        // Events for users the user manager doesn't know produce no popup or message.
        if (user == null) {
            return;
        }

        // Nothing happens unless exit monitoring is enabled for the zone.
        if (zoneBean.getProperties().isMonitoringOut()) {
            Integer targetChannel = zoneBean.getProperties().getMessageOutTargetChannel();
            String message = zoneBean.getProperties().getMessageOut();
            boolean isEmergency = zoneBean.getProperties().isEmergencyMessageOut();

            boolean sent = output.notifyZoneManager(
                    user.getId(),
                    zoneBean,
                    NotificationPanePlugin.getResourceByName("zone_event_out"),
                    message,
                    targetChannel,
                    isEmergency
            );
            // sent is false when the message is empty or the target channel is null or negative.
            // The popup has still been shown in that case.
            if (sent) {
                logger.info("Zone pass_out: user={}, zone={}, channel={}, emergency={}",
                        user.getName(), zoneBean.getItemName(), targetChannel, isEmergency);
            } else {
                // Only whether a message exists is logged, never its text.
                logger.warn("Zone pass_out skipped: user={}, zone={}, message={}, targetChannel={}",
                        user.getName(), zoneBean.getItemName(),
                        message != null ? "set" : "null", targetChannel);
            }
        }
    }

}
