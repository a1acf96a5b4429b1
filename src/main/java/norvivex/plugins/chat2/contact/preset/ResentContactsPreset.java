/*
 * Preset that shows only contacts with a recorded last message date, ordered by a
 * ResentContactsComparator built on the message manager. Membership is not cached. Each
 * getRestriction call takes a snapshot of the provider's contacts and keeps those whose last
 * message date is not the epoch. It then wraps one ContactRestriction per kept contact in a
 * composite joined by RestrictionType.OR.
 */
package norvivex.plugins.chat2.contact.preset;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import norvivex.plugins.chat2.ChatGlobals;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactsProvider;
import norvivex.plugins.chat2.contact.comparator.ResentContactsComparator;
import norvivex.plugins.chat2.contact.restriction.ContactRestriction;
import norvivex.plugins.chat2.contact.restriction.ImpossibleContactRestriction;
import norvivex.plugins.chat2.message.MessageManager;
import norvivex.plugins.chat2.restriction.CompositeRestriction;
import norvivex.plugins.chat2.restriction.Restriction;
import norvivex.plugins.chat2.restriction.RestrictionType;

public class ResentContactsPreset extends ContactsPreset {

    public static final String ID = "resent_contacts_restriction_preset";

    private final MessageManager messageManager;

    private final ContactsProvider contactsProvider;

    public ResentContactsPreset(MessageManager messageManager, ContactsProvider contactsProvider) {
        this.messageManager = messageManager;
        this.contactsProvider = contactsProvider;
    }

    @Override
    public Restriction<Contact> getRestriction() {
        // Built fresh on each call, so a restriction obtained earlier does not include contacts
        // that receive messages afterwards.
        List<Restriction<Contact>> restrictions = getSubRestrictions();

        // With no recent contacts the composite still gets one member, and that member rejects
        // every contact, so the preset shows nothing.
        if (restrictions.size() == 0) {
            restrictions.add(new ImpossibleContactRestriction());
        }

        return new CompositeRestriction<>(restrictions, RestrictionType.OR, false);
    }

    @Override
    public Comparator<Contact> getComparator() {
        return new ResentContactsComparator(messageManager);
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public String getName() {
        return ChatGlobals.BUNDLE.getString("recent");
    }

    private List<Restriction<Contact>> getSubRestrictions() {
        List<Restriction<Contact>> subRestrictions = new ArrayList<>();

        // Copies the provider's contacts before iterating, so the loop walks a fixed snapshot.
        List<Contact> contacts = new ArrayList<>(contactsProvider.getContacts());

        contacts.forEach(contact -> {
            Date lastMessageDate = messageManager.getLastMessageDate(contact);
            // A last message date equal to new Date(0), the epoch, counts as no messages, so that
            // contact is left out.
            if (!lastMessageDate.equals(new Date(0))) {
                subRestrictions.add(new ContactRestriction(contact));
            }
        });

        return subRestrictions;
    }
}
