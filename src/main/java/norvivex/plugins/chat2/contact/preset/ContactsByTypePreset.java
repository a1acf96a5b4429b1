/*
 * Preset that filters contacts by a fixed set of contact types and orders them with
 * DefaultContactsComparator, under a display name given by the caller. The restriction is built
 * once in the constructor and reused, while a new comparator is created on each call.
 */
package norvivex.plugins.chat2.contact.preset;

import java.util.Collection;
import java.util.Comparator;

import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.contact.comparator.DefaultContactsComparator;
import norvivex.plugins.chat2.contact.restriction.ContactTypesRestriction;
import norvivex.plugins.chat2.restriction.Restriction;

public class ContactsByTypePreset extends ContactsPreset {

    /**
     * Every instance shares this id, whatever types or name it was built with, so the id alone
     * does not tell such presets apart.
     */
    public static final String ID = "contact_types_restriction_preset";

    private final Restriction<Contact> restriction;

    private final String name;

    public ContactsByTypePreset(Collection<ContactType> contactTypes, String name) {
        restriction = new ContactTypesRestriction(contactTypes);
        this.name = name;
    }

    @Override
    public Restriction<Contact> getRestriction() {
        return restriction;
    }

    @Override
    public Comparator<Contact> getComparator() {
        return new DefaultContactsComparator();
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public String getName() {
        return name;
    }
}
