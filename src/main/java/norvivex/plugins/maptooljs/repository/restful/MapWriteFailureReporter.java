package norvivex.plugins.maptooljs.repository.restful;

/**
 * Reports a failed map write to the user and carries the recovery actions for it.
 *
 * @see MapWriteCalls
 */
@FunctionalInterface
public interface MapWriteFailureReporter {

    /** A reporter that does nothing. */
    MapWriteFailureReporter NONE = (op, reason, retry, resync) -> {};

    /**
     * @param op     the failed operation
     * @param reason a human-readable reason (HTTP status or exception message)
     * @param retry  re-runs the failed operation
     * @param resync restores the local state from the server, or null when no re-sync applies
     */
    void report(MapWriteOp op, String reason, Runnable retry, Runnable resync);
}
