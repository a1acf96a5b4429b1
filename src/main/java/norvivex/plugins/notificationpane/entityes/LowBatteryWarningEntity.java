/*
 * Names the user a low-battery warning concerns; only the constructor sets it.
 */
package norvivex.plugins.notificationpane.entityes;

public class LowBatteryWarningEntity extends BaseNotifyEntity {
    private String userName;

    public String getUserName() {
        return userName;
    }

    public LowBatteryWarningEntity(String user) {
        this.userName = user;
    }
}
