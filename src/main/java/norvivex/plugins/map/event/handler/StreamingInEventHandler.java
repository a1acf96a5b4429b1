/*
 * On a streaming-in zone event, asks the remote video plugin to start or stop streaming for the
 * user, depending on the zone's streaming-in flag.
 */
package norvivex.plugins.map.event.handler;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.remotevideo.RemoteVideoPlugin;

public class StreamingInEventHandler implements MapEventHandler {

	@Override
	public void handle(int userId, ZoneBean zoneBean) {

		User user = Globals.SERVICE.getUserManager().getUser(userId);

		// Unknown users are ignored. A known user always gets either a start or a stop request.
		if (user != null) {
			RemoteVideoPlugin remoteVideoPlugin = Globals.SERVICE.getPluginManager().getPlugin(RemoteVideoPlugin.class);

			if (zoneBean.getProperties().isStreamingInOn()) {
				remoteVideoPlugin.requestStartStreaming(user);
			} else {
				remoteVideoPlugin.requestStopStreaming(user);
			}
		}
	}
}
