/*
 * Runs send tasks one at a time on a single daemon worker, in the order they were queued. The
 * queue is unbounded, and the worker thread exits after 60 idle seconds. Delayed sends wait on a
 * second daemon scheduler and then join the same worker queue.
 */
package norvivex.service;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class OutgoingMessageQueue {

    private static final Logger logger = LoggerFactory.getLogger(OutgoingMessageQueue.class);

    private final ThreadPoolExecutor worker;

    private final ScheduledThreadPoolExecutor delayed;

    OutgoingMessageQueue(String threadName) {
        worker = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), daemon(threadName));
        worker.allowCoreThreadTimeOut(true);
        delayed = new ScheduledThreadPoolExecutor(1, daemon(threadName + "-delayed"));
    }

    private static ThreadFactory daemon(String threadName) {
        return runnable -> {
            var thread = new Thread(runnable, threadName);
            thread.setDaemon(true);
            return thread;
        };
    }

    void send(Runnable send) {
        worker.execute(() -> run(send));
    }

    void sendAfter(long delayMs, Runnable send) {
        // After the delay the task is queued behind earlier sends instead of running on the
        // scheduler thread.
        delayed.schedule(() -> send(send), delayMs, TimeUnit.MILLISECONDS);
    }

    private void run(Runnable send) {
        try {
            send.run();
        } catch (RuntimeException e) {
            logger.warn("OutgoingMessageQueue: a message could not be sent: {}", e.toString(), e);
        }
    }

}
