package norvivex.plugins.sip_bridge.model;

import norvivex.plugins.sip_bridge.SipBridgePlugin;

/**
 * The service type of an LXR (analog radio) Sel Call. On the wire the type is the first digit of the
 * number, its BAK, followed by the TSC code.
 */
public enum LXRType {
    LXR_CALL('1', "lxr_type_call"),
    LXR_ANNOUNCEMENT('2', "lxr_type_announcement"),
    LXR_FZ_CALL('3', "lxr_type_fz_call");

    private final char bak;
    private final String resourceKey;

    LXRType(char bak, String resourceKey) {
        this.bak = bak;
        this.resourceKey = resourceKey;
    }

    /** The BAK digit that leads the wire number of this type. */
    public char getBak() {
        return bak;
    }

    /** The type whose BAK is {@code bak}, or {@code null}. */
    public static LXRType ofBak(char bak) {
        for (LXRType type : values()) {
            if (type.bak == bak) return type;
        }
        return null;
    }

    @Override
    public String toString() {
        // Resolved on each call, like TetraTileMode, so the label follows the loaded language.
        return SipBridgePlugin.getResourceByName(resourceKey);
    }
}
