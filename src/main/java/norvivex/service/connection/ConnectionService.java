package norvivex.service.connection;

import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.application.Platform;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ticker.Ticker;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.User;
import norvivex.plugins.connection.DisconnectRequest;
import norvivex.service.LifecycleService;
import norvivex.service.connection.ping.PingListener;

/**
 * Owns the server session token, the event-stream connection and the ping-loss watchdog. Auth
 * answers are tied to sessionEpoch, so answers that arrive after reset() are dropped instead of
 * applied.
 */
public class ConnectionService implements LifecycleService, ConnectionListener {

    /**
     * Token values that mark a request in flight or a failed login instead of a real token;
     * isSessionAndStreamUp and hasUsableToken test for them.
     */
    public static final String TOKEN_FLAG_REQUESTED = "TOKEN_REQUESTED";
    public static final String TOKEN_FLAG_ERROR = "TOKEN_ERROR";

    private static final Logger logger = LoggerFactory.getLogger(ConnectionService.class.getName());

    /** Default server ping interval (ms). */
    public static final int PING_DEFAULT_PERIOD = 3000;

    /** Base delay of the ping-loss reconnect backoff (ms). */
    private static final long PING_LOSS_RECONNECT_BASE_DELAY_MS = 5_000;

    /** Upper bound of the ping-loss reconnect backoff (ms). */
    private static final long PING_LOSS_RECONNECT_MAX_DELAY_MS = 60_000;

    /** SSE events newer than this prove the event stream is alive (ms). */
    static final long SSE_ACTIVITY_FRESH_MS = 30_000;

    /** REST ping successes older than this prove nothing about the session any more (ms). */
    static final long REST_PING_FRESH_MS = 90_000;

    /** A reconnect flow older than this is treated as lost and may be replaced (ms). */
    static final long RECONNECT_IN_PROGRESS_TIMEOUT_MS = 60_000;

    /** How often a report about the event types received so far is written to the log (ms). */
    static final long EVENT_STATISTICS_PERIOD_MS = 60_000;

    private final ReconnectController reconnectController = new ReconnectController(this);
    private final PingListener pingListener = new PingListener(this);
    private final Set<ConnectionServiceListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Server identity the protocol currently talks to. It is an immutable snapshot behind a
     * volatile reference: writers swap the whole {@link ServerIdentity}, readers take one
     * reference and get a consistent value.
     */
    private volatile ServerIdentity identity = ServerIdentity.NONE;

    /**
     * Server identity of the current server session and event stream. It is set when a full
     * connection process starts its authorisation and is used for the ping period request and
     * the event stream connection.
     */
    private volatile ServerIdentity sessionIdentity = ServerIdentity.NONE;

    private volatile String password;
    private volatile String token = null;
    private volatile int pingPeriod = PING_DEFAULT_PERIOD;
    private Connection connection;
    private Future<?> pingControlThread;
    private long lastReceivedPing = System.currentTimeMillis();

    /** Number of ping-loss reconnect attempts since the backoff was last reset. */
    private int pingLossReconnectAttempts = 0;

    /** Earliest point in time the next ping-loss reconnect attempt is allowed (backoff). */
    private long nextPingLossReconnectAllowedAt = 0;

    /** Time of the last data received on the server-event stream (ms, 0 = never). */
    private volatile long lastDataReceived = 0;

    /** Time of the last successful REST ping (ms, 0 = none since the last failure). */
    private volatile long lastRestPingSuccess = 0;

    /** Start time of the reconnect flow currently in progress (ms, 0 = none in progress). */
    private volatile long reconnectStartedAt = 0;

    private final ServerEventStatistics eventStatistics =
            new ServerEventStatistics(System.currentTimeMillis());

    private Future<?> eventStatisticsThread;

    private volatile String refreshToken = null;
    private volatile Timer refreshTokenTimer = null;

    /** Names noted as paused by a connection drop; cleared on {@link #stop()}. */
    private final Set<String> pausedByDrop = ConcurrentHashMap.newKeySet();

    private final AtomicLong sessionEpoch = new AtomicLong();

    public Integer getPingPeriod() {
        return pingPeriod;
    }

