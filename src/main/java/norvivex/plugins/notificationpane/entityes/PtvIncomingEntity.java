/*
 * Holds just the actor name for this incoming notification, set once in the constructor.
 */
package norvivex.plugins.notificationpane.entityes;

public class PtvIncomingEntity extends BaseNotifyEntity {

    private final String actor;

    public PtvIncomingEntity(String actor) {
        this.actor = actor;
    }

    public String getActor() {
        return actor;
    }
}
