package norvivex.plugins.inputdevices.devices.tipro;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;

import norvivex.dc.common.operations.ClientOperation;
import norvivex.dc.common.operations.HookEvent;
import norvivex.dc.common.operations.OperationExecutor;
import norvivex.dc.common.operations.PressSemantics;
import norvivex.modules.multimedia.data.AudioSettings;

/**
 * Button and hook topology of the TIPRO USB Speakerbox.
 * <p>
 * Maps a button code to an abstract {@link ClientOperation} (a fixed default,
 * or whatever is stored in {@code AudioSettings.getTiproButtonAction}); the
 * device classes turn the operation into running code.
 * <p>
 * Default button codes: {@code 0x01}, {@code 0x02}, {@code 0x04},
 * {@code 0x10}, {@code 0x20} and {@code 0x40} are PTT; {@code 0x05} and
 * {@code 0x50} are gong; {@code 0x07} and {@code 0x70} terminate the call.
 * {@code 0x00} is release and is ignored.
 * <p>
 * The DLL also reports two hardware volume keys; {@link #isHardwareVolumeKey(int)}
 * identifies them.
 */
public final class TiproOperationMap {

    /**
     * Synthetic DLL key for the handset PTT; maps to button code {@code 0x20}.
     */
    public static final int DLL_KEY_HANDSET_PTT = 0x07;

    private TiproOperationMap() {
    }

    /**
     * The operation configured for {@code buttonCode}, or nothing for the
     * release code and for buttons whose stored value is not a known operation.
     *
     * @param settings the live settings, or {@code null} - then the
     *                 out-of-the-box mapping of {@link #defaultForButton} applies
     */
    public static Optional<ClientOperation> forButton(byte buttonCode, AudioSettings settings) {
        // Release is filtered before the settings lookup, so a stored value for 0x00 is never
        // consulted.
        if (buttonCode == 0) {
            return Optional.empty();
        }
        // Null settings fall back to the defaults; once settings exist, only the stored id counts,
        // even for buttons that have a default.
        if (settings == null) {
            return defaultForButton(buttonCode);
        }
        // An unknown or missing stored id yields empty, so the button does nothing rather than
        // falling back to its default.
        return ClientOperation.fromId(settings.getTiproButtonAction(buttonCode));
    }

    /**
     * Out-of-the-box mapping: call termination on the call button codes, PTT on
     * every push-to-talk button, gong on the BUS button codes, nothing anywhere else.
     */
    static Optional<ClientOperation> defaultForButton(byte buttonCode) {
        // Each PTT, call and gong code appears twice, as a low-nibble and a high-nibble value, for
        // example 0x05 and 0x50.
        return switch (buttonCode) {
            case 0x04, 0x40, 0x10, 0x20, 0x01, 0x02 -> Optional.of(ClientOperation.PTT);
            case 0x70, 0x07 -> Optional.of(ClientOperation.TERMINATE_CALL);
            case 0x50, 0x05 -> Optional.of(ClientOperation.GONG);
            default -> Optional.empty();
        };
    }

    /** The button codes the synthetic DLL keys 3..7 stand for. */
    public static OptionalInt buttonCodeForDllKey(int dllKey) {
        // Keys 1 and 2 are the volume keys and deliberately have no button code; any key outside
        // 3..7 yields empty.
        return switch (dllKey) {
            case 3 -> OptionalInt.of(0x50);
            case 4 -> OptionalInt.of(0x70);
            case 5 -> OptionalInt.of(0x10);
            case 6 -> OptionalInt.of(0x40);
            // The handset key is 7 and maps to PTT 0x20. This must not be confused with button
            // code 0x07, which terminates the call.
            case DLL_KEY_HANDSET_PTT -> OptionalInt.of(0x20);
            default -> OptionalInt.empty();
        };
    }

    /**
     * Whether {@code dllKey} is one of the two hardware volume keys (1 and 2)
     * the DLL reports; these are not call-control buttons.
     */
    public static boolean isHardwareVolumeKey(int dllKey) {
        return dllKey == 1 || dllKey == 2;
    }

