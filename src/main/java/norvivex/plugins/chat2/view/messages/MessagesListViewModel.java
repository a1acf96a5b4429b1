/*
 * Keeps a local observable copy of the manager's messages, filters it by a restriction and sorts
 * the result by message id. getItems returns the sorted end of that chain.
 */
package norvivex.plugins.chat2.view.messages;

import java.util.Comparator;

import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.util.Callback;

import norvivex.plugins.chat2.message.Message;
import norvivex.plugins.chat2.message.MessageManager;
import norvivex.plugins.chat2.restriction.Restriction;

public class MessagesListViewModel
{
    private final MessageManager messageManager;
    private FilteredList<Message> filteredMessages;
    private SortedList<Message> sortedMessages;

    public MessagesListViewModel(MessageManager messageManager) {
        this.messageManager = messageManager;
        initialize();
    }

    private void initialize() {
        // The extractor makes the list report an update whenever a message's upload progress or
        // download state changes, so the filtered and sorted lists built on it see those changes
        // too.
        Callback<Message, Observable[]> extractor =
                                            message -> new Observable[] {message.uploadProgressProperty(),
                                                                        message.downloadStateProperty()};
        ObservableList<Message> messages = FXCollections.observableArrayList(extractor);
        // The binding runs one way: the local list mirrors the manager's list, not the other way
        // round.
        Bindings.bindContent(messages, messageManager.getMessages());
        filteredMessages = new FilteredList<>(messages);
        sortedMessages = new SortedList<>(filteredMessages);
        // Sorts by ascending id, e.g. ids 7, 3, 5 show as 3, 5, 7.
        sortedMessages.setComparator(Comparator.comparingInt(Message::getId));
    }

    public void setFilterRestriction(Restriction<Message> restriction) {
        // A null restriction rejects every message; before the first call, the FilteredList has no
        // predicate and shows all messages.
        filteredMessages.setPredicate(message -> (restriction != null && restriction.validate(message)));
    }

    public SortedList<Message> getItems() {
        return sortedMessages;
    }
}
