package norvivex.plugins.ofsV3.model;

import java.util.List;

/**
 * Issue notification sent by the server: the ids of the issues concerned and, for an update, the
 * fields that changed with their new values.
 */
public class IssueNotify {
    private List<Long> id;
    private List<NotifyField> notify_fields;

    public List<Long> getId() {
        return id;
    }

    public List<NotifyField> getNotifyFields() {
        return notify_fields;
    }

    public static class NotifyField {
        private String field_name;
        private String value;

        public String getFieldName() {
            return field_name;
        }

        public String getValue() {
            return value;
        }
    }
}
