package norvivex.plugins.favorite_ptt;

/**
 * Caches a tile's title labels, keyed by the stored fields they are built from.
 */
public final class FavoritePttTileLabels {

    private volatile Lines lines;

    public String lxrResourceLabel(FavoritePtt tile) {
        return linesOf(tile).lxr;
    }

    public String tetraCallTypeLabel(FavoritePtt tile) {
        return linesOf(tile).tetra;
    }

    private Lines linesOf(FavoritePtt tile) {
        // The labels are rebuilt only when the fields they depend on have changed.
        String now = sourceOf(tile);
        Lines held = lines;
        if (held != null && held.source.equals(now)) {
            return held;
        }
        Lines built = new Lines(
                now,
                FavoritePttLxrAddress.resourceLabel(tile),
                FavoritePttTetraAddress.isTetraTile(tile) ? FavoritePttTetraAddress.callTypeLabel(tile) : null);
        lines = built;
        return built;
    }

    private static String sourceOf(FavoritePtt tile) {
        if (tile == null) {
            return "";
        }
        return tile.getType() + "\u0000" + tile.getLxrResource() + "\u0000" + tile.getLxrCallType()
                + "\u0000" + tile.getSipResource() + "\u0000" + tile.getTetraCallType()
                + "\u0000" + tile.getAddressingMode();
    }

    private static final class Lines {

        private final String source;
        private final String lxr;
        private final String tetra;

        private Lines(String source, String lxr, String tetra) {
            this.source = source;
            this.lxr = lxr;
            this.tetra = tetra;
        }
    }
}
