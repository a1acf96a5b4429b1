/*
 * Project model whose name and identifier are fixed at construction. id, dates, parent and
 * trackers have no setters, and only description can be changed. The nested classes wrap either a
 * page of projects with public paging fields or a single project.
 */
package norvivex.plugins.ofsV3.redmine.bean;

import java.util.Date;

public class RedmineProject {
    /**
     * id stays null on a project built locally until it is filled reflectively from a response.
     */
    private Long id;
    private final String name;
    private final String identifier;
    private String description;
    private String homepage;
    private IdName parent;
    private Date created_on;
    private Date updated_on;
    private IdName[] trackers;

    public RedmineProject(String name, String identifier) {
        this.name = name;
        this.identifier = identifier;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHomapage() {
        return homepage;
    }

    public IdName getParent() {
        return parent;
    }

    public Date getCreatedOn() {
        return created_on;
    }

    public Date getUpdateOn() {
        return updated_on;
    }

    public IdName[] getTrackers() {
        return trackers;
    }

    public static class RedmineProjectList extends RedmineAbstractModel {
        /**
         * The paging fields are public and have no getters, unlike projects, which is private and
         * has a getter.
         */
        public Long total_count;
        public Long offset;
        public Long limit;

        private RedmineProject[] projects;

        public RedmineProject[] getProjects() {
            return projects;
        }
    }

    public static class RedmineProjectSingle extends RedmineAbstractModel {
        private final RedmineProject project;

        /**
         * Fixed at construction; getRedmineProject returns this same instance.
         */
        public RedmineProjectSingle(RedmineProject project) {
            this.project = project;
        }

        public RedmineProject getRedmineProject() {
            return project;
        }
    }
}
