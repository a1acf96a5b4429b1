/*
 * Pairs an actor name with an isListening flag, so one type can report either state; both values
 * are final.
 */
package norvivex.plugins.notificationpane.entityes;

public class RemoteListeningEntity extends BaseNotifyEntity {
    private final String actor;

    private final boolean isListening;

    public RemoteListeningEntity(String actor, boolean isListening) {
        this.actor = actor;
        this.isListening = isListening;
    }

    public String getActor() {
        return actor;
    }

    public boolean isListening() {
        return isListening;
    }
}
