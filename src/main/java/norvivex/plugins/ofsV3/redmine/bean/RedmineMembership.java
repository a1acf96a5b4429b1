/*
 * Membership pairing one user id with role ids, both mutable, plus wrappers for a single
 * membership and for a page of memberships.
 */
package norvivex.plugins.ofsV3.redmine.bean;

public class RedmineMembership {
    private Long user_id;
    private Long[] role_ids;

    /**
     * The array is stored as passed, so later changes to the caller's array show through
     * getRoleIds.
     */
    public RedmineMembership(Long user_id, Long[] role_ids) {
        this.user_id = user_id;
        this.role_ids = role_ids;
    }

    public Long getUserId() {
        return user_id;
    }

    public void setUserId(Long user_id) {
        this.user_id = user_id;
    }

    public Long[] getRoleIds() {
        return role_ids;
    }

    public void setRoleIds(Long[] role_ids) {
        this.role_ids = role_ids;
    }

    public static class RedmineMembershipSingle extends RedmineAbstractModel {
        private final RedmineMembership membership;

        public RedmineMembershipSingle(RedmineMembership membership) {
            this.membership = membership;
        }

        public RedmineMembership getMembership() {
            return membership;
        }
    }

    /**
     * Entries are typed only as Object, and neither the array nor the paging fields have
     * accessors, so only reflection reaches them.
     */
    public static class RedmineMembershipList extends RedmineAbstractModel {
        private Object[] memberships;

        private Long total_count;
        private Long offset;
        private Long limit;
    }
}
