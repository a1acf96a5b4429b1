/*
 * Drives the chat message list header: it shows the selected contact's name and, for channels, a
 * live member count. It runs text searches over the delegate's sorted messages and passes message
 * selection and deletion requests on to the delegate. build links a new view and controller to
 * each other and attaches the delegate; init must run after that so the header starts with search
 * mode off. A single SearchHandler keeps the search state between calls, and that state is reset
 * when search mode is turned off or the contact changes.
 */
package norvivex.plugins.chat2.view.header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javafx.beans.property.IntegerProperty;

import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.contact.ContactsProvider;
import norvivex.plugins.chat2.message.Message;
import norvivex.plugins.chat2.message.search.SearchHandler;
import norvivex.plugins.chat2.message.search.SearchPosition;

public class MessagesListHeaderViewController {

    /**
     * Holds the search state and last result that getResult exposes; it survives between
     * onSearchMessage calls and is cleared only through reset.
     */
    private final SearchHandler<Message> searchHandler = new SearchHandler<>();

    private MessagesListHeaderView view;
    private MessagesListHeaderViewControllerDelegate delegate;
    private ContactsProvider contactsProvider;

    public MessagesListHeaderViewController() {
        // Starts with forward off, which the one-argument onSearchMessage reads as its default
        // direction.
        searchHandler.setForward(false);
    }

    public static MessagesListHeaderViewController build(
            final MessagesListHeaderViewControllerDelegate delegate,
            final ContactsProvider contactsProvider
    ) {
        final MessagesListHeaderView view = new MessagesListHeaderView();
        final MessagesListHeaderViewController controller = new MessagesListHeaderViewController();
        view.setController(controller);
        controller.setView(view);
        controller.setDelegate(delegate);
        controller.setContactsProvider(contactsProvider);
        return controller;
    }

    /**
     * Needs the view and the delegate to be set already, since turning search off updates the view
     * and notifies the delegate; build sets both before returning.
     */
    public void init() {
        setSearchEnabled(false);
    }

    /*
     * Events
     */

    public void onHideSearch() {
        setSearchEnabled(false);
    }

    public void onSearchMessage(final boolean includeCurrent) {
        onSearchMessage(includeCurrent, searchHandler.isForward());
    }

    public void onSearchMessage(final boolean includeCurrent, final boolean forward) {
        // Copies the delegate's list into a new list, so the search works on a snapshot that later
        // changes to the delegate's list cannot affect.
        List<Message> showingMessages = new ArrayList<>(delegate.getSortedMessages());
        final String searchString = view.getSearchString();

        searchHandler.search(
            searchString,
            showingMessages,
            includeCurrent,
            forward
        );
        delegate.onSearchMessageDone(searchHandler.getResult().getItem());
    }

    public void onMessageSearchRequest() {
        setSearchEnabled(true);
    }

    public void onSelectedContactChanged(final Contact selectedContact) {
        // A null contact clears the name. Only CHANNEL contacts pass a members count property;
        // every other contact passes null.
        final String name = (selectedContact != null) ? selectedContact.getName() : "";
        final IntegerProperty membersCountProperty =
                (selectedContact != null && selectedContact.getType() == ContactType.CHANNEL)
                ? selectedContact.membersCountProperty()
                : null;

        view.updateNameLabel(name);

        view.updateMembersCount(membersCountProperty);

        // Clears the search position but leaves search mode as it is and does not notify the
        // delegate, unlike setSearchEnabled(false).
        resetSearch();
    }

    public SearchPosition<Message> getResult() {
        return searchHandler.getResult();
    }

    public String getSearchString() {
        return view.getSearchString();
    }

    private void setSearchEnabled(final boolean enabled) {
        view.setSearchModeEnabled(enabled);
        // Enabling moves focus to the search field, and disabling discards the search position;
        // the delegate is told in both cases, after the view has changed.
        if (enabled) {
            view.setFocusOnSearchTextField();
        } else {
            searchHandler.reset();
        }
        delegate.onSearchEnabled(enabled);
    }

    private void resetSearch() {
        searchHandler.reset();
    }

    /*
     * Getters and setters
     */

    public MessagesListHeaderView getView() {
        return view;
    }

    public void setView(final MessagesListHeaderView view) {
        this.view = view;
    }

    public void setDelegate(final MessagesListHeaderViewControllerDelegate delegate) {
        this.delegate = delegate;
    }

    public ContactsProvider getContactsProvider() {
        return contactsProvider;
    }

    public void setContactsProvider(final ContactsProvider contactsProvider) {
        this.contactsProvider = contactsProvider;
    }

    /*
     *  Handle Delete
     */

    public void onStartSelectedMessages() {

        if (view != null) {
            view.applyDeleteMessageStartStyle();
        }
    }

    public void startDeletingFromTrashButton() {

        delegate.startMessagesSelectFromPanelButton();
    }

    public void clearSelectionMessage() {
        // The delegate is only told when a view exists, so without a view neither the style nor
        // the selection changes.
        if (view != null) {
            view.applyDeleteMessageEndStyle();
            delegate.clearMessagesSelectListHeader();
        }
    }

    public void deSelectAllMessages() {
        if (delegate != null) {
            delegate.deselectAllMessages();
        }
    }

    public void selectAllToDelete() {
        if (delegate != null) {
            delegate.selectAllMessages();
        }
    }

    public void deleteSelected() {
        delegate.deleteSelected();
    }

    public void onSelectDateToDeleteMessage(Date dateFrom, Date dateTo) {
        if (dateFrom == null || dateTo == null) {
            return;
        }

        // Orders the range before passing it on: from 10 to 5 becomes from 5 to 10, and equal
        // times pass unchanged. A missing end drops the request entirely.
        if (dateFrom.getTime() > dateTo.getTime()) {
            Date tmp = dateFrom;
            dateFrom = dateTo;
            dateTo = tmp;
        }
        delegate.onSelectDateToDeleteMessage(dateFrom, dateTo);
    }

    public void checkDeletePermission() {
        view.checkDeletePermission();
    }


}
