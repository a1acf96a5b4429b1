/*
 * Wraps an array of RedmineGroup in field groups, fixed at construction and returned as stored.
 */
package norvivex.plugins.ofsV3.redmine.bean;

public class RedmineGroupList extends RedmineAbstractModel {
    private final RedmineGroup[] groups;

    public RedmineGroupList(RedmineGroup[] groups) {
        this.groups = groups;
    }

    public RedmineGroup[] getGroups() {
        return groups;
    }
}
