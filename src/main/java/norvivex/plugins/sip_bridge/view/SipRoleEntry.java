package norvivex.plugins.sip_bridge.view;

/**
 * A role's display {@code name} and its {@code phone} number.
 */
public record SipRoleEntry(String name, String phone) {
}
