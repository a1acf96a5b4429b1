/*
 * Wraps an issue together with the kind of change that raised the notification and optional update
 * text. The change kind carries a string key that getLocaleString returns.
 */
package norvivex.plugins.notificationpane.entityes;

import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;

public class IssueEntity extends BaseNotifyEntity {

    private final RedmineIssue issue;
    private final IssueEventType type;
    private final String updateText;

    /**
     * This two-argument form sets updateText to null, so code reading getUpdateText must handle
     * null.
     */
    public IssueEntity(RedmineIssue issue, IssueEventType type) {
        this.issue = issue;
        this.type = type;
        this.updateText = null;
    }

    public IssueEntity(RedmineIssue issue, IssueEventType type, String updateText) {
        this.issue = issue;
        this.type = type;
        this.updateText = updateText;
    }

    public RedmineIssue getIssue() {
        return issue;
    }

    public IssueEventType getType() {
        return type;
    }

    public String getUpdateText() {
        return updateText;
    }

    /**
     * Each constant stores a fixed key string returned by getLocaleString. Changing a key changes
     * what any lookup that uses it finds.
     */
    public enum IssueEventType {
        CREATE_NEW_ISSUE("notify_issue_new_created"),
        CREATE_NEW_ISSUE_BROADCAST("notify_issue_new_created_broadcast"),
        EDIT_EXIST_ISSUE("notify_issue_edit"),
        EDIT_EXIST_ISSUE_BROADCAST("notify_issue_edit_broad_cast"),
        REMOVE_ISSUE_BROADCAST("notify_issue_removed");

        private final String localeString;

        IssueEventType(String localeString) {
            this.localeString = localeString;
        }

        public String getLocaleString() {
            return localeString;
        }
    }
}
