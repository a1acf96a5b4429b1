/*
 * Answers ping events on the server event stream: each "ping" triggers a pong request to the
 * current server, and then the connection service is told that a ping arrived.
 */
package norvivex.service.connection.ping;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

public class PingListener implements ConnectionServiceListener {
	private final ConnectionService connectionService;

	public PingListener(ConnectionService connectionService) {
		this.connectionService = connectionService;
	}

	@Override
	public void onDataReceived(String type, String data) {
		if (!type.equals("ping")) {
			return;
		}

		sendPongRequest();

		// This goes through the plugin's static accessor rather than the injected service, and it
		// runs even when no pong was sent.
		ConnectionPlugin.getConnectionService().ssePingReceived();
	}

	private void sendPongRequest() {
		String protocol = connectionService.getProtocol();
		String host = connectionService.getHost();
		String token = connectionService.getToken();
		int port = connectionService.getPort();
		// Without a protocol, host and token no pong URL can be built, so the pong is skipped; the
		// port is not checked.
		if (StringUtils.isAnyBlank(protocol, host, token)) {
			return;
		}
		String hostWithProtocol = String.format("%s://%s", protocol, host);
		PongRequest pongRequest = new PongRequest(hostWithProtocol, port, token);
		pongRequest.execute();
	}
}
