/*
 * Wraps one RedmineGroup, set at construction.
 */
package norvivex.plugins.ofsV3.redmine.bean;

public class RedmineGroupSingle extends RedmineAbstractModel {
    private final RedmineGroup group;
    /**
     * Has no setter, so it stays null unless filled reflectively.
     */
    private Long[] users_ids;

    public RedmineGroupSingle(RedmineGroup group) {
        this.group = group;
    }

    public RedmineGroup getRedmineGroup() {
        return group;
    }

    public Long[] getUserIds() {
        return users_ids;
    }
}
