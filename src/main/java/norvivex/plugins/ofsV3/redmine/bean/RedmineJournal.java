package norvivex.plugins.ofsV3.redmine.bean;

import java.util.Date;

/**
 * One history entry of an issue: who changed it when, the note written and the field changes.
 */
public class RedmineJournal {
    private IdName user;
    private String notes;
    private Date created_on;
    private JournalDetail[] details;

    public IdName getUser() {
        return user;
    }

    public String getNotes() {
        return notes;
    }

    public Date getCreatedOn() {
        return created_on;
    }

    public JournalDetail[] getDetails() {
        return details;
    }

    /**
     * The kinds of change a journal detail records, by the "property" value the server sends.
     */
    public enum JournalDetailProperty {
        ATTRIBUTE("attr"),
        CUSTOM_FIELD("cf"),
        ATTACHMENT("attachment"),
        RELATION("relation");

        private final String property;

        JournalDetailProperty(String property) {
            this.property = property;
        }

        public String getProperty() {
            return property;
        }
    }

    /**
     * One changed field: its property kind, its name and the old and new values as text.
     */
    public static class JournalDetail {
        private String property;
        private String name;
        private String old_value;
        private String new_value;

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOldValue() {
            return old_value;
        }

        public void setOldValue(String old_value) {
            this.old_value = old_value;
        }

        public String getNewValue() {
            return new_value;
        }

        public void setNewValue(String new_value) {
            this.new_value = new_value;
        }
    }
}
