package norvivex.plugins.sip_bridge.model;

import java.util.Arrays;
import java.util.List;

import norvivex.plugins.sip_bridge.SipBridgePlugin;

/**
 * Mode de tuile TETRA : détermine le type d'adressage et le préfixe du type d'appel.
 *
 * plus détaillé que AddressingMode :
 * - TETRA : distingue individuel de groupes statique et dynamique
 * - FZG et ROUTE_RUN utilisent le même préfixe qu'un appel individuel
 */
public enum TetraTileMode {
    /**
     * Several modes share the "1-" prefix, so the prefix alone cannot tell TETRA_NONE, FZG and
     * ROUTE_RUN apart.
     */
    TETRA_NONE        ("1-", AddressingMode.TETRA,     "tetra_type_none"),
    TETRA_STATIC      ("2-", AddressingMode.TETRA,     "tetra_type_static_group"),
    TETRA_DYNAMIC     ("3-", AddressingMode.TETRA,     "tetra_type_dynamic_group"),
    FZG               ("1-", AddressingMode.FZG,       "addressing_mode_fzg"),
    ROUTE_RUN         ("1-", AddressingMode.ROUTE_RUN, "addressing_mode_route_run");

    private final String callTypePrefix;
    private final AddressingMode addressingMode;
    // Clé de langue, résolue à la demande dans toString()
    private final String resourceKey;

    TetraTileMode(String callTypePrefix, AddressingMode addressingMode, String resourceKey) {
        this.callTypePrefix = callTypePrefix;
        this.addressingMode = addressingMode;
        this.resourceKey = resourceKey;
    }

    public String getCallTypePrefix() {
        return callTypePrefix;
    }

    public AddressingMode getAddressingMode() {
        return addressingMode;
    }

    /*
    * Le mode d'adressage FZG/ROUTE_RUN prime ; sinon le préfixe "2-"/"3-" de la ressource
    * désigne un groupe statique/dynamique
    */
    public static TetraTileMode fromFavoritePtt(String sipResource, AddressingMode addrMode) {
        // An FZG or ROUTE_RUN addressing mode wins over any group prefix in the resource.
        if (addrMode == AddressingMode.ROUTE_RUN) return ROUTE_RUN;
        if (addrMode == AddressingMode.FZG) return FZG;
        if (sipResource != null && sipResource.length() > 1 && sipResource.charAt(1) == '-') {
            if (sipResource.charAt(0) == '2') return TETRA_STATIC;
            if (sipResource.charAt(0) == '3') return TETRA_DYNAMIC;
        }
        return TETRA_NONE;
    }

    public static TetraTileMode fromSipNumber(String sipNumber) {
        // Null or strings shorter than two characters cannot carry a prefix and a number.
        if (sipNumber == null || sipNumber.length() < 2) return TETRA_NONE;
        char prefix = sipNumber.charAt(0);
        // Only the first character is checked here, so "2" followed by a digit also counts as a
        // static group.
        if (prefix == '2') return TETRA_STATIC;
        if (prefix == '3') return TETRA_DYNAMIC;
        // Sans préfixe de groupe, la longueur de l'adresse distingue FZG (4 chiffres)
        // et ROUTE_RUN (5 chiffres)
        String bare = sipNumber.charAt(1) == '-' ? sipNumber.substring(2) : sipNumber;
        if (bare.length() == 4) return FZG;
        if (bare.length() == 5) return ROUTE_RUN;
        return TETRA_NONE;
    }

    public static List<TetraTileMode> getTetraOnly() {
        // Keeps only the three plain TETRA modes in declaration order, leaving out FZG and
        // ROUTE_RUN.
        return Arrays.stream(values())
                .filter(v -> v.addressingMode == AddressingMode.TETRA)
                .toList();
    }

    @Override
    public String toString() {
        // The label is resolved on each call, so it reflects the currently loaded language
        // resources.
        return SipBridgePlugin.getResourceByName(resourceKey);
    }
}
