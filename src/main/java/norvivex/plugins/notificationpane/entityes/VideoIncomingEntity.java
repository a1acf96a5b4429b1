/*
 * Holds only the actor name of this incoming notification, fixed at construction.
 */
package norvivex.plugins.notificationpane.entityes;

public class VideoIncomingEntity extends BaseNotifyEntity {
    private final String actor;

    public VideoIncomingEntity(String actor) {
        this.actor = actor;
    }

    public String getActor() {
        return actor;
    }
}
