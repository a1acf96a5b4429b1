package norvivex.plugins.ofsV3.redmine.bean;

/**
 * The {"id": .., "name": ..} pair Redmine uses for every reference (project, tracker, status,
 * user, group ...).
 */
public class IdName {
    private Long id;
    private String name;

    public IdName(Long id, String name) {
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

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Shown in lists and combo boxes.
     */
    @Override
    public String toString() {
        return name;
    }
}
