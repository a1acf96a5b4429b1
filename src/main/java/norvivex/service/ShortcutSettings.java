/*
 * Stores one key binding per setting index, with indexes 0 to 18 registered in the constructor and
 * a key name as each default. It maps some client operations to their indexes in both directions.
 * A binding counts as assigned only when its stored key name is non-blank and not
 * KeyCode.UNDEFINED, so an empty default leaves an action unbound until a key is chosen.
 */
package norvivex.service;

import java.util.Map;
import java.util.Optional;

import javafx.scene.input.KeyCode;

import norvivex.dc.common.operations.ClientOperation;
import norvivex.settings.Settings;

@SuppressWarnings({"MagicNumber", "AbbreviationAsWordInName"})
public class ShortcutSettings extends Settings {
    // config items
    public static int PTT = 0;
    public static int SWITCH_AUDIO_DEVICE = 14;
    public static int SWITCH_ZONE = 15;
    public static int FIRST_TO_ANSWER = 16;
    public static int DECLINE_DYNAMIC_CALL = 17;
    public static int GONG = 18;

    // Built from the static fields when the class initializes, so changing a field afterwards does
    // not change this map. Operations not listed here have no shortcut index.
    private static final Map<ClientOperation, Integer> OPERATION_INDEX = Map.of(
            ClientOperation.PTT, PTT,
            ClientOperation.GONG, GONG,
            ClientOperation.SWITCH_AUDIO_DEVICE, SWITCH_AUDIO_DEVICE,
            ClientOperation.SWITCH_ZONE, SWITCH_ZONE,
            ClientOperation.FIRST_TO_ANSWER, FIRST_TO_ANSWER,
            ClientOperation.DECLINE_DYNAMIC_CALL, DECLINE_DYNAMIC_CALL);

    public static int indexOf(ClientOperation operation) {
        // -1 marks an operation without a shortcut index; binds() tests for it.
        return OPERATION_INDEX.getOrDefault(operation, -1);
    }

    public static boolean isKeyAssigned(String storedKey) {
        return storedKey != null
                && !storedKey.isBlank()
                && !storedKey.equals(KeyCode.UNDEFINED.getName());
    }

    public boolean binds(ClientOperation operation) {
        int index = indexOf(operation);
        // The index check comes first, so no setting lookup happens for unmapped operations.
        return index >= 0 && isKeyAssigned(getApplicationSetting(index));
    }

    public static Optional<ClientOperation> operationAt(int settingIndex) {
        // Linear search over the six entries; the indexes in the map are unique, so at most one
        // operation matches. For example, 18 yields GONG and 1 yields empty.
        return OPERATION_INDEX.entrySet().stream()
                .filter(entry -> entry.getValue() == settingIndex)
                .map(Map.Entry::getKey)
                .findFirst();
    }

    public ShortcutSettings() {
        registerSetting(PTT, "ptt", KeyCode.ESCAPE.getName(), v -> true);
        registerSetting(1, "chat", KeyCode.F1.getName(), v -> true);
        registerSetting(2, "ofs", KeyCode.F2.getName(), v -> true);
        registerSetting(3, "dguc", KeyCode.F3.getName(), v -> true);
        registerSetting(4, "emergencyJournal", KeyCode.F4.getName(), v -> true);
        registerSetting(5, "loneWorker", KeyCode.F5.getName(), v -> true);
        registerSetting(6, "journal", KeyCode.F6.getName(), v -> true);
        registerSetting(7, "serverRecord", KeyCode.F7.getName(), v -> true);
        registerSetting(8, "record", KeyCode.F8.getName(), v -> true);
        registerSetting(9, "fptt", KeyCode.F9.getName(), v -> true);
        registerSetting(10, "emctt", KeyCode.F10.getName(), v -> true);
        // An empty default leaves this binding unassigned until a key is set.
        registerSetting(11, "detailedMap", "", v -> true);
        registerSetting(12, "callQueue", KeyCode.F12.getName(), v -> true);
        registerSetting(13, "indoor", KeyCode.F11.getName(), v -> true);
        registerSetting(SWITCH_AUDIO_DEVICE, "audioDeviceSwitch", KeyCode.NUMPAD0.getName(), v -> true);
        registerSetting(SWITCH_ZONE, "zoneSwitch", "", v -> true);
        registerSetting(FIRST_TO_ANSWER, "firstToAnswer", KeyCode.NUMPAD1.getName(), v -> true);
        registerSetting(DECLINE_DYNAMIC_CALL, "declineDynamicCall", KeyCode.NUMPAD2.getName(), v -> true);
        registerSetting(GONG, "gong", "", v -> true);
    }
}