    public void onForbiddenErrorReceived() {
        disconnect();
    }

    @Override
    public void init() {
        // noop
    }

    @Override
    public void start() {
        lastReceivedPing = System.currentTimeMillis();
        resetPingLossReconnectBackoff();

        addListener(reconnectController);
        addListener(pingListener);

        reconnectController.start();

        connect();

        Ticker.stop(pingControlThread);
        pingControlThread = Ticker.startDaemon(this::checkForPingReceive, 5000, 5000);

        Ticker.stop(eventStatisticsThread);
        eventStatisticsThread = Ticker.startDaemon(
                this::reportEventStatistics, EVENT_STATISTICS_PERIOD_MS, EVENT_STATISTICS_PERIOD_MS);
    }

    void reportEventStatistics() {
        String report = eventStatistics.drainToReport(System.currentTimeMillis());
        if (report != null) {
            logger.warn(report);
        }
    }

    @Override
    public void stop() {
        if (refreshTokenTimer != null) {
            refreshTokenTimer.cancel();
            refreshTokenTimer = null;
        }

        Ticker.stop(pingControlThread);
        pingControlThread = null;

        Ticker.stop(eventStatisticsThread);
        eventStatisticsThread = null;

        removeListener(reconnectController);
        removeListener(pingListener);

        reconnectController.stop();

        token = null;
        disconnect();

        pausedByDrop.clear();
    }

    @Override
    public void reset() {
        // auth answers still pending now belong to the ended session
        sessionEpoch.incrementAndGet();

        connection = null;

        streamConnected = false;
        token = null;
        refreshToken = null;

        endReconnect();

        pingPeriod = PING_DEFAULT_PERIOD;

        identity = ServerIdentity.NONE;
        sessionIdentity = ServerIdentity.NONE;
        password = null;
        refreshToken = null;

        clearListenersLater();
    }

    // the listeners are cleared on the JavaFX thread
    void clearListenersLater() {
        if (Platform.isFxApplicationThread()) {
            listeners.clear();
            return;
        }
        Platform.runLater(listeners::clear);
    }

    /**
     * Merges the server identity from the connection settings into the current identity.
     *
     * @return true if the identity changed
     */
    public boolean syncServerIdentity() {
        ServerIdentity source = readServerIdentity();
        ServerIdentity previous;
        ServerIdentity next;
        synchronized (this) {
            previous = identity;
            next = previous.mergedWith(source);
            if (next.equals(previous)) {
                return false;
            }
            identity = next;
        }
        logger.warn("Server identity changed: {} -> {}", previous, next);
        return true;
    }

    /** Reads the server identity from the connection settings. */
    ServerIdentity readServerIdentity() {
        return new ServerIdentity(
                ConnectionUtil.getProtocol(),
                ConnectionUtil.getHost(),
                ConnectionUtil.getPort(),
                ConnectionUtil.getServerId());
    }

    /** Laufende Kennung der Server-Session; wird von {@link #reset()} erhöht. */
    public long sessionEpoch() {
        return sessionEpoch.get();
    }

    public void checkForPingReceive() {
        // No reconnect is attempted while the protocol connection itself is down; the watchdog
        // only polices the event stream of a live protocol.
        if (!Globals.SERVICE.getConnection().isConnectionAlive()) {
            return;
        }
        long now = System.currentTimeMillis();

        if (!isPingLossReconnectDue(now)) {
            return;
        }

        // a late ping alone does not prove that the connection is gone
        if (isConnectionProvablyAlive(now)) {
            logger.warn(String.format(
                    "Ping is late (%s ms) but the connection is alive (last event %s ms ago, last REST ping %s ms ago) - not reconnecting",
                    (now - lastReceivedPing),
                    (now - lastDataReceived),
                    (now - lastRestPingSuccess)));
            // lastReceivedPing is deliberately left unchanged here
            recordPingLossReconnectAttempt(now);
            return;
        }

        logger.warn(String.format(
                "Ping was not received too much time (%s ms). do reconnect! (attempt %d)",
                (now - lastReceivedPing),
                pingLossReconnectAttempts + 1));

        recordPingLossReconnectAttempt(now);

        Globals.SERVICE.reConnectIfServerChanged();
        // This pushes the ping deadline 10 s into the future so the reconnect that was just
        // started has time to deliver a ping.
        lastReceivedPing = now + 10000;
    }

