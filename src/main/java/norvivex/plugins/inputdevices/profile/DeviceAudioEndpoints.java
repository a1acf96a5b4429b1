package norvivex.plugins.inputdevices.profile;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Binds a device's audio endpoints to roles by their names. Device name and endpoint names go
 * through the same normalization.
 */
public final class DeviceAudioEndpoints {

    /** Tokens of the handset. */
    static final String[] HANDSET_TOKENS = {"handset", "earpiece"};
    /** Tokens of the speakerphone. */
    static final String[] SPEAKERPHONE_TOKENS = {"speakerbox", "loudspeaker", "speaker"};
    /** Tokens of the headset. */
    static final String[] HEADSET_TOKENS = {"headset"};

    /**
     * Words of a device name that are too generic to identify the device's own endpoints.
     */
    private static final List<String> GENERIC_TOKENS = List.of(
            "usb", "audio", "device", "sound", "controller",
            "headset", "speakers", "microphone", "mic", "input", "output",
            "generic", "composite");

    private DeviceAudioEndpoints() {
    }

    /**
     * Binds the device's own endpoints to roles by name. Each endpoint takes at most one output
     * role.
     *
     * @param deviceName    device name, used to find the device's own endpoints
     */
    public static WorkplaceDeviceProfile.AudioRoles bind(String deviceName,
                                                         List<String> outputs,
                                                         List<String> inputs,
                                                         int duckingPercent) {
        Map<AudioRole, String> bound = new EnumMap<>(AudioRole.class);

        // Outputs and inputs are matched separately, so they may resolve through different
        // needles.
        List<Owned> ownOutputsFull = ownedBy(deviceName, outputs);
        List<Owned> ownInputsFull = ownedBy(deviceName, inputs);
        List<String> ownOutputs = names(ownOutputsFull);
        List<String> ownInputs = names(ownInputsFull);

        String handset = firstWith(ownOutputsFull, HANDSET_TOKENS);
        String headset = firstWith(ownOutputsFull, HEADSET_TOKENS);

        // With exactly two own outputs and no headset, naming one of handset / speakerphone
        // makes the other endpoint the other role.
        String speakerphone = firstWith(ownOutputsFull, SPEAKERPHONE_TOKENS);
        if (ownOutputs.size() == 2 && headset == null) {
            if (handset == null && speakerphone != null) {
                handset = theOther(ownOutputs, speakerphone);
            } else if (speakerphone == null && handset != null) {
                speakerphone = theOther(ownOutputs, handset);
            }
        }
        // A single own output without any naming hint is the speakerphone.
        if (ownOutputs.size() == 1 && handset == null && speakerphone == null && headset == null) {
            speakerphone = ownOutputs.get(0);
        }
        // Handset wins ties, then speakerphone, so one endpoint never ends up in two output roles.
        speakerphone = distinct(speakerphone, handset);
        headset = distinct(distinct(headset, handset), speakerphone);

        // The microphone is found by handset tokens, or is the only own input.
        String microphone = firstWith(ownInputsFull, HANDSET_TOKENS);
        if (microphone == null && ownInputs.size() == 1) {
            microphone = ownInputs.get(0);
        }

        put(bound, AudioRole.HANDSET, handset);
        put(bound, AudioRole.SPEAKERPHONE, speakerphone);
        put(bound, AudioRole.HEADSET, headset);
        put(bound, AudioRole.MICROPHONE, microphone);
        // Roles with no endpoint are left out of the map rather than stored as null.
        return new WorkplaceDeviceProfile.AudioRoles(bound, Map.of(), duckingPercent);
    }

    /* --- helpers around the names ------------------------------------------------------- */

    /** Endpoint paired with its normalized name after the device hint has been removed. */
    private record Owned(String endpoint, String roleText) {}

    /**
     * The endpoints of the device, in the order of the source list.
     *
     * <p>The whole normalized device name is tried first, then its significant individual words,
     * longest first; the first needle that matches any endpoint decides.
     */
    static List<Owned> ownedBy(String deviceName, List<String> endpoints) {
        if (deviceName == null || deviceName.isBlank() || endpoints == null) {
            return List.of();
        }
        for (String needle : needles(deviceName)) {
            List<Owned> owned = new ArrayList<>();
            for (String endpoint : endpoints) {
                String normalized = normalize(endpoint);
                // Substring match on normalized text: "Acme Phone" also matches "Acme Phone 2
                // Handset".
                if (!normalized.contains(needle)) {
                    continue;
                }
                // Removing the device hint keeps a device name that itself holds a role word from
                // tagging every endpoint.
                owned.add(new Owned(endpoint, normalized.replace(needle, " ").trim()));
            }
            // The first needle that owns anything wins, even if a later needle would own more.
            if (!owned.isEmpty()) {
                return owned;
            }
        }
        return List.of();
    }

    private static List<String> needles(String deviceName) {
        String whole = normalize(deviceName);
        List<String> needles = new ArrayList<>();
        needles.add(whole);
        List<String> words = new ArrayList<>();
        for (String word : whole.split(" ")) {
            // Words under four characters, generic ones and repeats are dropped, which limits
            // false matches on short words.
            if (word.length() >= 4 && !GENERIC_TOKENS.contains(word) && !words.contains(word)) {
                words.add(word);
            }
        }
        // Stable sort, so words of equal length keep their order in the name.
        words.sort((a, b) -> b.length() - a.length());
        needles.addAll(words);
        return needles;
    }

    private static List<String> names(List<Owned> owned) {
        List<String> names = new ArrayList<>(owned.size());
        for (Owned one : owned) {
            names.add(one.endpoint());
        }
        return names;
    }

    private static String normalize(String text) {
        // Locale.ROOT keeps lower-casing independent of the system locale; runs of other
        // characters collapse to one space.
        return text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ").trim();
    }

    private static String firstWith(List<Owned> endpoints, String[] tokens) {
        for (Owned endpoint : endpoints) {
            for (String token : tokens) {
                // Tokens are checked in array order for each endpoint in turn; the endpoint order
                // wins over the token order.
                if (endpoint.roleText().contains(token)) {
                    return endpoint.endpoint();
                }
            }
        }
        return null;
    }

    private static String theOther(List<String> pair, String taken) {
        for (String endpoint : pair) {
            if (!endpoint.equals(taken)) {
                return endpoint;
            }
        }
        return null;
    }

    private static String distinct(String candidate, String taken) {
        return candidate != null && candidate.equals(taken) ? null : candidate;
    }

    private static void put(Map<AudioRole, String> bound, AudioRole role, String endpoint) {
        if (endpoint != null) {
            bound.put(role, endpoint);
        }
    }
}
