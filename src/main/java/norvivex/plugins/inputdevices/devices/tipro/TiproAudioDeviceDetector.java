package norvivex.plugins.inputdevices.devices.tipro;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Best-effort discovery of the three TIPRO audio endpoints (handset output,
 * speakerbox output, handset microphone) by substring matching on the OS
 * mixer names. Only endpoints carrying a vendor token are considered; with
 * exactly two vendor outputs, a role that carries no token of its own is
 * assigned by elimination.
 */
public final class TiproAudioDeviceDetector {

    private static final Logger logger = LoggerFactory.getLogger(TiproAudioDeviceDetector.class);

    private TiproAudioDeviceDetector() {
    }

    /** The three detected endpoint names; any element may be {@code null}. */
    public static final class Result {

        public final String handsetDevice;
        public final String speakerDevice;
        public final String handsetMicDevice;

        Result(String handsetDevice, String speakerDevice, String handsetMicDevice) {
            this.handsetDevice = handsetDevice;
            this.speakerDevice = speakerDevice;
            this.handsetMicDevice = handsetMicDevice;
        }

        public boolean isEmpty() {
            return handsetDevice == null && speakerDevice == null && handsetMicDevice == null;
        }

        @Override
        public String toString() {
            return "handset='" + handsetDevice + "', speaker='" + speakerDevice + "', mic='" + handsetMicDevice + "'";
        }
    }

    /** Scans the current JVM audio mixers. */
    public static Result detect() {
        // Enumerates playback and capture mixers separately and then applies the pure matching
        // rules.
        return detect(enumerate(true), enumerate(false));
    }

    /**
     * Pure matching core, separated from the mixer enumeration so it can be
     * unit-tested without a sound card.
     *
     * <ul>
     *   <li>HANDSET = a vendor OUT whose name carries a handset token;</li>
     *   <li>SPEAKERPHONE = a vendor OUT whose name carries a speakerbox token;</li>
     *   <li>with exactly two vendor OUTs, a missing role is the other one;</li>
     *   <li>the mic is a vendor input carrying a handset token, else the single
     *       vendor input.</li>
     * </ul>
     */
    static Result detect(List<String> outputs, List<String> inputs) {
        List<String> tiproOutputs = vendorEndpoints(outputs);
        List<String> tiproInputs = vendorEndpoints(inputs);

        String handset = firstMatching(tiproOutputs, TiproConstants.AUDIO_HANDSET_TOKENS);
        String speaker = firstMatching(tiproOutputs, TiproConstants.AUDIO_SPEAKER_TOKENS);

        // Role assignment by elimination is safe only with exactly two vendor outputs; with three
        // or more, "the other one" would be ambiguous, so unmatched roles stay null.
        if (tiproOutputs.size() == 2) {
            if (handset == null && speaker != null) {
                handset = other(tiproOutputs, speaker);
            } else if (speaker == null && handset != null) {
                speaker = other(tiproOutputs, handset);
            }
        }

        // Defensive: the handset must not swap to itself.
        if (handset != null && handset.equals(speaker)) {
            speaker = null;
        }

        String mic = firstMatching(tiproInputs, TiproConstants.AUDIO_HANDSET_TOKENS);
        // The single-input fallback applies only when there is exactly one vendor input; with
        // several, none of which carries a handset token, the mic stays null.
        if (mic == null && tiproInputs.size() == 1) {
            mic = tiproInputs.get(0);
        }

        return new Result(handset, speaker, mic);
    }

    /**
     * Dumps every playback / capture mixer to the log, so the operator can see
     * the exact OS device names when no endpoint could be detected.
     */
    public static void logAvailableEndpoints() {
        // Both lists are enumerated again here, so the logged names reflect the mixers present at
        // the moment of logging.
        logger.warn("TIPRO: audio endpoint auto-detection found no TIPRO device. Outputs={}", enumerate(true));
        logger.warn("TIPRO: audio endpoint auto-detection found no TIPRO device. Inputs={}", enumerate(false));
    }

    private static List<String> vendorEndpoints(List<String> names) {
        List<String> result = new ArrayList<>();
        // A null list is treated as empty, so detect tolerates missing enumerations and returns an
        // all-null Result.
        if (names == null) {
            return result;
        }
        for (String name : names) {
            if (containsAny(name, TiproConstants.AUDIO_VENDOR_TOKENS)) {
                result.add(name);
            }
        }
        return result;
    }

    private static String firstMatching(List<String> names, String[] tokens) {
        for (String name : names) {
            if (containsAny(name, tokens)) {
                return name;
            }
        }
        return null;
    }

    /**
     * Returns the first name that is not equal to taken; with a pair of identical names it returns
     * null.
     */
    private static String other(List<String> pair, String taken) {
        for (String name : pair) {
            if (!name.equals(taken)) {
                return name;
            }
        }
        return null;
    }

    static boolean containsAny(String name, String[] tokens) {
        if (name == null) {
            return false;
        }
        // Matching lowercases with Locale.ROOT, so it is locale-independent and the tokens must be
        // lowercase to ever match.
        String lower = name.toLowerCase(Locale.ROOT);
        for (String token : tokens) {
            if (lower.contains(token)) {
                return true;
            }
        }
        return false;
    }

    /** Collects device names that can open the requested data-line direction. */
    static List<String> enumerate(boolean playback) {
        List<String> result = new ArrayList<>();
        Class<?> wanted = playback ? SourceDataLine.class : TargetDataLine.class;
        for (Mixer.Info info : AudioSystem.getMixerInfo()) {
            try {
                Mixer mixer = AudioSystem.getMixer(info);
                Line.Info[] lines = playback
                        ? mixer.getSourceLineInfo() : mixer.getTargetLineInfo();
                // Only the first line info of each mixer is checked, so a mixer whose first
                // reported line is not the wanted data-line class is skipped even if it offers one
                // later.
                if (lines.length >= 1 && lines[0].getLineClass().equals(wanted)) {
                    result.add(info.getName());
                }
            } catch (Exception ignored) {
                // Mixers that cannot report lines are not usable endpoints.
            }
        }
        return result;
    }
}