    /**
     * Whether a ping-loss reconnect attempt is due (ping overdue + backoff elapsed).
     * Pure check - does not modify any state.
     */
    boolean isPingLossReconnectDue(long now) {
        // The grace is 10 s plus three ping periods. With the default period of 3000 ms, a ping is
        // missing once more than 19 s have passed since the last one. Setting lastReceivedPing to
        // now + 10000 after a reconnect adds 10 s more before the next check can fire.
        boolean pingMissing = (lastReceivedPing + 10000) < (now - pingPeriod * 3);
        return pingMissing && now >= nextPingLossReconnectAllowedAt;
    }

    /**
     * Whether fresh events and a recent successful REST ping both show that the connection
     * is alive.
     */
    boolean isConnectionProvablyAlive(long now) {
        // Both signals are needed. Zero means "never" or "cleared", and never counts as fresh.
        boolean receivingEvents = lastDataReceived != 0
                && (now - lastDataReceived) < SSE_ACTIVITY_FRESH_MS;
        boolean restPingHealthy = lastRestPingSuccess != 0
                && (now - lastRestPingSuccess) < REST_PING_FRESH_MS;
        return receivingEvents && restPingHealthy;
    }

    /** Records a successful REST ping. */
    public void restPingSucceeded() {
        lastRestPingSuccess = System.currentTimeMillis();
    }

    /** Records a failed REST ping - it proves nothing about a live server any more. */
    public void restPingFailed() {
        lastRestPingSuccess = 0;
    }

    /**
     * Marks a reconnect flow as running. Atomic, so two threads can never both start a flow.
     * A flow older than {@value #RECONNECT_IN_PROGRESS_TIMEOUT_MS} ms no longer blocks.
     *
     * @return true wenn dieser Aufruf den Flow gestartet hat, false wenn schon einer läuft
     */
    public synchronized boolean beginReconnect() {
        long now = System.currentTimeMillis();
        if (isReconnectInProgress(now)) {
            return false;
        }
        reconnectStartedAt = now;
        return true;
    }

    public synchronized void endReconnect() {
        reconnectStartedAt = 0;
    }

    public boolean isReconnectInProgress() {
        return isReconnectInProgress(System.currentTimeMillis());
    }

    boolean isReconnectInProgress(long now) {
        // The volatile field is read once, so the zero check and the age check see the same value.
        long startedAt = reconnectStartedAt;
        return startedAt != 0 && (now - startedAt) < RECONNECT_IN_PROGRESS_TIMEOUT_MS;
    }

    void recordPingLossReconnectAttempt(long now) {
        pingLossReconnectAttempts++;
        // doubling backoff, capped: 5s, 10s, 20s, 40s, 60s, ...
        long delay = PING_LOSS_RECONNECT_BASE_DELAY_MS
                * (1L << Math.min(pingLossReconnectAttempts - 1, 5));
        delay = Math.min(delay, PING_LOSS_RECONNECT_MAX_DELAY_MS);
        nextPingLossReconnectAllowedAt = now + delay;
    }

    void resetPingLossReconnectBackoff() {
        pingLossReconnectAttempts = 0;
        nextPingLossReconnectAllowedAt = 0;
    }

    public void ssePingReceived() {
        lastReceivedPing = System.currentTimeMillis();
        resetPingLossReconnectBackoff();
    }

    @Override
    public void onFailedToConnect(Connection connection) {
        endReconnect();
        listeners.forEach(ConnectionServiceListener::onFailedToConnect);
    }

