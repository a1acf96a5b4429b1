package norvivex.plugins.chat2.contact.comparator;

import java.util.Comparator;

import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.message.MessageManager;

/**
 * The contact with the latest message first; contacts with the same date keep the default order.
 * The dates are read from the message manager on every comparison.
 */
public class ResentContactsComparator implements Comparator<Contact> {

    private final MessageManager messageManager;

    private final Comparator<Contact> defaultComparator = new DefaultContactsComparator();

    public ResentContactsComparator(MessageManager messageManager) {
        this.messageManager = messageManager;
    }

    @Override
    public int compare(Contact first, Contact second) {
        int result = messageManager.getLastMessageDate(second).compareTo(messageManager.getLastMessageDate(first));
        return result != 0 ? result : defaultComparator.compare(first, second);
    }
}
