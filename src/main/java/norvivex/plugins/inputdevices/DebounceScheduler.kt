package norvivex.plugins.inputdevices

/**
 * Minimal scheduler used by [DeviceChangeDebouncer] to defer a single action.
 */
interface DebounceScheduler {
    /**
     * Schedules [task] to run once after [delayMillis].
     *
     * @return a handle that can cancel the task before it fires.
     */
    fun schedule(delayMillis: Long, task: Runnable): DebounceHandle
}
