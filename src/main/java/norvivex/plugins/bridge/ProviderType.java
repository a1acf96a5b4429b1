/*
 * Maps each provider to the display string stored in "br" configs and compared by BridgePlugin's
 * checks.
 */
package norvivex.plugins.bridge;

public enum ProviderType {
    Default("default"),
    TetraDamm("TETRA Damm"),
    TetraHytera("TETRA Hytera"),
    TetraPeiSepura("TETRA PEI Sepura"),
    DmrHytera("DMR Hytera"),
    TlsNorvivex("TLS NORVIVEX"),
    Web("WEB"),
    MototrboXCMP("MOTOTRBO XCMP"),
    KenwoodNxdn("KENWOOD NXDN"),
    KenwoodNxdnT("KENWOOD NXDN T");

    private final String value;

    ProviderType(String value) {
        this.value = value;
    }

    /**
     * A linear scan: a null or unmatched string falls back to Default rather than null.
     */
    public static ProviderType getByValue(String value) {
        for (ProviderType providerType : ProviderType.values()) {
            if (providerType.getValue().equals(value)) {
                return providerType;
            }
        }

        return Default;
    }

    public String getValue() {
        return value;
    }
}
