package norvivex.plugins.ofsV3.redmine.bean;

/**
 * A Redmine group (a "team"); users is filled only when the group is read with include=users.
 */
public class RedmineGroup extends RedmineAbstractModel {
    private Long id;
    private final String name;
    private IdName[] users;

    public RedmineGroup(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public IdName[] getUsers() {
        return users;
    }

    /**
     * The same group read again is equal to the one read before, so a selection survives a reload
     * of the group list; groups not yet created (no id) are equal only to themselves.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return id != null && other instanceof RedmineGroup && id.equals(((RedmineGroup) other).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }

    /**
     * Shown in the team combo boxes and lists.
     */
    @Override
    public String toString() {
        return name;
    }
}
