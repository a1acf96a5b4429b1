package norvivex.plugins.sip_bridge.model;

/**
 * Who may edit the SIP role catalog: users whose {@code sip_role_mgr} config is "1".
 */
public final class SipRoleManagement {

    private SipRoleManagement() {
    }

    /**
     * @param sipRoleMgr the user's {@code sip_role_mgr} config value, null when it has none
     */
    public static boolean canEditRoles(String sipRoleMgr) {
        // A missing value reads as no permission; surrounding blanks are ignored.
        return sipRoleMgr != null && "1".equals(sipRoleMgr.trim());
    }
}
