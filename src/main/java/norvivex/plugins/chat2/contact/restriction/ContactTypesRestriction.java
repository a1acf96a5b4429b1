/*
 * Passes a contact when its type is in the given collection. The collection is kept by reference,
 * not copied, so later changes to it by the caller change which contacts pass.
 */
package norvivex.plugins.chat2.contact.restriction;

import java.util.Collection;

import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.restriction.Restriction;

public class ContactTypesRestriction implements Restriction<Contact> {

    private final Collection<ContactType> contactTypes;

    public ContactTypesRestriction(Collection<ContactType> contactTypes) {
        this.contactTypes = contactTypes;
    }

    @Override
    public boolean validate(Contact contact) {
        return contactTypes.contains(contact.getType());
    }
}
