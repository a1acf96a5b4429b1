package norvivex.plugins.map.event.handler;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;

public class BlockChannelChangeEventHandler implements MapEventHandler {

	private final ChannelLockEnforcer enforcer;

	public BlockChannelChangeEventHandler(ChannelLockEnforcer enforcer) {
		this.enforcer = enforcer;
	}

	@Override
	public void handle(int userId, ZoneBean zoneBean) {
		User user = Globals.SERVICE.getUserManager().getUser(userId);
		if (user != null) {
			// Without a channelIn on the zone, channel changes are marked blocked but no lock is
			// recorded, so nothing is enforced.
			user.putConfig("allow_ch", "0");
		}

		// Record the forced channel so the enforcer can pull the user back if
		// they leave it.
		Integer channelIn = zoneBean.getProperties() != null ? zoneBean.getProperties().getChannelIn() : null;
		if (channelIn != null) {
			enforcer.lock(userId, channelIn);
		}
	}
}
