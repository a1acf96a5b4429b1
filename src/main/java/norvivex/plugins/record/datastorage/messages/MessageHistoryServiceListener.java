/*
 * Callback for history changes: implementers must handle each new message, and handling trims is
 * optional.
 */
package norvivex.plugins.record.datastorage.messages;

public interface MessageHistoryServiceListener {
    void onMessageCreated(MessageHistory chatMessage);

    default void onHistoryTrimmed(long cutoff) {}
}
