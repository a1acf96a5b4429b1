package norvivex.plugins.sip_bridge.view;

import java.util.Collection;

/**
 * SIP role configuration: the main role and the active and passive roles.
 */
public record SipRoleConfig(String main, Collection<String> active, Collection<String> passive) {
}
