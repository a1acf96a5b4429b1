package norvivex.dc.common.operations;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * What a key, a device button or a hook event can make the client do. The id is the name stored in
 * the settings and the device profiles ("ptt", "gong", "terminate", ...).
 */
public enum ClientOperation {

    PTT("ptt", PressSemantics.HOLD),
    GONG("gong", PressSemantics.HOLD),
    TERMINATE_CALL("terminate", PressSemantics.ONE_SHOT),
    DECLINE_DYNAMIC_CALL("decline_dynamic_call", PressSemantics.ONE_SHOT),
    FIRST_TO_ANSWER("first_to_answer", PressSemantics.ONE_SHOT),
    SWITCH_AUDIO_DEVICE("switch_audio_device", PressSemantics.TOGGLE),
    SWITCH_ZONE("switch_zone", PressSemantics.ONE_SHOT),
    ALARM("alarm", PressSemantics.TOGGLE);

    private static final List<ClientOperation> ALL = List.of(values());

    private final String id;
    private final PressSemantics semantics;

    ClientOperation(String id, PressSemantics semantics) {
        this.id = id;
        this.semantics = semantics;
    }

    public String id() {
        return id;
    }

    public PressSemantics semantics() {
        return semantics;
    }

    /** Every operation, in the fixed order lists and run orders follow. */
    public static List<ClientOperation> all() {
        return ALL;
    }

    /**
     * The operation with the given id, ignoring case and surrounding whitespace; empty for null,
     * "none" and anything unknown.
     */
    public static Optional<ClientOperation> fromId(String id) {
        if (id == null || id.isBlank()) {
            return Optional.empty();
        }
        String wanted = id.trim().toLowerCase(Locale.ROOT);
        for (ClientOperation operation : ALL) {
            if (operation.id.equals(wanted)) {
                return Optional.of(operation);
            }
        }
        return Optional.empty();
    }
}
