/*
 * Carries no data; its type alone identifies the notification.
 */
package norvivex.plugins.notificationpane.entityes;

/**
 * Видеозапрос виделей (входящий)
 */
public class RemotePictureEntity extends BaseNotifyEntity {

    public RemotePictureEntity() {
    }
}
