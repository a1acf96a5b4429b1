package norvivex.plugins.notificationpane.entityes;

/**
 * Текст уведолмения. Появление вкладки пропущенные вызовы
 * При этом нужно понимать, онлайн или офлайн пропущенный
 */
public class MissedCallsEntity extends BaseNotifyEntity {

    /**
     * Package-private, so classes in this package can change it after construction.
     */
    boolean isOfflineMissedCalls;

    public MissedCallsEntity(boolean offline) {
        this.isOfflineMissedCalls = offline;
    }

    public boolean isOfflineMissedCalls() {
        return isOfflineMissedCalls;
    }
}
