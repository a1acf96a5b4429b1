/*
 * Matches only contacts equal to the one given at construction, using that stored contact's
 * equals, so the stored contact must not be null.
 */
package norvivex.plugins.chat2.contact.restriction;

import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.restriction.Restriction;

public class ContactRestriction implements Restriction<Contact> {

    private final Contact contact;

    public ContactRestriction(Contact contact) {
        this.contact = contact;
    }

    @Override
    public boolean validate(Contact contact) {
        return this.contact.equals(contact);
    }
}
