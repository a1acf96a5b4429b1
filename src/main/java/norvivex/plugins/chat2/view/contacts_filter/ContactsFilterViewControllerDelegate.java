/*
 * Callbacks the filter controller makes to the contact list owner.
 */
package norvivex.plugins.chat2.view.contacts_filter;

public interface ContactsFilterViewControllerDelegate
{

    void updateContactsList();

    void selectFirstContact();

}
