/*
 * Issue priority with an id, a name and a default flag, all unset until filled reflectively. The
 * nested list wraps an array in issue_priorities.
 */
package norvivex.plugins.ofsV3.redmine.bean;

public class RedmineIssuePriority {
    private Long id;
    private String name;
    private boolean is_default;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isDefault() {
        return is_default;
    }

    /**
     * Returns the name, so lists display it; the result is null when no name was set.
     */
    @Override
    public String toString() {
        return name;
    }

    public static class RedmineIssuePriorityList extends RedmineAbstractModel {
        private RedmineIssuePriority[] issue_priorities;

        public RedmineIssuePriority[] getIssuePriorities() {
            return issue_priorities;
        }
    }
}
