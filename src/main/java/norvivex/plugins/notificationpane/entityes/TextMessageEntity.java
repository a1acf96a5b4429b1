/*
 * Snapshot of a text message for a notification pane: sender name and id, channel, text and
 * contact type, all final.
 */
package norvivex.plugins.notificationpane.entityes;

import norvivex.plugins.chat2.contact.ContactType;

public class TextMessageEntity extends BaseNotifyEntity {

    private final String name;
    private final String channel;
    private final int senderId;
    private final String text;
    private final ContactType type;

    /**
     * The constructor takes text before senderId, which differs from the field order, so
     * positional arguments must follow this parameter list.
     */
    public TextMessageEntity(String name, String channel, String text, int senderId, ContactType type) {

        this.name = name;
        this.channel = channel;
        this.text = text;
        this.senderId = senderId;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public String getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }

    public int getSenderId() {
        return senderId;
    }

    public ContactType getType() {
        return type;
    }
}
