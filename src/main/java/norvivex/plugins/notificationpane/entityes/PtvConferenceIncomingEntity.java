/*
 * Carries a single value, the actor name, which is fixed at construction and never changed.
 */
package norvivex.plugins.notificationpane.entityes;

/**
 * Входящий видеовызов с сервера конференций
 */
public class PtvConferenceIncomingEntity extends BaseNotifyEntity {
    private final String actor;

    public PtvConferenceIncomingEntity(String actor) {
        this.actor = actor;
    }

    public String getActor() {
        return actor;
    }
}
