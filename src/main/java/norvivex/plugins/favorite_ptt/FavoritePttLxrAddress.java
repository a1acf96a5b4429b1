package norvivex.plugins.favorite_ptt;

import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import norvivex.plugins.sip_bridge.model.LXRType;
import norvivex.plugins.sip_bridge.model.LxrAddressFormatter;
import norvivex.plugins.sip_bridge.model.LxrCallData;

/**
 * Favorite PTT tiles of the LXR type keep their number in {@code lxr_resource}, while {@code lxr_call_type}
 * keeps the service type. This class writes and reads that pair.
 */
public final class FavoritePttLxrAddress {

    /**
     * Static helpers only; never instantiated.
     */
    private FavoritePttLxrAddress() {
    }

    /**
     * Save a typed code behind a service type, stored as its wire number.
     */
    public static void store(FavoritePtt tile, LXRType type, String tsc) {
        tile.setLxrCallType(type);
        tile.setLxrResource(LxrAddressFormatter.composeWireNumber(type, typedCode(tsc)));
    }

    public static String typedCode(String typed) {
        return LxrAddressFormatter.typedCode(typed);
    }

    /**
     * Save a code as written, without a call type.
     */
    public static void storeVerbatim(FavoritePtt tile, String raw) {
        tile.setLxrCallType(null);
        tile.setLxrResource(raw);
    }

    /**
     * The stored call type, else the one read from the resource's prefix.
     */
    public static LXRType callTypeOf(FavoritePtt tile) {
        if (tile == null) {
            return null;
        }
        LXRType stored = tile.getLxrCallType();
        if (stored != null) {
            return stored;
        }
        String raw = resourceOf(tile);
        LXRType read = LxrAddressFormatter.typeOf(raw);
        if (read != null) {
            return read;
        }
        // A bare TSC has no type sign; it is treated as LXR_CALL.
        return LxrAddressFormatter.isBareTsc(raw) ? LXRType.LXR_CALL : null;
    }

    /**
     * The address field's content without the type prefix. A destination whose type is unreadable stays
     * untouched.
     */
    public static String addressOf(FavoritePtt tile) {
        if (tile == null) {
            return "";
        }
        String raw = resourceOf(tile);
        LXRType stored = tile.getLxrCallType();
        if (stored != null) {
            return LxrAddressFormatter.stripPrefix(raw, stored);
        }
        return LxrAddressFormatter.typeOf(raw) != null
                ? LxrAddressFormatter.stripWirePrefix(raw)
                : raw;
    }

    /**
     * The first of the comma-separated stored gate names that the predicate accepts, or an empty string.
     */
    public static String firstKnownGate(String storedGates, Predicate<String> isGate) {
        if (storedGates == null || isGate == null) {
            return "";
        }
        // The gates are comma separated; blank entries are skipped and each name is trimmed before
        // the test.
        for (String part : storedGates.split(",")) {
            String gate = part.trim();
            if (!gate.isEmpty() && isGate.test(gate)) {
                return gate;
            }
        }
        return "";
    }

    public static String wireNumberOf(FavoritePtt tile) {
        if (tile == null) {
            return "";
        }
        LXRType type = callTypeOf(tile);
        // With no type, the raw resource is converted as a whole; otherwise the prefix is stripped
        // and rebuilt from the type.
        return type == null
                ? LxrAddressFormatter.toWireNumber(resourceOf(tile))
                : LxrAddressFormatter.composeWireNumber(type, addressOf(tile));
    }

    /**
     * A missing type falls back to LXR_CALL, and the last flag records whether a type was actually
     * known.
     */
    public static LxrCallData callDataOf(FavoritePtt tile, UnaryOperator<String> contactOfGateNamed) {
        LXRType type = callTypeOf(tile);
        return new LxrCallData(
                type == null ? LXRType.LXR_CALL : type,
                gateOf(tile, contactOfGateNamed),
                wireNumberOf(tile),
                false,
                type != null);
    }

    /**
     * The stored gate names, each replaced by its contact where one is known.
     */
    public static String gateOf(FavoritePtt tile, UnaryOperator<String> contactOfGateNamed) {
        String stored = tile != null && tile.getLxrGate() != null ? tile.getLxrGate().trim() : "";
        if (stored.isEmpty() || contactOfGateNamed == null) {
            return stored;
        }

        // Each gate is replaced by its contact when the lookup returns a non-blank value, else
        // kept by name; blank entries are dropped, so "a,,b" gives two entries.
        StringBuilder resolved = new StringBuilder();
        for (String part : stored.split(",")) {
            String gate = part.trim();
            if (gate.isEmpty()) {
                continue;
            }
            String contact = contactOfGateNamed.apply(gate);
            if (resolved.length() > 0) {
                resolved.append(',');
            }
            resolved.append(contact == null || contact.isBlank() ? gate : contact.trim());
        }
        return resolved.toString();
    }

    public static String resourceLabel(FavoritePtt tile) {
        // Tiles that are not LXR return the raw resource, and null when the tile is null.
        if (tile == null || !isLxrTile(tile)) {
            return tile == null ? null : tile.getLxrResource();
        }
        LXRType type = callTypeOf(tile);
        if (type == null) {
            return tile.getLxrResource();
        }
        String address = addressOf(tile);
        // With address "123" and type T the label is "T 123"; with an empty address it is the type
        // alone.
        return address.isEmpty() ? type.toString() : type + " " + address;
    }

    public static String fieldTextOf(FavoritePtt tile) {
        if (tile == null) {
            return null;
        }
        return isLxrTile(tile) ? addressOf(tile) : tile.getLxrResource();
    }

    public static boolean isLxrTile(FavoritePtt tile) {
        return tile != null && tile.getType() == FavoritePtt.Type.LXR_CALL;
    }

    /**
     * An LXR tile whose non-empty resource has no readable call type.
     */
    public static boolean isVerbatim(FavoritePtt tile) {
        return isLxrTile(tile) && callTypeOf(tile) == null && !resourceOf(tile).isEmpty();
    }

    /**
     * Empty input is savable so the field can be cleared, and verbatim mode accepts any text.
     */
    public static boolean isSavableCode(String typed, boolean verbatim) {
        String code = typed == null ? "" : typed.trim();
        return code.isEmpty() || verbatim || LxrAddressFormatter.isAddressable(code);
    }

    /**
     * Never returns null, so callers can call isEmpty and split directly.
     */
    private static String resourceOf(FavoritePtt tile) {
        String raw = tile.getLxrResource();
        return raw == null ? "" : raw.trim();
    }
}
