/*
 * Base for contact list presets: each supplies a restriction that decides which contacts pass, a
 * comparator that orders them, a display name and an id.
 */
package norvivex.plugins.chat2.contact.preset;

import java.util.Comparator;

import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.restriction.Restriction;

public abstract class ContactsPreset {

    public abstract Restriction<Contact> getRestriction();

    public abstract Comparator<Contact> getComparator();

    public abstract String getName();

    public abstract String getId();

    /**
     * Returns the display name, so any text built from toString shows the preset's name.
     */
    @Override
    public String toString() {
        return getName();
    }
}
