/*
 * Describes an event in a named zone for a user id, with a title and a message.
 */
package norvivex.plugins.notificationpane.entityes;

public class ZoneEventEntity extends BaseNotifyEntity {

    /**
     * These fields are package-private and not final, so other classes in this package can change
     * them after construction.
     */
    int userID;
    String zoneName;
    String message;
    String title;

    public int getUserID() {
        return userID;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }


    public ZoneEventEntity(String title, int userID, String zoneName, String message) {
        this.title = title;
        this.userID = userID;
        this.zoneName = zoneName;
        this.message = message;
    }

}
