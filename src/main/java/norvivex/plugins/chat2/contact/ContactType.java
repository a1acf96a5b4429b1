package norvivex.plugins.chat2.contact;

/**
 * What a chat contact stands for: a user (individual messages) or a channel (group messages).
 */
public enum ContactType {
    USER,
    CHANNEL
}
