/*
 * Issue model that carries nested id-name objects (tracker, status, priority, author, assignee)
 * alongside flat numeric *_id fields. It also holds custom fields, watchers, attachments, uploads
 * and journals. Annotations mark which values go to which CSV column and which filter type and
 * comparisons each field supports; they are kept at run time so reflection can read them.
 * trimBeforeUpdate clears journals and timestamps before an issue is sent back. The nested classes
 * wrap either one issue or a page of issues with total, offset and limit.
 */
package norvivex.plugins.ofsV3.redmine.bean;

import java.util.Date;

public class RedmineIssue extends RedmineAbstractModel {
    /**
     * Goes to CSV column 0, and can be filtered by exact id or by an id range through IS,
     * GREATEROREQUAL and LESSOREQUAL.
     */
    @CSVField(name = "Issue #", column = 0)
    @IssueFilterField(
            fieldType = IssueFilterField.FilterType.ID,
            fieldCompareType = { IssueFilterField.FilterCompareType.IS, IssueFilterField.FilterCompareType.GREATEROREQUAL,
                    IssueFilterField.FilterCompareType.LESSOREQUAL }
    )
    private Long id;
    /**
     * Has no CSV or filter annotation, so project is neither exported nor offered as a filter.
     * Unlike tracker, status and priority, it has a setter.
     */
    private IdName project;
    /**
     * The nested tracker has only a getter; the settable tracker number is tracker_id. CSV type
     * TRACKER marks this column's value as a tracker.
     */
    @CSVField(name = "Tracker", column = 1, type = CSVField.CSVMapType.TRACKER)
    @IssueFilterField(
            fieldType = IssueFilterField.FilterType.TRACKER,
            fieldCompareType = { IssueFilterField.FilterCompareType.CONTAINSIN,
                    IssueFilterField.FilterCompareType.DOESNOTCONTAINSIN }
    )
    private IdName tracker;
    /**
     * Column numbers do not follow declaration order (Status 3, Priority 5, Subject 7, Assignee
     * 9), so walking the fields in order does not give column order.
     */
    @CSVField(name = "Status", column = 3, type = CSVField.CSVMapType.STATUS)
    @IssueFilterField(
            fieldType = IssueFilterField.FilterType.STATUS,
            fieldCompareType = { IssueFilterField.FilterCompareType.CONTAINSIN,
                    IssueFilterField.FilterCompareType.DOESNOTCONTAINSIN }
    )
    private IdName status;
    @CSVField(name = "Priority", column = 5, type = CSVField.CSVMapType.PRIORITY)
    @IssueFilterField(
            fieldType = IssueFilterField.FilterType.PRIORITY,
            fieldCompareType = { IssueFilterField.FilterCompareType.CONTAINSIN,
                    IssueFilterField.FilterCompareType.DOESNOTCONTAINSIN }
    )
    private IdName priority;
    /**
     * author can be filtered as CREATOR but has no CSV column.
     */
    @IssueFilterField(
            fieldType = IssueFilterField.FilterType.CREATOR,
            fieldCompareType = { IssueFilterField.FilterCompareType.CONTAINSIN,
                    IssueFilterField.FilterCompareType.DOESNOTCONTAINSIN }
    )
    private IdName author;
    @CSVField(name = "Assignee", column = 9, type = CSVField.CSVMapType.ASSIGNEE)
    @IssueFilterField(
            fieldType = IssueFilterField.FilterType.ASSIGNEE,
            fieldCompareType = { IssueFilterField.FilterCompareType.CONTAINSIN,
                    IssueFilterField.FilterCompareType.DOESNOTCONTAINSIN }
    )
    private IdName assigned_to;
    @CSVField(name = "AssigneeGroup", column = 7, type = CSVField.CSVMapType.ASSIGNEE)
    @IssueFilterField(
            fieldType = IssueFilterField.FilterType.ASSIGNEE,
            fieldCompareType = { IssueFilterField.FilterCompareType.CONTAINSIN,
                    IssueFilterField.FilterCompareType.DOESNOTCONTAINSIN }
    )
    private IdName assigned_to_group;
    /**
     * Subject uses the text comparisons CONTAINS and DOSNOTCONTAIN, not the list comparisons used
     * by the id-name fields.
     */
    @CSVField(name = "Subject", column = 7)
    @IssueFilterField(
            fieldType = IssueFilterField.FilterType.SUBJECT,
            fieldCompareType = { IssueFilterField.FilterCompareType.CONTAINS,
                    IssueFilterField.FilterCompareType.DOSNOTCONTAIN }
    )
    private String subject;
    @CSVField(name = "Description", column = 8)
    private String description;
    /**
     * start_date and due_date are plain strings with getters only and no annotations, so they are
     * neither exported nor filterable.
     */
    private String start_date;
    private String due_date;
    /**
     * done_ratio accepts six comparisons, the most of any field here, including the numeric range
     * bounds.
     */
    @CSVField(name = "Done", column = 13)
    @IssueFilterField(
            fieldType = IssueFilterField.FilterType.DONE,
            fieldCompareType = { IssueFilterField.FilterCompareType.IS, IssueFilterField.FilterCompareType.ISNOT,
                    IssueFilterField.FilterCompareType.CONTAINS, IssueFilterField.FilterCompareType.DOSNOTCONTAIN,
                    IssueFilterField.FilterCompareType.GREATEROREQUAL, IssueFilterField.FilterCompareType.LESSOREQUAL }
    )
    private Long done_ratio;
    /**
     * Hour totals are boxed Float, so absent values read as null rather than 0.
     */
    private Float spent_hours;
    private Float estimated_hours;
    /**
     * Created and updated timestamps allow only range bounds, GREATEROREQUAL and LESSOREQUAL.
     */
    @CSVField(name = "Created", column = 11)
    @IssueFilterField(
            fieldType = IssueFilterField.FilterType.CREATED,
            fieldCompareType = { IssueFilterField.FilterCompareType.GREATEROREQUAL,
                    IssueFilterField.FilterCompareType.LESSOREQUAL }
    )
    private Date created_on;
    @IssueFilterField(
            fieldType = IssueFilterField.FilterType.UPDATED,
            fieldCompareType = { IssueFilterField.FilterCompareType.GREATEROREQUAL,
                    IssueFilterField.FilterCompareType.LESSOREQUAL }
    )
    @CSVField(name = "Updated", column = 12)
    private Date updated_on;
    /**
     * Flat numeric ids that sit beside the nested objects above. The writable ones have setters,
     * while category_id and fixed_version_id have getters only.
     */
    private Long project_id;
    private Long tracker_id;
    private Long status_id;
    private Long priority_id;
    private Long category_id;
    private Long fixed_version_id;
    private Long assigned_to_id;
    private Long assigned_to_group_id;

