package norvivex.plugins.chat2.view.contacts;

import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.message.listener.LastMessagesDatesListener;

/**
 * Receives the contacts list events; it is also told when the last message dates change, since
 * the list order and the recent preset depend on them.
 */
public interface ContactsListViewControllerDelegate extends LastMessagesDatesListener {

    /**
     * The list is ready, so the filter and order can be applied.
     */
    void onContactsListViewControllerInit();

    /**
     * @param selectedContact the contact whose conversation is shown now
     */
    void onSelectedContactChanged(Contact oldContact, Contact selectedContact);

    void requestFocusToInput();
}
