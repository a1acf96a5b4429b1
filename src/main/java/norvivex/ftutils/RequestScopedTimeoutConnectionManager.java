/*
 * Delegates every HttpClientConnectionManager call unchanged to the wrapped pool, except
 * releaseConnection, which first restores the timeout described in the class comment.
 */
package norvivex.ftutils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpClientConnection;
import org.apache.http.config.SocketConfig;
import org.apache.http.conn.ConnectionRequest;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.impl.conn.ConnectionShutdownException;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

/**
 * Pooled HTTP connection manager wrapper that resets the socket timeout of every
 * open connection to the pool's default SO_TIMEOUT (from its {@link SocketConfig})
 * before handing the connection back to the pool, so the next acquirer of the
 * pooled connection starts with that timeout.
 */
final class RequestScopedTimeoutConnectionManager implements HttpClientConnectionManager {

    /**
     * The wrapped pool owns every connection; shutdown here shuts the pool itself down.
     */
    private final PoolingHttpClientConnectionManager pool;

    RequestScopedTimeoutConnectionManager(PoolingHttpClientConnectionManager pool) {
        this.pool = pool;
    }

    @Override
    public ConnectionRequest requestConnection(HttpRoute route, Object state) {
        return pool.requestConnection(route, state);
    }

    @Override
    public void releaseConnection(HttpClientConnection managedConn, Object state, long keepalive, TimeUnit unit) {
        try {
            // A closed connection is released without resetting its socket.
            if (managedConn.isOpen()) {
                managedConn.setSocketTimeout(freshSoTimeout());
            }
        } catch (ConnectionShutdownException ignored) {
            // already shutting down; skip timeout reset
        } finally {
            // Runs even if resetting the timeout throws, so the lease always goes back to the pool
            // and frees its slot; exceptions other than ConnectionShutdownException still
            // propagate afterwards.
            pool.releaseConnection(managedConn, state, keepalive, unit);
        }
    }

    private int freshSoTimeout() {
        SocketConfig cfg = pool.getDefaultSocketConfig();
        // Falls back to SocketConfig.DEFAULT when the pool has no default socket config; its
        // timeout of 0 means reads wait without limit.
        if (cfg == null) {
            cfg = SocketConfig.DEFAULT;
        }
        return cfg.getSoTimeout();
    }

    @Override
    public void connect(HttpClientConnection conn, HttpRoute route, int connectTimeout, HttpContext context) throws IOException {
        pool.connect(conn, route, connectTimeout, context);
    }

    @Override
    public void upgrade(HttpClientConnection conn, HttpRoute route, HttpContext context) throws IOException {
        pool.upgrade(conn, route, context);
    }

    @Override
    public void routeComplete(HttpClientConnection conn, HttpRoute route, HttpContext context) throws IOException {
        pool.routeComplete(conn, route, context);
    }

    @Override
    public void closeIdleConnections(long idletime, TimeUnit unit) {
        pool.closeIdleConnections(idletime, unit);
    }

    @Override
    public void closeExpiredConnections() {
        pool.closeExpiredConnections();
    }

    /**
     * Shuts down the shared pool itself; FTUtils marks its client as shared, so closing that
     * client does not reach here.
     */
    @Override
    public void shutdown() {
        pool.shutdown();
    }
}
