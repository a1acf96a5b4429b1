/*
 * Restriction that keeps only the messages belonging to the conversation between the current
 * contact and a selected contact.
 */
package norvivex.plugins.chat2.message.restriction;

import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.message.Message;
import norvivex.plugins.chat2.restriction.Restriction;

public class SelectedContactMessagesRestriction implements Restriction<Message> {

    private final Contact currentContact;
    private final Contact selectedContact;

    public SelectedContactMessagesRestriction(final Contact currentContact, final Contact selectedContact) {
        this.currentContact = currentContact;
        this.selectedContact = selectedContact;
    }

    @Override
    public boolean validate(final Message message) {
        final Contact sender = message.getSender();
        final Contact receiver = message.getReceiver();

        // For a USER the conversation runs both ways: messages from the current contact to the
        // selected one, and messages from the selected one back.
        if (this.selectedContact.getType() == ContactType.USER) {
            final boolean outputForCurrentContact = sender.equals(this.currentContact) &&
                    receiver.equals(this.selectedContact);
            final boolean inputForCurrentContact = sender.equals(this.selectedContact) &&
                    receiver.equals(this.currentContact);
            return outputForCurrentContact || inputForCurrentContact;
        } else if (this.selectedContact.getType() == ContactType.CHANNEL) {
            return receiver.equals(this.selectedContact);
        }

        // Any other contact type rejects every message.
        return false;
    }
}
