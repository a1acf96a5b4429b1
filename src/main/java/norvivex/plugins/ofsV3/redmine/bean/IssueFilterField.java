/*
 * Field annotation that says how an issue field may be filtered: which filter type it maps to and
 * which comparisons are offered. Each filter type pairs a short label with an issue field name,
 * and each comparison pairs a label with a command string. toString on a comparison returns its
 * label, so lists of comparisons display labels.
 */
package norvivex.plugins.ofsV3.redmine.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface IssueFilterField {
    public enum FilterType {
        /**
         * label is a short key for the filter; field is the matching issue field name, for example
         * STATUS maps to status_id and CREATOR to author_id.
         */
        ID("task_id", "id"), PARENT("parent", "parent_issue_id"), TRACKER("tracker", "tracker_id"),
        STATUS("status", "status_id"), PRIORITY("priority", "priority_id"), SUBJECT("subject", "subject"),
        CREATOR("creator", "author_id"), ASSIGNEE("assignee", "assigned_to_id"), CREATED("created", "created_on"),
        UPDATED("updated", "updated_on"), DONE("percdone", "done_ratio");

        private final String label;
        private final String field;

        private FilterType(String label, String field) {
            this.label = label;
            this.field = field;
        }

        public String getLabel() {
            return label;
        }

        public String getField() {
            return field;
        }
    }

    public enum FilterCompareType {
        IS("is", "eq"),
        ISNOT("is_not", "neq"),
        CONTAINS("contains", "ct"),
        DOSNOTCONTAIN("doesnt_contain", "nct"),
        CONTAINSIN("containsin", "in"),
        DOESNOTCONTAINSIN("doesnt_containsin", "nin"),
        /**
         * ISEMPTY reuses IS's eq and ISNOTEMPTY reuses ISNOT's neq, so only the label tells these
         * pairs apart.
         */
        ISEMPTY("is_empty", "eq"),
        ISNOTEMPTY("is_not_empty", "neq"),
        GREATEROREQUAL("greater_or_equal", "gte"),
        LESSOREQUAL("less_or_equal", "lte");

        private final String label;
        private final String command;

        private FilterCompareType(String label, String command) {
            this.label = label;
            this.command = command;
        }

        public String getLabel() {
            return label;
        }

        public String getCommand() {
            return command;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    // Empty by default, so a field annotated without comparisons offers none.
    FilterCompareType[] fieldCompareType() default {};

    // Has no default, so every use must name a filter type.
    FilterType fieldType();
}
