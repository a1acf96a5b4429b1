/*
 * Holds one monitored user, its monitoring type (null when none) and the screen areas of its
 * complete-audio and received-audio buttons, which the canvas view fills while painting and reads
 * for hit tests.
 */
package norvivex.plugins.favorite_ptt.view.workspace.user_monitoring;

import norvivex.model.User;
import norvivex.plugins.favorite_ptt.view.workspace.simple.RectangleEntity;
import norvivex.plugins.user_monitoring.data.UserMonitoringType;

public class UserMonitoringEntity {

    private User user;
    private UserMonitoringType type;
    /**
     * Both areas start at -1 and are changed in place with setBounds, since no setter replaces
     * them.
     */
    private RectangleEntity completeArea = new RectangleEntity(-1, -1, -1, -1);
    private RectangleEntity receivedArea = new RectangleEntity(-1, -1, -1, -1);

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public UserMonitoringType getType() {
        return type;
    }

    public void setType(UserMonitoringType monitoringType) {
        this.type = monitoringType;
    }

    public RectangleEntity getCompleteArea() {
        return completeArea;
    }


    public RectangleEntity getReceivedArea() {
        return receivedArea;
    }

}
