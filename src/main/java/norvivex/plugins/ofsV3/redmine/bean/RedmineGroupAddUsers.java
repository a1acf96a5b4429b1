/*
 * Wraps user ids for a group; there is no getter, so only reflection reads them.
 */
package norvivex.plugins.ofsV3.redmine.bean;

public class RedmineGroupAddUsers extends RedmineAbstractModel {
    private final Long[] user_ids;

    public RedmineGroupAddUsers(Long[] user_ids) {
        this.user_ids = user_ids;
    }
}
