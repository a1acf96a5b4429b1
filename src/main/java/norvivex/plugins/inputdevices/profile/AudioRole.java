package norvivex.plugins.inputdevices.profile;

import java.util.Optional;

/**
 * The role of one audio endpoint in a profile: telephone handset, the phone's loudspeaker, a
 * headset and a microphone.
 */
public enum AudioRole {

    HANDSET,
    SPEAKERPHONE,
    HEADSET,
    MICROPHONE;

    /** Lower-case identifier of the role. */
    public String id() {
        // Default-locale lower-casing; fromId lower-cases its input the same way, so the round
        // trip holds for these ASCII names.
        return name().toLowerCase();
    }

    /**
     * Resolves an identifier back to a role, ignoring case and surrounding whitespace. Anything
     * unknown, blank or {@code null} maps to empty instead of throwing.
     */
    public static Optional<AudioRole> fromId(String id) {
        if (id == null || id.isBlank()) {
            return Optional.empty();
        }
        // Trimmed and lower-cased like id(), so " Headset " resolves to HEADSET.
        String wanted = id.trim().toLowerCase();
        for (AudioRole role : values()) {
            if (role.id().equals(wanted)) {
                return Optional.of(role);
            }
        }
        // Unknown identifiers yield empty rather than an exception, so callers pick their own
        // fallback.
        return Optional.empty();
    }
}
