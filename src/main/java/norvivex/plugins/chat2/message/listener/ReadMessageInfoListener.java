/*
 * Callback that receives the messages whose read information was updated.
 */
package norvivex.plugins.chat2.message.listener;

import java.util.List;

import norvivex.plugins.chat2.message.Message;

public interface ReadMessageInfoListener {

    void onReadMessageInfoUpdate(List<Message> messages);
}
