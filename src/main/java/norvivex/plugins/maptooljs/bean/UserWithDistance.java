package norvivex.plugins.maptooljs.bean;

import norvivex.model.User;

/**
 * A user found by a map search, with the distance in meters from the search center.
 */
public class UserWithDistance {
    private final User user;
    private final double distance;

    public UserWithDistance(User user, double distance) {
        this.user = user;
        this.distance = distance;
    }

    public User getUser() {
        return user;
    }

    public double getDistance() {
        return distance;
    }
}
