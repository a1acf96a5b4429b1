package norvivex.plugins.favorite_ptt;

import norvivex.plugins.sip_bridge.model.TetraAddressFormatter;
import norvivex.plugins.sip_bridge.model.TetraTileMode;

/**
 * A TETRA tile keeps the addressing mode and the call type as separate fields, while {@code sip_resource}
 * carries the call type prefix. Call type, field text, stored resource and title are all derived here.
 */
public final class FavoritePttTetraAddress {

    private FavoritePttTetraAddress() {
    }

    /**
     * Stores the call type, the addressing mode that follows from it, and the prefixed address.
     */
    public static void store(FavoritePtt tile, TetraTileMode mode, String address) {
        // The mode must not be null. A null address stores only the prefix.
        tile.setTetraCallType(mode);
        tile.setAddressingMode(mode.getAddressingMode());
        tile.setSipResource(mode.getCallTypePrefix() + (address == null ? "" : address));
    }

    public static TetraTileMode callTypeOf(FavoritePtt tile) {
        if (tile == null) {
            // A null tile reads as TETRA_NONE, never null, so mode.toString below is always safe
            // to call.
            return TetraTileMode.TETRA_NONE;
        }
        TetraTileMode stored = tile.getTetraCallType();
        if (stored != null) {
            return stored;
        }
        // Older tiles without a stored call type get it from the resource prefix and the
        // addressing mode.
        return TetraTileMode.fromFavoritePtt(tile.getSipResource(), tile.getAddressingMode());
    }

    /**
     * The address field's content without the call type prefix.
     */
    public static String addressOf(FavoritePtt tile) {
        return tile == null ? "" : TetraAddressFormatter.stripCallTypePrefix(tile.getSipResource());
    }

    /**
     * The number that is sent, composed from the call type and the address.
     */
    public static String wireNumberOf(FavoritePtt tile) {
        return TetraAddressFormatter.composeWireNumber(callTypeOf(tile), addressOf(tile));
    }

    public static String callTypeLabel(FavoritePtt tile) {
        TetraTileMode mode = callTypeOf(tile);
        return FavoritePttPlugin.getResourceByName("tetra_call") + ": " + mode.toString();
    }

    public static String fieldTextOf(FavoritePtt tile) {
        if (tile == null) {
            return null;
        }
        // For non-TETRA tiles the stored resource is returned unchanged.
        return isTetraTile(tile) ? addressOf(tile) : tile.getSipResource();
    }

    public static boolean isTetraTile(FavoritePtt tile) {
        return tile != null && tile.getType() == FavoritePtt.Type.TETRA_CALL;
    }
}
