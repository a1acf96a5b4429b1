package norvivex.plugins.inputdevices.profile;

import java.util.List;
import java.util.Optional;

/**
 * Where a device profile comes from: a preset, a central profile, a learned one or an imported
 * one.
 */
public enum ProfileSource {

    PRESET,
    CENTRAL,
    LEARNED,
    IMPORTED;

    /** Resolution order of the sources. */
    public static final List<ProfileSource> RESOLUTION_ORDER = List.of(PRESET, CENTRAL, LEARNED, IMPORTED);

    /** Lower-case identifier of the source. */
    public String id() {
        // Default-locale lower-casing, matched by the lower-casing in fromId.
        return name().toLowerCase();
    }

    /**
     * Resolves an identifier back to the source, ignoring case and surrounding whitespace.
     * Anything unknown, blank or {@code null} maps to empty instead of throwing.
     */
    public static Optional<ProfileSource> fromId(String id) {
        if (id == null || id.isBlank()) {
            return Optional.empty();
        }
        // Trimmed and lower-cased like id(), so " Learned " resolves to LEARNED.
        String wanted = id.trim().toLowerCase();
        for (ProfileSource source : values()) {
            if (source.id().equals(wanted)) {
                return Optional.of(source);
            }
        }
        return Optional.empty();
    }
}
