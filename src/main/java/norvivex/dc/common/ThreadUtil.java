package norvivex.dc.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Thread pools of the client and their orderly shutdown.
 */
public final class ThreadUtil {

    private static final Logger logger = LoggerFactory.getLogger(ThreadUtil.class);

    /** How long an idle pool thread lives before it ends. */
    private static final long KEEP_ALIVE_SECONDS = 60;

    private ThreadUtil() {
    }

    /**
     * A cached pool that runs at most maxThreads tasks at a time and queues the rest. Idle threads
     * end after a minute. The threads are daemon threads named namePrefix-N.
     */
    public static ExecutorService newBoundedCachedThreadPool(int maxThreads, String namePrefix) {
        AtomicInteger counter = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, namePrefix + "-" + counter.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        ThreadPoolExecutor executor = new ThreadPoolExecutor(maxThreads, maxThreads,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * Stops taking tasks, waits up to timeoutSeconds for the running ones, then interrupts what is
     * left. An interrupt of the caller interrupts the tasks too and keeps the interrupt flag.
     */
    public static void shutdownExecutorService(ExecutorService executorService, long timeoutSeconds) {
        if (executorService == null) {
            return;
        }
        executorService.shutdown();
        try {
            if (!executorService.awaitTermination(timeoutSeconds, TimeUnit.SECONDS)) {
                logger.warn("Executor did not stop within {} s, interrupting its tasks", timeoutSeconds);
                executorService.shutdownNow();
            }
        } catch (InterruptedException e) {
            executorService.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
