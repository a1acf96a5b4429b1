package norvivex.plugins.inputdevices

/**
 * Coalesces a burst of raw device-change triggers into a single [action] run
 * that fires [delayMillis] after the **last** trigger (trailing-edge debounce).
 *
 * Threading contract: [trigger] and any scheduler callback only bump/cancel
 * state and schedule — they never run [action] inline. All shared state is
 * guarded by an internal lock.
 *
 * Bounded: a new trigger cancels the previous pending task, so under a
 * continuous event storm there is at most one pending task and it fires only
 * once events stop for [delayMillis].
 *
 * Re-entrancy: a trigger that arrives while [action] is running registers a new
 * pending task with a fresh generation and is not lost.
 *
 * Lifecycle: [shutdown] prevents further scheduling and cancels the pending
 * task.
 */
class DeviceChangeDebouncer(
    private val delayMillis: Long,
    private val scheduler: DebounceScheduler,
    private val action: Runnable
) {
    private val lock = Any()

    // All mutable state is guarded by `lock`.
    private var handle: DebounceHandle? = null
    /**
     * Each trigger bumps this; a scheduled task fires only if it still holds the latest value, so
     * a stale task that escaped cancel() does nothing.
     */
    private var generation = 0L
    private var closed = false

    /**
     * Records a device-change trigger. Cancels any pending task and schedules a
     * single fire after [delayMillis]. No-op once [shutdown] was called.
     */
    fun trigger() {
        synchronized(lock) {
            if (closed) return
            // Cancel is best effort: a task already running is not stopped, which is why fire()
            // also checks the generation.
            handle?.cancel()
            generation++
            val gen = generation
            handle = scheduler.schedule(delayMillis, Runnable { fire(gen) })
        }
    }

    private fun fire(gen: Long) {
        synchronized(lock) {
            // A task queued before shutdown or overtaken by a newer trigger exits here without
            // running the action.
            if (closed || gen != generation) return
            // Cleared before the action runs so a trigger during the action does not cancel a task
            // that has already fired.
            handle = null
        }
        // Run outside the lock so a concurrent trigger() schedules a new task
        // instead of queuing behind the action.
        action.run()
    }

    /** Stops scheduling new work and cancels any pending task. */
    fun shutdown() {
        synchronized(lock) {
            closed = true
            handle?.cancel()
            handle = null
        }
    }
}
