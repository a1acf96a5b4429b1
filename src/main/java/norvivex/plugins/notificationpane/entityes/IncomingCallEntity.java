/*
 * Holds the caller's actor name and whether the call is direct, both fixed when the entity is
 * built.
 */
package norvivex.plugins.notificationpane.entityes;

public class IncomingCallEntity extends BaseNotifyEntity {

    private final String actor;
    private final boolean isDirect;

    public IncomingCallEntity(String actor, boolean isDirect) {
        this.actor = actor;
        this.isDirect = isDirect;
    }

    public String getActor() {
        return actor;
    }

    public boolean isDirect() {
        return isDirect;
    }
}
