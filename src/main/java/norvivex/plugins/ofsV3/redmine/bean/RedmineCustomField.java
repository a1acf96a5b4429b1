/*
 * Custom field definition and value, built with only an id and a value. The other attributes have
 * no setters and stay unset unless filled reflectively. The nested list class wraps an array of
 * these in custom_fields.
 */
package norvivex.plugins.ofsV3.redmine.bean;

public class RedmineCustomField {
    /**
     * id is final, so the constructor is its only source; value is the one field that can change
     * afterwards, through setValue.
     */
    private final Long id;
    private String name;
    private String value;
    private String customized_type;
    private String field_format;
    private String regexp;
    private String default_value;
    private String visible;
    private String[] possible_values;
    private IdName[] trackers;
    private IdName[] roles;
    private IdName project;
    /**
     * Primitive int, so it reads 0 rather than null when never set.
     */
    private int server_id;

    public RedmineCustomField(Long id, String value) {
        this.id = id;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCustomizedType() {
        return customized_type;
    }

    public String getFieldFormat() {
        return field_format;
    }

    public String getRegexp() {
        return regexp;
    }

    public String getDefaultValue() {
        return default_value;
    }

    public String getVisible() {
        return visible;
    }

    public String[] getPossibleValues() {
        return possible_values;
    }

    public IdName[] getTrackers() {
        return trackers;
    }

    public IdName[] getRoles() {
        return roles;
    }

    public IdName getProject() {
        return project;
    }

    public int getServerId() {
        return server_id;
    }

    public static class RedmineCustomFieldList extends RedmineAbstractModel {
        private RedmineCustomField[] custom_fields;

        public RedmineCustomField[] getCustomFields() {
            return custom_fields;
        }

        /**
         * Replaces the array reference; the array is stored as passed, not copied.
         */
        public void setCustomFields(RedmineCustomField[] customFields) {
            this.custom_fields = customFields;
        }
    }
}
