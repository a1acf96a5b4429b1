package norvivex.plugins.chat2.contact.comparator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.message.MessageManager;

class ContactOrderingTest {

    private final Contact dispatch = contact(ContactType.CHANNEL, 9, "Dispatch");
    private final Contact alpha = contact(ContactType.CHANNEL, 8, "alpha");
    private final Contact bob = contact(ContactType.USER, 3, "bob");
    private final Contact alice = contact(ContactType.USER, 2, "Alice");
    private final Contact otherAlice = contact(ContactType.USER, 1, "alice");
    private final Contact unnamed = contact(ContactType.USER, 4, null);

    @Test
    void channelsComeFirstThenNamesIgnoringCaseThenIds() {
        List<Contact> contacts = new ArrayList<>(List.of(bob, dispatch, alice, unnamed, otherAlice, alpha));

        contacts.sort(new DefaultContactsComparator());

        assertEquals(List.of(alpha, dispatch, unnamed, otherAlice, alice, bob), contacts);
    }

    @Test
    void recentOrderPutsTheLatestConversationFirstAndKeepsTheDefaultOrderForTies() {
        Map<Contact, Date> lastMessageDates = Map.of(bob, new Date(2000), dispatch, new Date(5000));
        MessageManager messageManager = new MessageManager(null, null) {
            @Override
            public Date getLastMessageDate(Contact contact) {
                return lastMessageDates.getOrDefault(contact, new Date(0));
            }
        };
        List<Contact> contacts = new ArrayList<>(List.of(alice, bob, alpha, dispatch));

        contacts.sort(new ResentContactsComparator(messageManager));

        assertEquals(List.of(dispatch, bob, alpha, alice), contacts);
    }

    private static Contact contact(ContactType type, int id, String name) {
        Contact contact = new Contact();
        contact.setType(type);
        contact.setId(id);
        contact.setName(name);
        return contact;
    }
}