    @Override
    public void onConnected(Connection connection) {
        // a stream opened for another server than the current one is discarded
        ServerIdentity flowIdentity = sessionIdentity;
        ServerIdentity current = identity;
        if (!flowIdentity.equals(current)) {
            endReconnect();
            logger.warn(
                    "Event stream came up for {} but the protocol is now connected to {} - "
                            + "discarding it and reconnecting.",
                    flowIdentity, current);
            if (this.connection != null) {
                // closeConnection() notifies the listeners of the disconnect
                closeConnection();
            } else {
                // no connection left to close - notify the listeners directly
                clearLivenessSignals();
                listeners.forEach(ConnectionServiceListener::onDisconnected);
            }
            return;
        }
        streamConnected = true;
        endReconnect();
        // Math.max keeps a future deadline set after a ping-loss reconnect rather than moving it
        // back.
        lastReceivedPing = Math.max(lastReceivedPing, System.currentTimeMillis());
        resetPingLossReconnectBackoff();
        listeners.forEach(ConnectionServiceListener::onConnected);
    }

    @Override
    public void onConnectionClosedByFailure(Connection connection) {
        streamConnected = false;
        listeners.forEach(ConnectionServiceListener::onDisconnected);
    }

    @Override
    public void onConnectionClosed(Connection connection) {
        streamConnected = false;
        listeners.forEach(ConnectionServiceListener::onDisconnected);
    }

    @Override
    public void onDataReceived(String type, String data) {
        long now = System.currentTimeMillis();
        lastDataReceived = now;

        eventStatistics.record(type, data, now);

        if (isEventLoggingEnabled()) {
            logger.warn("onDataReceived: {} {}", type, data);
        }

        // The listener set is a copy-on-write set, so listeners may add or remove themselves while
        // iteration is under way.
        for (ConnectionServiceListener listener : listeners) {
            try {
                listener.onDataReceived(type, data);
            } catch (Throwable listenerFailure) {
                // a failing listener must not stop delivery to the others
                logger.error("Listener {} failed on server event '{}'. The event is lost for that listener; delivery continues for the others.",
                        listener.getClass().getName(),
                        type,
                        listenerFailure);
            }
        }
    }

    boolean isEventLoggingEnabled() {
        return Globals.isDebugMode();
    }

    @Override
    public void onConnectionIdleTimeout(Connection idledConnection) {
        // When the session is up, an idle stream is torn down. When it is down, the stream is only
        // reopened if a connection object was passed in.
        if (isConnected()) {
            disconnect();
        } else if (idledConnection != null) {
            openConnection();
        }
    }

    public void addListener(ConnectionServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConnectionServiceListener listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        // Service state 3 is compared as given; connection must also be non-null.
        return connection != null && Globals.SERVICE.getServiceState() == 3;
    }

    /** Whether the event stream is currently connected. */
    private volatile boolean streamConnected = false;

    public boolean isStreamConnected() {
        return streamConnected;
    }

    /** Notes the given name as paused by a connection drop. */
    void notePausedByDrop(String name) {
        pausedByDrop.add(name);
    }

    /**
     * Removes the given name from the names paused by a connection drop.
     *
     * @return true if it was noted
     */
    boolean takePausedByDrop(String name) {
        return pausedByDrop.remove(name);
    }

    public String getToken() {
        return token;
    }

    public String getProtocol() {
        return identity.protocol();
    }

    public String getHost() {
        return identity.host();
    }

    public int getPort() {
        return identity.port();
    }

