/*
 * Rejects every contact; ResentContactsPreset uses it so that an empty recent list still yields a
 * composite with one member.
 */
package norvivex.plugins.chat2.contact.restriction;

import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.restriction.Restriction;

public class ImpossibleContactRestriction implements Restriction<Contact> {

    @Override
    public boolean validate(Contact contact) {
        return false;
    }
}
