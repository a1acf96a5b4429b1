/*
 * Matches contacts whose name contains the search text, ignoring case. A null search text matches
 * every contact, and so does an empty one, because every string contains "". The contact name must
 * not be null.
 */
package norvivex.plugins.chat2.contact.restriction;

import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.restriction.Restriction;

public class ContactNameRestriction implements Restriction<Contact> {

    private final String searchText;

    public ContactNameRestriction(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public boolean validate(Contact contact) {
        String name = contact.getName().toLowerCase();
        return searchText == null || name.contains(searchText.toLowerCase());
    }
}