    /**
     * JInput names the TIPRO buttons by number. Only 1..15 are accepted;
     * everything else yields nothing.
     */
    public static OptionalInt buttonCodeForJInputName(String buttonName) {
        if (buttonName == null) {
            return OptionalInt.empty();
        }
        try {
            // Surrounding whitespace is trimmed first, so " 3 " yields 3. Zero is excluded because
            // it is the release code.
            int code = Integer.parseInt(buttonName.trim());
            // The upper bound is 0x0F, so high-nibble codes such as 0x50 can never come from a
            // JInput name; they reach the map only through the DLL key mapping.
            return code > 0 && code <= 0x0F ? OptionalInt.of(code) : OptionalInt.empty();
        } catch (NumberFormatException e) {
            return OptionalInt.empty();
        }
    }

    /**
     * The operations bound to {@code event}, in stored order. Empty = the hook
     * event does nothing. Without a stored binding map, the two legacy
     * booleans (switch audio on both events / terminate on-hook) are
     * translated into bindings.
     */
    public static List<ClientOperation> forHookEvent(HookEvent event, AudioSettings settings) {
        // This never returns null, because hookBindings always fills every HookEvent.
        return hookBindings(settings).get(event);
    }

    /**
     * All off-hook/on-hook bindings resolved against {@code settings} - see
     * {@link #forHookEvent} for the legacy fallback. The returned map and lists
     * are unmodifiable; unknown, non-bindable and duplicate ids are dropped.
     * <p>
     * A binding of {@link ClientOperation#SWITCH_AUDIO_DEVICE} on one event
     * implies it on every event - prepended for off-hook, appended otherwise.
     */
    public static Map<HookEvent, List<ClientOperation>> hookBindings(AudioSettings settings) {
        if (settings == null) {
            return legacyHookBindings(false, false);
        }
        // A stored map, even an empty one, overrides the legacy booleans; only a null map falls
        // back to them.
        Map<String, ArrayList<String>> stored = settings.getTiproHookBindings();
        if (stored == null) {
            return legacyHookBindings(settings.isTiproHookEnabled(),
                    settings.isTiproHookTerminationEnabled());
        }
        Map<HookEvent, List<ClientOperation>> bindings = new EnumMap<>(HookEvent.class);
        for (HookEvent event : HookEvent.values()) {
            // A missing entry for an event leaves that event bound to nothing.
            List<String> ids = stored.get(event.id());
            List<ClientOperation> bound = new ArrayList<>();
            if (ids != null) {
                for (String id : ids) {
                    // The filter order matters. Bindability is checked before the duplicate check,
                    // and the first occurrence of an id keeps its position.
                    ClientOperation.fromId(id)
                            .filter(TiproOperationMap::isHookBindable)
                            .filter(operation -> !bound.contains(operation))
                            .ifPresent(bound::add);
                }
            }
            // The list is still mutable here because the switch-audio pass below may insert into
            // it.
            bindings.put(event, bound);
        }
        // If any event binds the audio switch, every event gets it, which mirrors the single
        // legacy boolean.
        boolean switchAudio = bindings.values().stream()
                .anyMatch(list -> list.contains(ClientOperation.SWITCH_AUDIO_DEVICE));
        for (HookEvent event : HookEvent.values()) {
            List<ClientOperation> bound = bindings.get(event);
            if (switchAudio && !bound.contains(ClientOperation.SWITCH_AUDIO_DEVICE)) {
                // Off-hook switches the audio first, other events switch it last.
                if (event == HookEvent.OFF_HOOK) {
                    bound.add(0, ClientOperation.SWITCH_AUDIO_DEVICE);
                } else {
                    bound.add(ClientOperation.SWITCH_AUDIO_DEVICE);
                }
            }
            // The list is copied at the end so callers get the documented unmodifiable lists.
            bindings.put(event, List.copyOf(bound));
        }
        return Collections.unmodifiableMap(bindings);
    }

