package norvivex.kotlin.utils.threadfactories

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Names the threads of a single-thread executor that runs its tasks in submission order. The
 * threads are daemons, so an executor that is never shut down does not keep the JVM alive.
 */
class KOrderedTaskThreadFactory(private val name: String) : ThreadFactory {
    private val counter = AtomicInteger()
    override fun newThread(r: Runnable): Thread = Thread(r, "$name-${counter.getAndIncrement()}").apply { isDaemon = true }
}
