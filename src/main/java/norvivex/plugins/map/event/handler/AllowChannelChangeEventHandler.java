/*
 * Marks a user as allowed to change channels again by setting their "allow_ch" config to "1", and
 * releases any channel lock held for them.
 */
package norvivex.plugins.map.event.handler;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;

public class AllowChannelChangeEventHandler implements MapEventHandler {

	private final ChannelLockEnforcer enforcer;

	public AllowChannelChangeEventHandler(ChannelLockEnforcer enforcer) {
		this.enforcer = enforcer;
	}

	@Override
	public void handle(int userId, ZoneBean zoneBean) {
		// The unlock below still runs when the user is unknown locally, so a lock for that id is
		// removed anyway.
		User user = Globals.SERVICE.getUserManager().getUser(userId);
		if (user != null) {
			user.putConfig("allow_ch", "1");
		}
		// Channel changes are allowed again, so release the channel lock.
		enforcer.unlock(userId);
	}
}
