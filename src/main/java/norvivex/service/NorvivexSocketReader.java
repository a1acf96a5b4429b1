/*
 * Runs an abstract process() step in a loop on a named daemon thread until it is stopped or the
 * step fails, updating timestamps that callers can poll to see whether data still flows. start()
 * and stop() manage the single thread. When the loop ends for any reason, the shared monitor is
 * notified so that threads waiting on it can react. The stack of the failure that ended the loop
 * is kept for later inspection.
 */
package norvivex.service;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;

abstract class NorvivexSocketReader {

    private static final Logger logger = LoggerFactory.getLogger(NorvivexSocketReader.class.getName());

    private final Object monitor;

    private final String name;

    private volatile Thread thread;

    /**
     * Set to true by start() and cleared by stop() or when the loop ends.
     */
    private volatile boolean running;

    private volatile long lastReceived = System.currentTimeMillis();

    private volatile long lastFrameAt = System.currentTimeMillis();

    private volatile StackTraceElement[] lastStackAtStop;

    public NorvivexSocketReader(Object monitor, String name) {
        this.monitor = monitor;
        this.name = name;

        // The thread is still null here, so isRunning() stays false until start() creates it.
        running = true;
    }

    public boolean isRunning() {
        return running && thread != null && thread.isAlive();
    }

    /**
     * True only while the reader thread object exists and is alive.
     */
    public boolean isThreadAlive() {
        Thread t = thread;
        return t != null && t.isAlive();
    }

    public String getName() {
        return name;
    }

    public StackTraceElement[] getLastStackAtStop() {
        return lastStackAtStop;
    }

    /**
     * The old thread is stopped and joined before the new one starts, so they never run together.
     */
    public void start() {
        if (thread != null && thread.isAlive()) {
            stop();
        }

        running = true;
        create();
        thread.start();
    }

    /**
     * Blocks until the reader thread ends; calling this from that thread would make join() wait on
     * itself.
     */
    public void stop() {
        if (thread != null) {
            running = false;
            thread.interrupt();
            try {
                thread.join();
            } catch (InterruptedException e) {
                logger.warn(String.format("Socket thread join interrupted%s", e.getMessage()));
            }
            // Cleared even when the join was interrupted, so a later start() builds a fresh
            // thread.
            thread = null;
        }
    }

    protected Runnable runnable = new Runnable() {

        @Override
        public void run() {
            try {
                while (isRunning()) {
                    // Stamped before each step, so it marks loop activity; markFrameReceived()
                    // marks whole frames separately.
                    lastReceived = System.currentTimeMillis();
                    process();
                }
            } catch (IOException e) {
                // An IOException after stop() has cleared the flag is the expected end of the
                // loop, so it is not logged.
                if (isRunning()) {
                    logger.warn(String.format("Reader %s stopped reading: %s", name,
                            ExceptionUtils.buildStackTrace(e)));
                }
                lastStackAtStop = e.getStackTrace();
            } catch (RuntimeException | Error e) {
                lastStackAtStop = e.getStackTrace();
                // Rethrown so the uncaught handler set in create() logs it.
                throw e;
            } finally {
                running = false;
                // Runs on every exit path, so waiters on the monitor learn that the reader has
                // ended.
                synchronized (monitor) {
                    monitor.notifyAll();
                }
            }
        }

    };

    protected abstract void process() throws IOException;

    private void create() {
        thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.setUncaughtExceptionHandler((t, ex) ->
                logger.warn(String.format("Reader %s died on an unhandled error: %s", name,
                        ExceptionUtils.buildStackTrace(ex))));
    }

    public long getLastReceived() {
        return lastReceived;
    }

    public long getLastFrameAt() {
        return lastFrameAt;
    }

    protected void markFrameReceived() {
        lastFrameAt = System.currentTimeMillis();
    }

}