    public int getServerId() {
        return identity.serverId();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void connect() {
        // If another flow is running, this call is reported as a failed connect and does not queue
        // a second flow.
        if (!beginReconnect()) {
            logger.warn("Connect requested while another connect flow is running - deferred to the ladder.");
            listeners.forEach(ConnectionServiceListener::onFailedToConnect);
            return;
        }
        listeners.forEach(ConnectionServiceListener::onTryToConnect);
        authorize();
    }

    /**
     * Connects unless the server session and the event stream are already up. A session that
     * belongs to another server than the current identity is closed and replaced.
     */
    public void ensureConnected() {
        if (!isSessionAndStreamUp()) {
            connect();
            return;
        }
        ServerIdentity current = identity;
        ServerIdentity kept = sessionIdentity;
        if (!kept.equals(current)) {
            // the session belongs to the previous server and must be replaced
            logger.warn("Protocol connected to {}, but the server session belongs to {} - replacing it.", current, kept);
            closeConnection();
            connect();
            return;
        }
        if (hasUsableToken()) {
            logger.warn("Protocol connected, but the server session and the event stream are already up - keeping them instead of authorising again.");
        } else {
            // a token request is in flight while the event stream is up - keep the stream
            logger.warn("Protocol connected while a session refresh is in flight - keeping the event stream that is up.");
        }
    }

    /** Whether the event stream is up and a token exists that is not the error flag. */
    boolean isSessionAndStreamUp() {
        String current = token;
        // TOKEN_FLAG_REQUESTED counts as up here, so a token refresh that is still in flight does
        // not tear down a live stream.
        return isStreamConnected() && current != null && !TOKEN_FLAG_ERROR.equals(current);
    }

    /** Whether the token is a real token, not a flag. */
    private boolean hasUsableToken() {
        String current = token;
        return current != null && !TOKEN_FLAG_REQUESTED.equals(current) && !TOKEN_FLAG_ERROR.equals(current);
    }

    private void initializePingPeriod() {
        ServerIdentity target = sessionIdentity;
        String hostWithProtocol = String.format("%s://%s", target.protocol(), target.host());

        Callback failureCallback = () -> onConnectionFailed(Globals.mBundle.getString("connection_auth_failed"));
        BiConsumer<Integer, Map<String, Object>> resultCallback = this::onGetPingPeriodResultReceived;

        GetGeneralSettingRequest request = new GetGeneralSettingRequest(hostWithProtocol, target.port(), token, "ping_period");
        request.setFailureCallback(failureCallback);
        request.setResultCallback(resultCallback);
        request.execute();
    }

    void disconnect() {
        token = null;
        closeConnection();
    }

    public enum ReconnectType {
        ConnectByToken,
        ConnectWithoutToken,
        FullConnectionProcess,
    }

    public void authorize() {
        authorize(null, () -> onConnectionFailed(Globals.mBundle.getString("connection_auth_failed")), ReconnectType.FullConnectionProcess);
    }

    public void authorize(Consumer<String> successCallback, Callback failureCallback, ReconnectType reconnectType) {
        if (NorvivexDC.APPLICATION_CONTEXT.isNoServices()) {
            endReconnect();
            new Thread(() -> {
                if (successCallback != null) {
                    successCallback.accept("success");
                }
            }).start();
            return;
        }

        boolean fullConnectionProcess = reconnectType == ReconnectType.FullConnectionProcess;
        // The epoch is captured before the request is sent. If reset() runs before the answer
        // arrives, the answer is discarded.
        long epoch = sessionEpoch();

        User user = Globals.SERVICE.getUserManager().getCurrentUser();
        if (user == null) {
            onConnectionFailed(Globals.mBundle.getString("connection_auth_failed"));
            return;
        }

        boolean alreadyInFlight;
        // The check and the claim of TOKEN_REQUESTED are one synchronized step, so only one auth
        // request can be in flight at a time.
        synchronized (this) {
            alreadyInFlight = TOKEN_FLAG_REQUESTED.equals(token);
            if (!alreadyInFlight) {
                token = TOKEN_FLAG_REQUESTED;
            }
        }
        if (alreadyInFlight) {
            logger.warn("Authorisation already in flight - reporting this attempt as failed.");
            failureCallback.call();
            return;
        }

        // take one snapshot of the identity; a full connection process makes it the
        // session identity, a refresh leaves the session identity untouched
        ServerIdentity target = identity;
        if (fullConnectionProcess) {
            sessionIdentity = target;
        }
        String hostWithProtocol = String.format("%s://%s", target.protocol(), target.host());

        // only ConnectByToken sends the refresh token
        String refreshTokenToUse = reconnectType == ReconnectType.ConnectByToken ? refreshToken : null;

        AuthRequest authRequest = new AuthRequest(hostWithProtocol, target.port(), refreshTokenToUse);
        authRequest.setUserId(user.getId());
        authRequest.setPassword(password);
        authRequest.setServerId(target.serverId());

        authRequest.setFailureCallback(() -> onAuthFailed(epoch, failureCallback));

        // The port is kept with the host, so a late token is removed on the server that issued it.
        int sentToPort = target.port();
        authRequest.setResultCallback((statusCode, data) -> onAuthResult(epoch, hostWithProtocol, sentToPort, data, fullConnectionProcess, successCallback, failureCallback));

        authRequest.execute();
    }

    /** Whether an answer belongs to a session that was ended by {@link #reset()}. */
    private boolean answersAnEndedSession(long epoch) {
        if (epoch == sessionEpoch()) {
            return false;
        }
        logger.warn("Authorisation answer of an ended session dropped");
        return true;
    }

    void onAuthFailed(long epoch, Callback failureCallback) {
        if (answersAnEndedSession(epoch)) {
            return;
        }

        token = null;
        failureCallback.call();
    }

    void onAuthResult(long epoch,
                      String sentToHost, int sentToPort, Map<String, Object> data,
                      boolean fullConnectionProcess,
                      Consumer<String> successCallback, Callback failureCallback) {
        if (answersAnEndedSession(epoch)) {
            // A successful answer for an ended session has still created a session on the server,
            // so its token is removed there.
            removeSessionOfEndedLogin(sentToHost, sentToPort, data);
            return;
        }

        try {
            boolean success = (boolean) data.getOrDefault("success", false);

            if (success) {
                // This local token shadows the field. The field is set only in onAuthSuccess.
                String token = (String) data.get("token");
                refreshToken = (String) data.get("refresh_token");
                logger.warn("User authenticated");

                // The refresh runs 3000 ms before expires_at is reached, with 3000 ms as the
                // minimum delay; for example, an expires_at of 60000 gives 57000 ms. This treats
                // expires_at as a relative number of milliseconds. A missing or non-number
                // expires_at throws and ends up in the catch below.
                double askToRefreshTime = Math.max(3000, (double)data.get("expires_at") - 3000);

                // Only one refresh timer may be live. Without cancelling the old one, refreshes
                // would pile up, one more after each login.
                if (refreshTokenTimer != null) {
                    refreshTokenTimer.cancel();
                }
                refreshTokenTimer = new Timer();
                refreshTokenTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        authorize(
                                (s) -> logger.warn("token was refreshed successfully"),
                                () -> logger.error("unable to refresh the token!"),
                                ReconnectType.ConnectWithoutToken
                        );
                    }
                }, (long) askToRefreshTime);

                onAuthSuccess(token, fullConnectionProcess);
                if (successCallback != null) {
                    successCallback.accept(token);
                }

                // a full connection process opens the stream once the ping period is known
                if (!fullConnectionProcess) {
                    reopenStreamIfDown();
                }
            }
            else {
                logger.warn("Failed to authenticate the user");

                token = TOKEN_FLAG_ERROR;

                String message = (String) data.getOrDefault("message",
                        Globals.mBundle.getString("connection_auth_failed"));
                onConnectionFailed(message);

                failureCallback.call();
            }
        } catch (Exception exception) {
            logger.warn("Failed to authenticate the user", exception);
            token = TOKEN_FLAG_ERROR;

            onConnectionFailed(Globals.mBundle.getString("connection_auth_failed"));

            failureCallback.call();
        }
    }

    /**
     * Removes the server session that a successful login answer created after its session
     * had already ended.
     */
    private void removeSessionOfEndedLogin(String sentToHost, int sentToPort,
            Map<String, Object> data) {
        if (sentToHost == null) {
            return;
        }
        // Only a success answer that holds a non-blank token string has a server session to
        // remove.
        if (data == null || !Boolean.TRUE.equals(data.get("success"))) {
            return;
        }
        Object lateToken = data.get("token");
        if (!(lateToken instanceof String) || StringUtils.isBlank((String) lateToken)) {
            return;
        }
        RemoveAuthTokenRequest request =
                new RemoveAuthTokenRequest(sentToHost, sentToPort, (String) lateToken);
        request.setResultCallback(code -> logger.warn("Server session of an ended login removed: " + code));
        request.setFailureCallback(() -> logger.warn("Server session of an ended login could not be removed"));
        request.execute();
    }

    private void onGetPingPeriodResultReceived(Integer statusCode, Map<String, Object> data) {
        try {
            boolean success = (boolean) data.getOrDefault("success", false);
            if (success) {
                onGetPingPeriodSuccess((String) data.get("value"));
            }
            else {
                String message = (String) data.getOrDefault("message",
                        Globals.mBundle.getString("connection_auth_failed"));
                onConnectionFailed(message);
            }
        } catch (Exception exception) {
            onConnectionFailed(Globals.mBundle.getString("connection_auth_failed"));
        }
    }

    private void onConnectionFailed(String message) {
        endReconnect();
        listeners.forEach(ConnectionServiceListener::onFailedToConnect);
    }

    private void onAuthSuccess(String token, boolean fullConnectionProcess) {
        this.token = token;

        if (fullConnectionProcess) {
            initializePingPeriod();
        }
    }

    /**
     * After a session refresh, reconnects the event stream if it is down, the reconnect
     * controller is started and no reconnect flow is in progress.
     */
    void reopenStreamIfDown() {
        if (!reconnectController.isStarted() || isReconnectInProgress() || streamConnected) {
            return;
        }
        logger.warn("Session refreshed while the event stream is down - reconnecting the stream now");
        try {
            connect();
        } catch (RuntimeException failure) {
            // a failing stream reconnect does not undo the refreshed session
            logger.error("Reconnecting the event stream after the authorisation failed", failure);
        }
    }

    private void onGetPingPeriodSuccess(String pingPeriod) {
        // A value that is not a number throws NumberFormatException, which the caller's catch
        // turns into a connect failure.
        this.pingPeriod = Integer.parseInt(pingPeriod);
        logger.warn(String.format("Ping period %s set.", pingPeriod));

        openConnection();
    }

    private void openConnection() {
        // Liveness is cleared before the new stream opens, so old events or pings cannot vouch for
        // it.
        clearLivenessSignals();

        if (connection != null) {
            // The listener is detached before close, so closing the old stream fires no callbacks
            // into this service.
            connection.removeListener(null);
            connection.close();
        }
        ServerIdentity target = sessionIdentity;
        connection = new Connection(target.host(), target.port(), token);
        connection.addListener(this);
        connection.connect();
        // the reconnect flag is cleared in onConnected
    }

    private void clearLivenessSignals() {
        lastDataReceived = 0;
        lastRestPingSuccess = 0;
        streamConnected = false;
    }

    public void closeConnection() {
        clearLivenessSignals();
        if (connection != null) {
            connection.close();
            // Listeners are notified here because the closed connection may not call back itself.
            // Setting connection to null afterwards makes a repeated call do nothing.
            onConnectionClosed(connection);

            connection = null;
        }
    }

    /**
     * Requests a disconnect of the main connection from the server,
     * then requests the removal of the current token.
     * @param onExit A callback which is executed when everything is complete.
     */
    public void sendDisconnectRequest(Runnable onExit) {
        String token = getToken();
        // With no token there is no server session to end. If onExit is null and there is no
        // token, the request is still sent with a null token.
        if (token == null && onExit != null) {
            onExit.run();
        }
        else {
            String host = ConnectionUtil.getHostWithProtocol();
            int port = ConnectionUtil.getPort();

            logger.warn("Sending disconnect request to {}:{}", host, port);
            DisconnectRequest request = new DisconnectRequest(host, port, token);
            request.setErrorCallback(() -> {
                logger.error("Failed to perform disconnect request.");
                if (onExit != null) {
                    onExit.run();
                }
            });
            request.setResultCallback(httpStatusCode -> {
                if (httpStatusCode >= 400) {
                    logger.error(String.format("Failed to disconnect request: received code %d", httpStatusCode));
                }

                // The token is removed whatever the disconnect status was, and onExit runs on both
                // the success and the failure path.
                RemoveAuthTokenRequest removeAuthTokenRequest = new RemoveAuthTokenRequest(host, port, token);
                removeAuthTokenRequest.setResultCallback((rc) -> {
                    logger.warn("Token removed.");
                    if (onExit != null) {
                        onExit.run();
                    }
                });
                removeAuthTokenRequest.setFailureCallback(() -> {
                    logger.warn("Unable to remove token.");
                    if (onExit != null) {
                        onExit.run();
                    }
                });
                removeAuthTokenRequest.execute();
            });
            request.execute();
        }
    }
}
