/*
 * Stores only an actor name for this incoming notification, fixed when the entity is built.
 */
package norvivex.plugins.notificationpane.entityes;

public class PtvMIncomingEntity extends BaseNotifyEntity {
    private final String actor;

    public PtvMIncomingEntity(String actor) {
        this.actor = actor;
    }

    public String getActor() {
        return actor;
    }
}
