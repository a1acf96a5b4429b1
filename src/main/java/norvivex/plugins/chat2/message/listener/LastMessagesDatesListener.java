/*
 * Notifies a listener, with no payload, that last-message dates have changed.
 */
package norvivex.plugins.chat2.message.listener;

public interface LastMessagesDatesListener {

    void onLastMessagesDatesChanged();

}
