package norvivex.plugins.chat2.view.contacts;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;

import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactsProvider;
import norvivex.plugins.chat2.contact.listener.ContactsChangeListener;
import norvivex.plugins.chat2.contact.preset.ContactsPreset;
import norvivex.plugins.chat2.contact.restriction.ContactNameRestriction;
import norvivex.plugins.chat2.contact.restriction.CurrentContactRestriction;
import norvivex.plugins.chat2.contact.restriction.RestrictedChannelRestriction;
import norvivex.plugins.chat2.message.MessageManager;
import norvivex.plugins.chat2.restriction.CompositeRestriction;
import norvivex.plugins.chat2.restriction.Restriction;
import norvivex.plugins.chat2.restriction.RestrictionType;

/**
 * Shows the contacts through the chosen filter and order and keeps the selected contact, whose
 * conversation is open and whose messages count as read.
 * <p>
 * The selected contact stays selected when the list is refreshed, filtered or sorted again; a
 * contact filtered out of the list keeps its conversation open.
 */
public class ContactsListViewController implements ContactsChangeListener {

    private final ObservableList<Contact> contacts = FXCollections.observableArrayList();
    private final FilteredList<Contact> filteredContacts = new FilteredList<>(contacts);
    private final SortedList<Contact> sortedContacts = new SortedList<>(filteredContacts);

    private ContactsListView view;
    private ContactsListViewControllerDelegate delegate;
    private MessageManager messageManager;
    private ContactsProvider contactsProvider;

    private Contact selectedContact;
    /**
     * Set while the list changes, so the selection the list view drops or restores meanwhile is not
     * taken for the user's choice.
     */
    private boolean updating;

    public static ContactsListViewController build(ContactsListViewControllerDelegate delegate,
                                                   MessageManager messageManager,
                                                   ContactsProvider contactsProvider) {
        ContactsListView view = new ContactsListView();
        ContactsListViewController controller = new ContactsListViewController();
        view.setController(controller);
        controller.view = view;
        controller.delegate = delegate;
        controller.messageManager = messageManager;
        controller.contactsProvider = contactsProvider;
        return controller;
    }

    public void init() {
        view.setItems(sortedContacts);
        view.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            if (!updating && newValue != null && !newValue.equals(selectedContact)) {
                select(newValue);
            }
        });
        contactsProvider.addContactsChangeListener(this);
        messageManager.addLastMessagesDatesListener(delegate);
        // New messages in the open conversation are read at once.
        messageManager.addReadMessageInfoListener(messages -> {
            if (selectedContact != null) {
                messageManager.readMessages(selectedContact);
            }
            view.refresh();
        });
        updateContacts();
        delegate.onContactsListViewControllerInit();
    }

    @Override
    public void onContactsAdded(Collection<Contact> addedContacts) {
        updateContacts();
    }

    /**
     * Nothing to do: the plugin view refreshes the whole list, filter and order for updates.
     */
    @Override
    public void onContactsUpdated(Collection<Contact> updatedContacts) {
    }

    /**
     * Takes over the contacts the provider has now, keeping the ones still there in place.
     */
    public void updateContacts() {
        List<Contact> current = contactsProvider.getContacts();
        update(() -> {
            contacts.retainAll(current);
            List<Contact> added = new ArrayList<>(current);
            added.removeAll(contacts);
            contacts.addAll(added);
        });
    }

    /**
     * Shows the contacts the preset lets through whose name contains the search text, never the
     * user's own contact nor a channel restricted by the bridge.
     */
    public void onFilterChanged(String searchText, ContactsPreset preset) {
        List<Restriction<Contact>> restrictions = new ArrayList<>();
        restrictions.add(new ContactNameRestriction(searchText));
        restrictions.add(new CurrentContactRestriction(true));
        restrictions.add(new RestrictedChannelRestriction(true));
        if (preset != null) {
            restrictions.add(preset.getRestriction());
        }
        Restriction<Contact> restriction = new CompositeRestriction<>(restrictions, RestrictionType.AND, false);
        update(() -> filteredContacts.setPredicate(restriction::validate));
    }

    public void onComparatorChanged(Comparator<Contact> comparator) {
        update(() -> sortedContacts.setComparator(comparator));
    }

    /**
     * Opens the conversation with the contact, selecting it in the list when the list shows it.
     * A contact made elsewhere is replaced by the managed one that equals it.
     */
    public void onChangeSelectedContactRequest(Contact contact) {
        Contact known = contact == null ? null : contactsProvider.getContact(contact.getId(), contact.getType());
        select(known != null ? known : contact);
        update(() -> {});
        if (selectedContact != null) {
            view.scrollTo(selectedContact);
        }
    }

    public void selectFirst() {
        if (!sortedContacts.isEmpty()) {
            onChangeSelectedContactRequest(sortedContacts.get(0));
        }
    }

    public Contact getSelectedContact() {
        return selectedContact;
    }

    public void onContactClicked() {
        if (selectedContact != null) {
            delegate.requestFocusToInput();
        }
    }

    public int getUnreadCount(Contact contact) {
        return messageManager.getUnreadCount(contact);
    }

    public ContactsListView getView() {
        return view;
    }

    private void select(Contact contact) {
        Contact oldContact = selectedContact;
        selectedContact = contact;
        if (contact != null) {
            messageManager.readMessages(contact);
        }
        view.refresh();
        delegate.onSelectedContactChanged(oldContact, contact);
    }

    /**
     * Runs the list change and then shows the selected contact selected again, if it is listed.
     */
    private void update(Runnable change) {
        updating = true;
        try {
            change.run();
            if (selectedContact != null && sortedContacts.contains(selectedContact)) {
                view.getSelectionModel().select(selectedContact);
            } else {
                view.getSelectionModel().clearSelection();
            }
        } finally {
            updating = false;
        }
    }
}
