/*
 * Matches the logged-in user's own contact, or, with inverse set, every other contact.
 */
package norvivex.plugins.chat2.contact.restriction;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.restriction.Restriction;

public class CurrentContactRestriction implements Restriction<Contact> {

    private final boolean inverse;

    public CurrentContactRestriction(boolean inverse) {
        this.inverse = inverse;
    }

    @Override
    public boolean validate(Contact contact) {
        boolean isCurrentContact = false;

        User user = Globals.SERVICE.getUserManager().getCurrentUser();
        if (user != null) {
            // Both type USER and an equal id are required, so a channel that shares the user's id
            // is not the current contact.
            isCurrentContact = contact.getId() == user.getId() && contact.getType() == ContactType.USER;
        }

        // Exclusive or with inverse; with no current user, isCurrentContact stays false and
        // inverse alone decides the result.
        return inverse != isCurrentContact;
    }
}
