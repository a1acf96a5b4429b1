/*
 * Role with an id, a name and permission strings, none of them directly settable, plus wrappers
 * for one role or an array of roles fixed at construction.
 */
package norvivex.plugins.ofsV3.redmine.bean;

public class RedmineRole {
    private Long id;
    private String name;
    /**
     * Stays null rather than empty when never filled.
     */
    private String[] permissions;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public static class RedmineRoleSingle extends RedmineAbstractModel {
        private final RedmineRole role;

        public RedmineRoleSingle(RedmineRole role) {
            this.role = role;
        }

        public RedmineRole getRole() {
            return role;
        }
    }

    public static class RedmineRoleList extends RedmineAbstractModel {
        private final RedmineRole[] roles;

        /**
         * The array is kept as passed, not copied.
         */
        public RedmineRoleList(RedmineRole[] roles) {
            this.roles = roles;
        }

        public RedmineRole[] getRoles() {
            return roles;
        }
    }


}
