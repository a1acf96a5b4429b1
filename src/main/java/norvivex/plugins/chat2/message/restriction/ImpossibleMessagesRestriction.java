/*
 * Message restriction that rejects every message, so a filter built on it matches nothing.
 */
package norvivex.plugins.chat2.message.restriction;

import norvivex.plugins.chat2.message.Message;
import norvivex.plugins.chat2.restriction.Restriction;

public class ImpossibleMessagesRestriction implements Restriction<Message> {

    @Override
    public boolean validate(final Message message) {
        return false;
    }
}
