package norvivex.plugins.chat2.contact;

import java.util.List;

import norvivex.plugins.chat2.contact.listener.ContactsChangeListener;

/**
 * Read access to the chat contacts.
 */
public interface ContactsProvider {

    /**
     * @return the contact, or null when no user or channel with that id is known
     */
    Contact getContact(int id, ContactType type);

    /**
     * @return the logged-in user's own contact, or null when nobody is logged in
     */
    Contact getCurrentUserContact();

    /**
     * @return every contact, the current user's own one included
     */
    List<Contact> getContacts();

    /**
     * @return every contact except the current user's own one
     */
    List<Contact> getPureContacts();

    void addContactsChangeListener(ContactsChangeListener listener);
}
