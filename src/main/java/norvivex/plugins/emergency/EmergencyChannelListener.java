/*
 * Reacts to channel events. A newly added emergency channel raises a tray notification and is
 * passed to the first consumer, but only when the current user qualifies. A removed emergency
 * channel goes to that same consumer, and every update goes to the second consumer unfiltered.
 */
package norvivex.plugins.emergency;

import java.util.function.Consumer;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.notificationpane.entityes.EmergencyNotifyEntity;

public class EmergencyChannelListener implements ChannelServiceListener {

	private final Consumer<Channel> onEmergencyChannelConsumer;
	private final Consumer<Channel> onEmergencyChannelUpdated;

	public EmergencyChannelListener(Consumer<Channel> onEmergencyChannelConsumer, Consumer<Channel> onEmergencyChannelUpdated) {
		this.onEmergencyChannelConsumer = onEmergencyChannelConsumer;
		this.onEmergencyChannelUpdated = onEmergencyChannelUpdated;
	}

	@Override
	public void onChannelAdded(Channel channel) {
		User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
		boolean isChannelEmergency = EmergencyPlugin.isChannelEmergency(channel);
		boolean isCurrentUserEmergency = EmergencyPlugin.isUserEmergency(currentUser);
		// Notifies only when a current user exists, is flagged a crisis team member, and either is
		// not an emergency user or has mt_em_ntf set to 0. Missing configs count as mt_em_ntf 1
		// and crisis_team_member 0, so by default nobody is notified.
		if (isChannelEmergency && currentUser != null
				&& (!isCurrentUserEmergency || "0".equals(currentUser.getConfigOrDefault("mt_em_ntf", "1")))
				&& "1".equals(currentUser.getConfigOrDefault("crisis_team_member", "0"))) { // only crisis team members are notified
			EmergencyNotifyEntity entity = new EmergencyNotifyEntity(channel.getName(), Globals.mBundle.getString("emergency_call_received"), null, null, true);
			Globals.SERVICE.getTrayNotifications().showNotify(entity);
			onEmergencyChannelConsumer.accept(channel);
		}
	}

	@Override
	public void onChannelUpdated(Channel channel) {
		onEmergencyChannelUpdated.accept(channel);
	}

	@Override
	public void onChannelRemoved(Channel channel) {
		if (EmergencyPlugin.isChannelEmergency(channel)) {
			onEmergencyChannelConsumer.accept(channel);
		}
	}
}
