/*
 * Holds the name of the user who rejected the request and a busy flag, both final and set by the
 * constructor.
 */
package norvivex.plugins.notificationpane.entityes;

public class RemoteRejectAudioEntity extends BaseNotifyEntity {
    private final String userName;
    private final boolean isBusy;

    public String getUserName() {
        return userName;
    }

    public boolean isBusy() {
        return isBusy;
    }

    public RemoteRejectAudioEntity(String userName, boolean isBusy) {
        this.userName = userName;
        this.isBusy = isBusy;
    }
}
