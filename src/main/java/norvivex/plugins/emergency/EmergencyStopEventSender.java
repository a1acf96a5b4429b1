/*
 * Tells the emergency plugin when a removed emergency channel belongs to the current user, by
 * comparing the channel's emergent user with the current user on each removal; additions and
 * updates do nothing.
 */
package norvivex.plugins.emergency;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.service.NorvivexService;

public class EmergencyStopEventSender implements ChannelServiceListener {

    private final EmergencyPlugin emergencyPlugin;

    public EmergencyStopEventSender(EmergencyPlugin emergencyPlugin) {
        this.emergencyPlugin = emergencyPlugin;
    }

    @Override
    public void onChannelAdded(Channel channel) {
    }

    @Override
    public void onChannelUpdated(Channel channel) {
    }

    @Override
    public void onChannelRemoved(Channel channel) {
        NorvivexService.UserManager userManager = Globals.SERVICE.getUserManager();
        User currentUser = userManager != null ? userManager.getCurrentUser() : null;
        User emergencyUser = EmergencyPlugin.getEmergentUser(channel);

        // With no current user or no emergent user there is nothing to compare, so nothing is
        // reported.
        if (currentUser == null || emergencyUser == null)
            return;

        // Users are matched by ID, not by object identity.
        if (EmergencyPlugin.isChannelEmergency(channel) && emergencyUser.getId() == currentUser.getId()) {
            emergencyPlugin.onOwnEmergencyChannelRemoved();
        }
    }

}
