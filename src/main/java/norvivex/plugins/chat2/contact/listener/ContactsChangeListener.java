package norvivex.plugins.chat2.contact.listener;

import java.util.Collection;

import norvivex.plugins.chat2.contact.Contact;

/**
 * Told about contacts that appeared and about contacts that changed or were removed; calls come on
 * the FX thread.
 */
public interface ContactsChangeListener {

    void onContactsAdded(Collection<Contact> contacts);

    void onContactsUpdated(Collection<Contact> contacts);
}