    /**
     * The two legacy booleans translated into operations: audio-switch on both
     * events, termination on the on-hook event. Map and lists are unmodifiable.
     */
    public static Map<HookEvent, List<ClientOperation>> legacyHookBindings(boolean switchAudio, boolean terminate) {
        List<ClientOperation> offHook = new ArrayList<>(1);
        List<ClientOperation> onHook = new ArrayList<>(2);
        // Termination is added before the audio switch, so on-hook terminates first and switches
        // audio last.
        if (terminate) {
            onHook.add(ClientOperation.TERMINATE_CALL);
        }
        if (switchAudio) {
            offHook.add(ClientOperation.SWITCH_AUDIO_DEVICE);
            onHook.add(ClientOperation.SWITCH_AUDIO_DEVICE);
        }
        Map<HookEvent, List<ClientOperation>> bindings = new EnumMap<>(HookEvent.class);
        bindings.put(HookEvent.OFF_HOOK, List.copyOf(offHook));
        bindings.put(HookEvent.ON_HOOK, List.copyOf(onHook));
        return Collections.unmodifiableMap(bindings);
    }

    /**
     * The operations that may be bound to a hook event: every runnable
     * operation of the client executor that {@link #isHookBindable qualifies},
     * in the executor's order.
     */
    public static List<ClientOperation> hookBindableOperations() {
        // Filtering keeps the executor's order, so this list is stable from one call to the next.
        return OperationExecutor.client().runnable().stream()
                .filter(TiproOperationMap::isHookBindable)
                .toList();
    }

    /**
     * Whether {@code operation} may be bound to a hook event: no press-and-hold
     * operations, never the alarm, and only what the client executor can run.
     *
     * @return {@code true} when {@code operation} qualifies
     */
    static boolean isHookBindable(ClientOperation operation) {
        // Operations with HOLD semantics need a release, and a hook event gives none.
        return operation.semantics() != PressSemantics.HOLD
                && operation != ClientOperation.ALARM
                && OperationExecutor.client().canRun(operation);
    }

    /**
     * Canonical run order of {@code chosen} for {@code event}, so the same
     * selection always runs in the same order: the order of
     * {@link ClientOperation#all()}, with {@link ClientOperation#SWITCH_AUDIO_DEVICE}
     * moved to the front for off-hook and to the end otherwise.
     */
    public static List<ClientOperation> hookRunOrder(HookEvent event, Collection<ClientOperation> chosen) {
        List<ClientOperation> ordered = new ArrayList<>();
        for (ClientOperation operation : ClientOperation.all()) {
            // The audio switch is excluded here and placed separately below, at the front for
            // off-hook or at the end otherwise.
            if (chosen.contains(operation) && operation != ClientOperation.SWITCH_AUDIO_DEVICE) {
                ordered.add(operation);
            }
        }
        if (chosen.contains(ClientOperation.SWITCH_AUDIO_DEVICE)) {
            if (event == HookEvent.OFF_HOOK) {
                ordered.add(0, ClientOperation.SWITCH_AUDIO_DEVICE);
            } else {
                ordered.add(ClientOperation.SWITCH_AUDIO_DEVICE);
            }
        }
        return List.copyOf(ordered);
    }

    /**
     * Persists {@code bindings} onto {@code settings}: the per-event id map
     * plus the legacy booleans derived from it (see {@link #legacyHookBindings}).
     */
    public static void storeHookBindings(AudioSettings settings, Map<HookEvent, List<ClientOperation>> bindings) {
        // Every event is written, even with an empty list, so the stored map overrides the legacy
        // booleans on reload.
        HashMap<String, ArrayList<String>> stored = new HashMap<>();
        for (HookEvent event : HookEvent.values()) {
            ArrayList<String> ids = new ArrayList<>();
            for (ClientOperation operation : bindings.getOrDefault(event, List.of())) {
                ids.add(operation.id());
            }
            stored.put(event.id(), ids);
        }
        settings.setTiproHookBindings(stored);
        // The legacy flags are kept in step with the map for readers that only know the booleans.
        settings.setTiproHookEnabled(
                bindings.getOrDefault(HookEvent.OFF_HOOK, List.of()).contains(ClientOperation.SWITCH_AUDIO_DEVICE)
                        || bindings.getOrDefault(HookEvent.ON_HOOK, List.of())
                        .contains(ClientOperation.SWITCH_AUDIO_DEVICE));
        settings.setTiproHookTerminationEnabled(
                bindings.getOrDefault(HookEvent.ON_HOOK, List.of()).contains(ClientOperation.TERMINATE_CALL));
    }
}
