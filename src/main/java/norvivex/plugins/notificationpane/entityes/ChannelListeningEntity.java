/*
 * Holds a title plus users and channels for one notification. Each value is passed as a single
 * string, not a list, and is fixed at construction.
 */
package norvivex.plugins.notificationpane.entityes;

public class ChannelListeningEntity extends BaseNotifyEntity {

    private final String title;
    private final String users;

    private final String channels;

    public ChannelListeningEntity(String title, String users, String channels) {

        this.title = title;
        this.users = users;
        this.channels = channels;
    }

    public String getTitle() {
        return title;
    }

    public String getUsers() {
        return users;
    }

    public String getChannels() {
        return channels;
    }
}
