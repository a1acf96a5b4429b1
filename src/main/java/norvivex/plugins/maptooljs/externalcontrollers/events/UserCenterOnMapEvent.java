/*
 * Immutable event carrying a single user id, read with getUserId.
 */
package norvivex.plugins.maptooljs.externalcontrollers.events;

public class UserCenterOnMapEvent {
    private final int userId;

    public UserCenterOnMapEvent(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }


}
