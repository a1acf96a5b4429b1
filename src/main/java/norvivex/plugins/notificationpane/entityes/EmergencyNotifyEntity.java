/*
 * Holds an emergency notification's user name, title, description and extra user info, all fixed
 * at construction.
 */
package norvivex.plugins.notificationpane.entityes;

public class EmergencyNotifyEntity extends BaseNotifyEntity {

    private final String userName;
    private final String title;
    private final String description;
    private final String advUserInfo;

    /**
     * Only the constructor sets this flag; it is not final, but no method here changes it.
     */
    private boolean isChannel;

    public boolean isChannel() {
        return isChannel;
    }

    public String getUserName() {
        return userName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAdvUserInfo() {
        return advUserInfo;
    }

    public EmergencyNotifyEntity(String userName, String title, String description, String advUserInfo, boolean isChannel) {
        this.description = description;
        this.title = title;
        this.userName = userName;
        this.isChannel = isChannel;
        this.advUserInfo = advUserInfo;
    }

}