    /**
     * The parent filter offers only the emptiness checks ISEMPTY and ISNOTEMPTY, so it separates
     * issues with and without a parent rather than matching a parent id.
     */
    @IssueFilterField(
            fieldType = IssueFilterField.FilterType.PARENT,
            fieldCompareType = { IssueFilterField.FilterCompareType.ISEMPTY,
                    IssueFilterField.FilterCompareType.ISNOTEMPTY }
    )
    private Long parent_issue_id;
    /**
     * Custom fields take CSV column 14 as a single array value.
     */
    @CSVField(name = "CustomFields", column = 14)
    private RedmineCustomField[] custom_fields;
    /**
     * Watcher ids, attachments, uploads and journals carry no annotations; uploads and journals
     * have getters only.
     */
    private Long[] watcher_user_ids;
    private RedmineAttachments[] attachments;
    private RedmineAttachments[] uploads;
    private RedmineJournal[] journals;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public IdName getProject() {
        return project;
    }

    public void setProject(IdName project) {
        this.project = project;
    }

    public IdName getTracker() {
        return tracker;
    }

    public IdName getStatus() {
        return status;
    }

    public IdName getPriority() {
        return priority;
    }

    public IdName getAuthor() {
        return author;
    }

    public void setAuthor(IdName author) {
        this.author = author;
    }

    public IdName getAssignedTo() {
        return assigned_to;
    }

    public void setAssignedTo(IdName assigned_to) {
        this.assigned_to = assigned_to;
    }

    public IdName getAssignedToGroup() {
        return assigned_to_group;
    }

