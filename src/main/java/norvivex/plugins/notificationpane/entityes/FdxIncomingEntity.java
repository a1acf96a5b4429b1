/*
 * Holds only the actor name for this incoming notification, fixed at construction.
 */
package norvivex.plugins.notificationpane.entityes;

public class FdxIncomingEntity extends BaseNotifyEntity {

    private final String actor;

    public FdxIncomingEntity(String actor) {
        this.actor = actor;
    }

    public String getActor() {
        return actor;
    }
}
