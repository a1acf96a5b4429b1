package norvivex.service.connection;

import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Owns and performs automatic connection re-establishment.
 * <p>
 * While started, every failed connection attempt and every lost connection schedules a
 * connect attempt after a doubling delay capped at {@link #MAX_AUTH_DELAY}, and a
 * successful connection cancels the scheduled attempt and resets the delay.
 */
public class ReconnectController implements ConnectionServiceListener {
	private static final Logger logger = LoggerFactory.getLogger(ReconnectController.class.getName());
	private static final int MAX_AUTH_DELAY = 60_000; //ms
	private final ConnectionService connectionService;

	/**
	 * Volatile because start and stop may run on a different thread than the listener callbacks.
	 */
	private volatile boolean started;

	private Timer authTimer;
	private int authDelay = 0; // ms

	public ReconnectController(ConnectionService connectionService) {
		this.connectionService = connectionService;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
		stopConnectTimer();
	}

	public boolean isStarted() {
		return started;
	}

	@Override
	public void onFailedToConnect() {
		if (!started) {
			return;
		}
		startConnectTimer();
	}

	@Override
	public void onConnected() {
		if (!started) {
			return;
		}
		stopConnectTimer();
	}

	@Override
	public void onDisconnected() {
		if (!started) {
			return;
		}
		// Starts an automatic reconnect timer after the connection has been lost.
		startConnectTimer();
	}

	/**
	 * Each call doubles the previous delay, starting at 1000 ms and capped at MAX_AUTH_DELAY:
	 * 1000, 2000, 4000 ... 32000, then 60000 for every further attempt until stopConnectTimer
	 * resets it to 0.
	 */
	private synchronized void startConnectTimer() {
		// Only one pending attempt exists at a time; a new failure or disconnect replaces the
		// scheduled one instead of adding a second.
		if (authTimer != null) {
			authTimer.cancel();
			authTimer = null;
		}
		authDelay = Math.min(Math.max(authDelay * 2, 1_000), MAX_AUTH_DELAY);
		// A fresh daemon timer per attempt, so a cancelled timer is never reused and the thread
		// never keeps the JVM alive.
		Timer timer = new Timer("authTimer", true);
		authTimer = timer;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				retry(timer);
			}
		}, authDelay);
	}

	/**
	 * The fired timer is passed in so a retry from a timer that has since been replaced does not
	 * stop the newer one.
	 */
	private void retry(Timer firedTimer) {
		synchronized (this) {
			if (connectionService.isSessionAndStreamUp()) {
				// The event stream is up again, so no new connect pass is needed;
				// the timer is stopped unless a newer one has replaced it.
				logger.warn("Reconnect retry skipped - the event stream is up.");
				if (authTimer == firedTimer) {
					stopConnectTimer();
				}
				return;
			}
		}
		// Called outside the lock so a connect that reports back through onFailedToConnect or
		// onConnected can take the monitor again from another thread without waiting on this one.
		connectionService.connect();
	}

	private synchronized void stopConnectTimer() {
		if (authTimer != null) {
			authTimer.cancel();
			authTimer = null;
		}
		authDelay = 0;
	}
}
