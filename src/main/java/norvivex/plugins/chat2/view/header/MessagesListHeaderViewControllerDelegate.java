/*
 * Callbacks the header controller uses to read the sorted messages, report search results and
 * search-mode changes, and drive message selection and deletion, including deletion by date range.
 */
package norvivex.plugins.chat2.view.header;

import java.util.Date;
import java.util.List;

import norvivex.plugins.chat2.message.Message;

public interface MessagesListHeaderViewControllerDelegate {

    void onSearchMessageDone(Message result);

    void onSearchEnabled(boolean enabled);

    List<Message> getSortedMessages();

    void startMessagesSelectListHeader();

    void clearMessagesSelectListHeader();

    void selectAllMessages();

    void deselectAllMessages();

    void deleteSelected();

    void onSelectDateToDeleteMessage(Date date, Date date2);

    void startMessagesSelectFromPanelButton();
}
