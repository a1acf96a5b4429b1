/*
 * Holds an actor name and an isListening flag, like the remote listening payload; both are fixed
 * at construction.
 */
package norvivex.plugins.notificationpane.entityes;

public class RemoteVideoEntity extends BaseNotifyEntity {
    private final String actor;

    private final boolean isListening;

    public RemoteVideoEntity(String actor, boolean isListening) {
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
