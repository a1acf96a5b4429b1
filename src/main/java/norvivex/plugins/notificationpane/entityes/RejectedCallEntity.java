/*
 * Names the user whose call was rejected; the video variant extends this class.
 */
package norvivex.plugins.notificationpane.entityes;

public class RejectedCallEntity extends BaseNotifyEntity {
    private final String userName;

    public String getUserName() {
        return userName;
    }

    public RejectedCallEntity(String userName) {
        this.userName = userName;
    }
}
