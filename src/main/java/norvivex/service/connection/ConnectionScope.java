package norvivex.service.connection;

import java.util.function.BooleanSupplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resumes and suspends one view's live updates as the shared event stream comes and goes.
 */
public class ConnectionScope implements ConnectionServiceListener {
    private static final Logger logger = LoggerFactory.getLogger(ConnectionScope.class.getName());

    private final ConnectionService connectionService;
    private final Runnable resume;
    private final Runnable suspend;
    private final String name;
    /**
     * Set once and never cleared, so a disposed or attached scope never registers again.
     */
    private boolean attached;
    /**
     * True while live updates run; resume and suspend alternate strictly through this flag.
     */
    private boolean started;
    /**
     * Final: after dispose no callback or attach changes anything.
     */
    private boolean disposed;

    public ConnectionScope(ConnectionService connectionService, Runnable resume, Runnable suspend, String name) {
        this.connectionService = connectionService;
        this.resume = resume;
        this.suspend = suspend;
        this.name = name;
    }

    /**
     * Binds the view to the connection service, resuming live updates at once when the event
     * stream is already connected.
     */
    public void attach(boolean streamConnected) {
        attach(() -> streamConnected);
    }

    /**
     * Variant of {@link #attach(boolean)} whose stream check runs under this scope's lock.
     *
     * <p>A second call is a no-op, so the scope is registered with the service only once.
     */
    public synchronized void attach(BooleanSupplier streamConnected) {
        if (disposed || attached) {
            return;
        }
        attached = true;
        connectionService.addListener(this);
        // Evaluated under this lock after registering, so a connect racing with attach starts the
        // view once: either here or in onConnected, which sees started.
        if (streamConnected.getAsBoolean()) {
            /*
             * Report whether live updates were paused by a drop while the view was away.
             */
            if (connectionService.takePausedByDrop(name)) {
                logger.warn("{}: event stream is up - live updates resumed (view rebuilt during the outage)", name);
            } else {
                logger.warn("{}: view opened with the event stream up - live updates on", name);
            }
            start();
        } else {
            logger.warn("{}: view opened - waiting for the event stream", name);
        }
    }

    /** Unbinds the view from the connection service; running live updates are suspended. */
    public synchronized void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        connectionService.removeListener(this);
        if (started) {
            started = false;
            // Suspend runs only if resume ran, keeping the two paired.
            suspend.run();
        }
    }

    @Override
    public synchronized void onConnected() {
        if (disposed || started) {
            return;
        }
        // Clears a pause left by an earlier drop; the result only matters for logging in attach.
        connectionService.takePausedByDrop(name);
        logger.warn("{}: event stream is up - live updates resumed", name);
        start();
    }

    @Override
    public synchronized void onDisconnected() {
        if (disposed || !started) {
            return;
        }
        logger.warn("{}: event stream lost - live updates paused", name);
        // Recorded in the service so a view rebuilt during the outage can tell it was paused by a
        // drop.
        connectionService.notePausedByDrop(name);
        started = false;
        suspend.run();
    }

    private void start() {
        started = true;
        resume.run();
    }
}
