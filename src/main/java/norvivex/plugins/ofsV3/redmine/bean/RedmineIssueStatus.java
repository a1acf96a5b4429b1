package norvivex.plugins.ofsV3.redmine.bean;

/**
 * An issue status; color is the CSS color the issue table uses for rows in this status.
 */
public class RedmineIssueStatus {
    private Long id;
    private String name;
    private String color;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    @Override
    public String toString() {
        // Shown in lists; a null name prints as "null".
        return name;
    }

    /**
     * Wraps the "issue_statuses" array of a list response.
     */
    public static class RedmineIssueStatuses extends RedmineAbstractModel {
        private RedmineIssueStatus[] issue_statuses;

        public RedmineIssueStatus[] getIssueStatuses() {
            return issue_statuses;
        }
    }
}
