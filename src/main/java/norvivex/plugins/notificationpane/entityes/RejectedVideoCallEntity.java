/*
 * Same user-name payload as the rejected call; only its type tells it apart.
 */
package norvivex.plugins.notificationpane.entityes;

public class RejectedVideoCallEntity extends RejectedCallEntity{
    public RejectedVideoCallEntity(String userName) {
        super(userName);
    }
}
