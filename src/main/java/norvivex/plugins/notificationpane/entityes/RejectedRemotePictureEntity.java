/*
 * Stores only the actor name for the rejected request described below, set once in the
 * constructor.
 */
package norvivex.plugins.notificationpane.entityes;

/**
 * Отвергнутый видеозапрос c кам (входящий)
 */
public class RejectedRemotePictureEntity extends BaseNotifyEntity {

    private final String actor;

    public RejectedRemotePictureEntity(String actor) {
        this.actor = actor;
    }

    public String getActor() {
        return actor;
    }
}
