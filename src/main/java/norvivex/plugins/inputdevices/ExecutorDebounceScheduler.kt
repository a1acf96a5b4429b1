package norvivex.plugins.inputdevices

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * [DebounceScheduler] backed by a single-thread scheduled executor.
 *
 * The worker thread is named [threadName] and is a daemon thread.
 */
class ExecutorDebounceScheduler(threadName: String) :
    DebounceScheduler,
    AutoCloseable {

    /**
     * One worker thread runs all scheduled fires in order, so two actions from this scheduler
     * never overlap. Daemon, so it does not keep the JVM alive.
     */
    private val executor: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, threadName).apply { isDaemon = true }
        }

    override fun schedule(delayMillis: Long, task: Runnable): DebounceHandle {
        val future = executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS)
        return object : DebounceHandle {
            override fun cancel() {
                // false: a running task is never interrupted; only tasks not yet started are
                // cancelled.
                future.cancel(false)
            }
        }
    }

    override fun close() {
        // Drops queued tasks and interrupts a running action; later schedule() calls will throw,
        // which the debouncer avoids by being shut down first.
        executor.shutdownNow()
    }
}
