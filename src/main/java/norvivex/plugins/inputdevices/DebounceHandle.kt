package norvivex.plugins.inputdevices

/**
 * Cancellation handle for a scheduled [DebounceScheduler] task.
 */
interface DebounceHandle {
    /** Cancels the scheduled task if it has not started running. */
    fun cancel()
}