    /**
     * Sets assigned_to_group; the parameter is named assigned_to but writes the group field.
     */
    public void setAssignedToGroup(IdName assigned_to) {
        this.assigned_to_group = assigned_to;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartDate() {
        return start_date;
    }

    public String getDueDate() {
        return due_date;
    }

    public Long getDoneRatio() {
        return done_ratio;
    }

    public void setDoneRatio(Long done_ratio) {
        this.done_ratio = done_ratio;
    }

    public Float getSpentHours() {
        return spent_hours;
    }

    public Float getEstimatedHours() {
        return estimated_hours;
    }

    public Date getCreatedOn() {
        return created_on;
    }

    public Date getUpdatedOn() {
        return updated_on;
    }

    public Long getProjectId() {
        return project_id;
    }

    public void setProjectId(Long project_id) {
        this.project_id = project_id;
    }

    public Long getTrackerId() {
        return tracker_id;
    }

    public void setTrackerId(Long tracker_id) {
        this.tracker_id = tracker_id;
    }

    public Long getStatusId() {
        return status_id;
    }

    public void setStatusId(Long status_id) {
        this.status_id = status_id;
    }

    public Long getPriorityId() {
        return priority_id;
    }

    public void setPriorityId(Long priority_id) {
        this.priority_id = priority_id;
    }

    public Long getCategoryId() {
        return category_id;
    }

    public Long getFixedVersionId() {
        return fixed_version_id;
    }

    public Long getAssignedToId() {
        return assigned_to_id;
    }

    public void setAssignedToId(Long assigned_to_id) {
        this.assigned_to_id = assigned_to_id;
    }

    public Long getAssignedToGroupId() {
        return assigned_to_group_id;
    }

    public void setAssignedToGroupId(Long assigned_to_group_id) {
        this.assigned_to_group_id = assigned_to_group_id;
    }

    public Long getParentIssueId() {
        return parent_issue_id;
    }

    public void setParentIssueId(Long parent_issue_id) {
        this.parent_issue_id = parent_issue_id;
    }

    public RedmineCustomField[] getCustomFields() {
        return custom_fields;
    }

    public void setCustomFields(RedmineCustomField[] custom_fields) {
        this.custom_fields = custom_fields;
    }

    public Long[] getWatcherUserIds() {
        return watcher_user_ids;
    }

    public void setWatcherUserIds(Long[] watcher_user_ids) {
        this.watcher_user_ids = watcher_user_ids;
    }

    public RedmineAttachments[] getAttachments() {
        return attachments;
    }

    public void setAttachments(RedmineAttachments[] attachments) {
        this.attachments = attachments;
    }

    public RedmineAttachments[] getUploads() {
        return uploads;
    }

    public RedmineJournal[] getJournals() {
        return journals;
    }

    /**
     * A saved issue prints as # plus its id, so 42 gives "#42". An unsaved one prints "New issue -
     * " plus its subject, and a null subject gives "New issue - null".
     */
    @Override
    public String toString() {
        return id != null ? "#" + id.toString() : ("New issue - " + subject);
    }

    /**
     * Clears journals and both timestamps in place and leaves every other field as is. The cleared
     * values cannot be recovered from this object, so read them before calling.
     */
    public void trimBeforeUpdate() {
        journals = null;
        created_on = null;
        updated_on = null;
    }

    /**
     * Wraps one issue; the no-argument constructor leaves it null so it can be filled
     * reflectively.
     */
    public static class RedmineIssueSingle extends RedmineAbstractModel {
        private RedmineIssue issue;

        public RedmineIssueSingle() {
        }

        public RedmineIssueSingle(RedmineIssue issue) {
            this.issue = issue;
        }

        public RedmineIssue getIssue() {
            return issue;
        }
    }

    /**
     * One page of issues. total_count, offset and limit have no setters and stay null unless
     * filled reflectively.
     */
    public static class RedmineIssueList extends RedmineAbstractModel {
        private final RedmineIssue[] issues;
        private Long total_count;
        private Long offset;
        private Long limit;

        public RedmineIssueList(RedmineIssue[] issues) {
            this.issues = issues;
        }

        public RedmineIssue[] getIssues() {
            return issues;
        }

        public Long getTotalCount() {
            return total_count;
        }

        public Long getOffset() {
            return offset;
        }

        public Long getLimit() {
            return limit;
        }
    }

}
