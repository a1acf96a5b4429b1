/*
 * Callbacks for status messages being created, updated, deleted by id, or received together with
 * an integer flag.
 */
package norvivex.plugins.chat2.message.status_message;

public interface StatusMessageListener {

    void statusMessageCreated(StatusMessage statusMessage);

    void statusMessageUpdated(StatusMessage statusMessage);

    void statusMessageDeleted(int id);

    void statusMessageReceived(int flag, StatusMessage message);
}
