/*
 * Callbacks the list controller needs from its host: quoting a message, the current search string
 * and search result, and starting message selection.
 */
package norvivex.plugins.chat2.view.messages;

import norvivex.plugins.chat2.message.Message;
import norvivex.plugins.chat2.message.search.SearchPosition;

public interface MessagesListViewControllerDelegate
{
    void onQuote(Message message);
    String getSearchString();
    SearchPosition<Message> getSearchResult();
    void startMessagesSelect();
}
