/*
 * Wraps one user id, fixed at construction, that names the user for a group removal.
 */
package norvivex.plugins.ofsV3.redmine.bean;

public class RedmineGroupDelete extends RedmineAbstractModel {
    private final Long user_id;

    public RedmineGroupDelete(Long user_id) {
        this.user_id = user_id;
    }

    public Long getUserId() {
        return user_id;
    }
}
