package norvivex.plugins.record.datastorage.positions;

/**
 * Receives position events from PositionHistoryService; callbacks run on the thread that received
 * the data or called trim.
 */
public interface PositionHistoryServiceListener {

    void onPositionHistoryCreated(PositionHistory positionHistory);

    /**
     * Called after position history older than the cutoff was trimmed from the local store.
     * Default no-op keeps existing listeners source-compatible.
     */
    default void onHistoryTrimmed(long cutoff) {
        // no-op
    }
}
