/*
 * Sends one ping per run and reports the outcome to the connection service. Token, host and port
 * are read again on every run, so a changed token or address applies from the next ping on. A
 * transport error or a status of 400 or above counts as a failed ping; any other status counts as
 * success.
 */
package norvivex.plugins.connection;

import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ConnectionUtil;
import norvivex.service.connection.ConnectionService;

/**
 * Scheduled by ConnectionManager as a plain Runnable on a ScheduledExecutorService rather than by
 * a Timer.
 */
public class SendPingTask extends TimerTask
{
	private static final Logger logger = LoggerFactory.getLogger(SendPingTask.class.getName());

	private final ConnectionService connectionService;


	public SendPingTask(ConnectionService connectionService)
	{
		this.connectionService = connectionService;
	}


	@Override
	public void run()
	{
		String token = connectionService.getToken();
		String host = ConnectionUtil.getHostWithProtocol();
		int port = ConnectionUtil.getPort();

		PingRequest request = new PingRequest(host, port, token);
		// A request that never gets a response is reported as a failed ping, the same as an error
		// status.
		request.setErrorCallback(() ->
		{
			logger.error("Failed to send ping.");
			connectionService.restPingFailed();
		});
		request.setResultCallback(httpStatusCode ->
		{
			// failed
			if (httpStatusCode >= 400)
			{
				logger.error(String.format("Failed to send ping: received code %d", httpStatusCode));
				connectionService.restPingFailed();
			}
			else
			{
				connectionService.restPingSucceeded();
			}
		});

		request.execute();
	}
}
