package norvivex.plugins.chat2.contact.comparator;

import java.util.Comparator;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;

/**
 * Channels first, then users; within a type by name ignoring case (a null name counts as empty),
 * then by id.
 */
public class DefaultContactsComparator implements Comparator<Contact> {

    @Override
    public int compare(Contact first, Contact second) {
        int result = Boolean.compare(first.getType() != ContactType.CHANNEL, second.getType() != ContactType.CHANNEL);
        if (result == 0) {
            result = StringUtils.defaultString(first.getName())
                    .compareToIgnoreCase(StringUtils.defaultString(second.getName()));
        }
        return result != 0 ? result : Integer.compare(first.getId(), second.getId());
    }
}
