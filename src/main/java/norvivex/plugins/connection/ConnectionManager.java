/*
 * Keeps the server session alive while connected: on connect it sends one connect request and
 * schedules a repeating ping task on a single-thread scheduler, and on disconnect it cancels the
 * task and shuts the scheduler down. start and stop are synchronized and share the scheduler and
 * task fields, so overlapping connection callbacks cannot interleave them. start may run again
 * while pinging is active; it first tears down the old task and scheduler.
 */
package norvivex.plugins.connection;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ThreadUtil;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

public class ConnectionManager implements ConnectionServiceListener
{
	private static final Logger logger = LoggerFactory.getLogger(ConnectionManager.class.getName());

	private ScheduledExecutorService scheduler;

	private final ConnectionService connectionService;

	private SendPingTask command;


	public ConnectionManager(ConnectionService connectionService)
	{
		this.connectionService = connectionService;
	}


	@Override
	public void onConnected()
	{
		start();
	}


	@Override
	public void onDisconnected()
	{
		stop();
	}


	public synchronized void start()
	{
		logger.warn("Starting server pinging...");

		// Tearing down the old task and scheduler first keeps two schedulers from pinging at once
		// after a repeated connect.
		if (command != null)
		{
			command.cancel();
		}

		if (scheduler != null)
		{
			ThreadUtil.shutdownExecutorService(scheduler, 1);
		}

		sendConnectRequest();

		scheduler = Executors.newSingleThreadScheduledExecutor();

		// ping a bit more often than the server's ping period, but at most once per second
		int period = connectionService.getPingPeriod();
		command = new SendPingTask(connectionService);
		// Fixed delay counts from the end of one ping to the start of the next. With a period of
		// 30000 ms the first ping runs after 3 s and later ones 25000 ms apart; with 4000 ms,
		// period minus 5000 is negative and the 1000 ms floor applies.
		scheduler.scheduleWithFixedDelay(command, 3000, Math.max(period - 5000, 1000), TimeUnit.MILLISECONDS);
	}


	public synchronized void stop()
	{
		logger.warn("Stopping server pinging...");

		// The scheduler is only shut down inside this branch, which holds because start always
		// sets the task and scheduler together.
		if (command != null)
		{
			command.cancel();
			command = null;

			if (scheduler != null)
			{
				ThreadUtil.shutdownExecutorService(scheduler, 1);
				scheduler = null;
			}
		}
	}


	private void sendConnectRequest()
	{
		String token = connectionService.getToken();
		String host = ConnectionUtil.getHostWithProtocol();
		int port = ConnectionUtil.getPort();

		logger.warn("Sending connection request to {}:{}", host, port);

		ConnectRequest request = new ConnectRequest(host, port, token);
		request.setErrorCallback(() -> logger.error("Failed to connect request."));
		// Codes below 400 count as success and are ignored; failures are only logged and nothing
		// is retried.
		request.setResultCallback(httpStatusCode ->
		{
			// failed
			if (httpStatusCode >= 400)
			{
				logger.error(String.format("Failed to connect request: received code %d", httpStatusCode));
			}
		});

		request.execute();
	}
}
