/*
 * Wraps one RedmineUserCover in field user, fixed at construction and returned unchanged.
 */
package norvivex.plugins.ofsV3.redmine.bean;

public class RedmineUserSingle extends RedmineAbstractModel {
    private final RedmineUserCover user;

    public RedmineUserSingle(RedmineUserCover user) {
        this.user = user;
    }

    public RedmineUserCover getRedmineUser() {
        return user;
    }
}
