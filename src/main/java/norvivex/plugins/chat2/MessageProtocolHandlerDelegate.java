/*
 * Receives what the handler produces: batches of built messages and delete marks by message id.
 */
package norvivex.plugins.chat2;

import java.util.List;

import norvivex.plugins.chat2.message.Message;

public interface MessageProtocolHandlerDelegate {

	void handleMessages(List<Message> messages);

	void markDeleteMessages(int msgId);
}
