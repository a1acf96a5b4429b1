/*
 * Same shape as the audio rejection: a user name and a busy flag. Here the flag is not final,
 * though only the constructor sets it.
 */
package norvivex.plugins.notificationpane.entityes;

public class RemoteRejectVideoEntity extends BaseNotifyEntity{
    private final String userName;
    private boolean isBusy;

    public String getUserName() {
        return userName;
    }

    public boolean isBusy() {
        return isBusy;
    }

    public RemoteRejectVideoEntity(String userName, boolean isBusy) {
        this.userName = userName;
        this.isBusy = isBusy;
    }
}
