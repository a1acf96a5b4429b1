package norvivex.plugins.record.audio.session;

import java.util.function.Supplier;

/**
 * Resolves the human-readable name for a conversation participant.
 *
 * The recorded name is authoritative and is never replaced; the live label is only
 * used when no non-blank recorded name exists. When neither is available, null is returned.
 */
public final class ParticipantLabel {

    private ParticipantLabel() {
    }

    /**
     * @param recordedName the label recorded for the participant (first preference,
     *                     used verbatim and never replaced)
     * @param liveLabel    a supplier of the currently resolvable label,
     *                     only evaluated when the recorded name is not available
     * @return the recorded name if present, otherwise the live label, otherwise {@code null}
     */
    public static String resolve(String recordedName, Supplier<String> liveLabel) {
        // Whitespace-only recorded names count as absent, but a non-blank one is returned
        // untrimmed.
        if (isNotBlank(recordedName)) {
            return recordedName;
        }
        // A null supplier is treated like a supplier yielding null, so the result is then null.
        String live = liveLabel != null ? liveLabel.get() : null;
        // A blank live label also maps to null, so callers never get an empty or whitespace-only
        // string.
        return isNotBlank(live) ? live : null;
    }

    private static boolean isNotBlank(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
