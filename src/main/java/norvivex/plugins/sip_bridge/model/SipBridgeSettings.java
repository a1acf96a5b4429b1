package norvivex.plugins.sip_bridge.model;

import norvivex.settings.Settings;

/**
 * The SIP bridge settings of this workplace: its own number (sip_resource), which telephonies the
 * dial pane offers (SIP, LXR, TETRA and the SSB addressing modes), whether an LXR call ends with KRS,
 * and the role selection as JSON.
 */
public class SipBridgeSettings extends Settings {

    public static final int SIP_RESOURCE_KEY = 0;
    public static final int SIP_RESOURCE_SIP = 1;
    public static final int SIP_RESOURCE_LXR = 2;
    public static final int SIP_LXR_KRS = 3;
    public static final int SIP_RESOURCE_TETRA = 4;
    public static final int SIP_RESOURCE_SSB = 5;
    public static final int SIP_ROLE_SELECTED = 6;

    public SipBridgeSettings() {
        super();
        registerSetting(SIP_RESOURCE_KEY, "sip_resource", "", v -> true);
        // The switches are stored as "1" or "0"; anything else falls back to the default.
        registerSetting(SIP_RESOURCE_SIP, "sip_resource_sip", "1", SipBridgeSettings::isSwitch);
        registerSetting(SIP_RESOURCE_LXR, "sip_resource_lxr", "1", SipBridgeSettings::isSwitch);
        registerSetting(SIP_LXR_KRS, "sip_lxr_krs", "0", SipBridgeSettings::isSwitch);
        registerSetting(SIP_RESOURCE_TETRA, "sip_resource_tetra", "1", SipBridgeSettings::isSwitch);
        registerSetting(SIP_RESOURCE_SSB, "sip_resource_ssb", "0", SipBridgeSettings::isSwitch);
        registerSetting(SIP_ROLE_SELECTED, "sip_role_selected", "", v -> true);
    }

    private static boolean isSwitch(String value) {
        return "1".equals(value) || "0".equals(value);
    }

    public boolean isSipEnabled() {
        return "1".equals(getApplicationSetting(SIP_RESOURCE_SIP));
    }

    public boolean isLxrEnabled() {
        return "1".equals(getApplicationSetting(SIP_RESOURCE_LXR));
    }

    public boolean isLxrKrsEnabled() {
        return "1".equals(getApplicationSetting(SIP_LXR_KRS));
    }

    public boolean isTetraEnabled() {
        return "1".equals(getApplicationSetting(SIP_RESOURCE_TETRA));
    }

    public boolean isSsbEnabled() {
        return "1".equals(getApplicationSetting(SIP_RESOURCE_SSB));
    }

    /** The role selection as JSON of a {@code SipRoleConfig}; empty when none was stored. */
    public String getSelectedRoles() {
        return getApplicationSetting(SIP_ROLE_SELECTED);
    }
}
