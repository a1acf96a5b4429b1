/*
 * Holds audio configuration as a Gson-mapped bean: default and alternative device names, a device
 * list per OutputSoundType, capture and playback processing options with dB targets, gong options
 * and TIPRO settings. Field initializers supply the defaults, so keys missing from the JSON keep
 * them. Because deserialization writes fields without going through the setters, several getters
 * repeat the setter's clamping or turn a null string into "". The TIPRO helpers turn a raw button
 * byte into an action name (user override, then aliased override, then a built-in table) and parse
 * the product-id text into ints.
 */
package norvivex.modules.multimedia.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioSettings {
    /**
     * Device names are plain strings. defaultOutput and both alternative fields are returned as
     * stored and may be null, while the getters for defaultInput and defaultWebCam turn null into
     * an empty string.
     */
    @SerializedName("defaultOutput")
    String defaultOutput;
    @SerializedName("defaultInput")
    String defaultInput;

    @SerializedName("defaultWebCam")
    String defaultWebCam;
    @SerializedName("alternativeOutput")
    String alternativeOutput;
    @SerializedName("alternativeInput")
    String alternativeInput;

    public String getAlternativeOutput() {
        return alternativeOutput;
    }

    public void setAlternativeOutput(String alternativeOutput) {
        this.alternativeOutput = alternativeOutput;
    }

    public String getAlternativeInput() {
        return alternativeInput;
    }

    public void setAlternativeInput(String alternativeInput) {
        this.alternativeInput = alternativeInput;
    }

    public String getDefaultOutput() {
        return defaultOutput;
    }

    public void setDefaultOutput(String defaultOutput) {
        this.defaultOutput = defaultOutput;
    }

    public String getDefaultInput() {
        return defaultInput != null ? defaultInput : "";
    }

    public void setDefaultInput(String defaultInput) {
        this.defaultInput = defaultInput;
    }

    public String getDefaultWebCam() {
        return defaultWebCam != null ? defaultWebCam : "";
    }

    public void setDefaultWebCam(String defaultWebCam) {
        this.defaultWebCam = defaultWebCam;
    }

    /**
     * Returns the stored map itself, so a caller's edits change this object and show up in any
     * later serialization of it.
     */
    public HashMap<OutputSoundType, List<AudioSet>> getDevicesListOfType() {
        return devicesListOfType;
    }

    public void setDevicesListOfType(HashMap<OutputSoundType, List<AudioSet>> devicesListOfType) {
        this.devicesListOfType = devicesListOfType;
    }

    /**
     * Starts as an empty map, so a fresh object or JSON without this key gives a non-null map
     * here; setDevicesListOfType(null) can still store null.
     */
    @SerializedName("devicesListOfType")
    HashMap<OutputSoundType, List<AudioSet>> devicesListOfType = new HashMap<>();

    /**
     * Capture defaults: suppression and echo cancellation start on, agc and the noise gate start
     * off. None of these setters checks its range.
     */
    @SerializedName("noiseSuppressionEnabled")
    boolean noiseSuppressionEnabled = true;
    @SerializedName("echoCancellationEnabled")
    boolean echoCancellationEnabled = true;
    @SerializedName("noiseSuppressionLevel")
    float noiseSuppressionLevel = 1.0f;
    @SerializedName("agcEnabled")
    boolean agcEnabled = false;
    @SerializedName("agcTargetDb")
    float agcTargetDb = -18f;
    @SerializedName("noiseGateEnabled")
    boolean noiseGateEnabled = false;
    @SerializedName("noiseGateThresholdDb")
    float noiseGateThresholdDb = -30f;

    public boolean isNoiseSuppressionEnabled() { return noiseSuppressionEnabled; }
    public void setNoiseSuppressionEnabled(boolean v) { noiseSuppressionEnabled = v; }
    public boolean isEchoCancellationEnabled() { return echoCancellationEnabled; }
    public void setEchoCancellationEnabled(boolean v) { echoCancellationEnabled = v; }
    public float getNoiseSuppressionLevel() { return noiseSuppressionLevel; }
    public void setNoiseSuppressionLevel(float v) { noiseSuppressionLevel = v; }
    public boolean isAgcEnabled() { return agcEnabled; }
    public void setAgcEnabled(boolean v) { agcEnabled = v; }
    public float getAgcTargetDb() { return agcTargetDb; }
    public void setAgcTargetDb(float v) { agcTargetDb = v; }
    public boolean isNoiseGateEnabled() { return noiseGateEnabled; }
    public void setNoiseGateEnabled(boolean v) { noiseGateEnabled = v; }
    public float getNoiseGateThresholdDb() { return noiseGateThresholdDb; }
    public void setNoiseGateThresholdDb(float v) { noiseGateThresholdDb = v; }

    /**
     * Playback normalization starts off. Its dB target defaults to the same -18 as agcTargetDb but
     * is stored separately, so the two can differ.
     */
    @SerializedName("playbackNormalizationEnabled")
    boolean playbackNormalizationEnabled = false;
    @SerializedName("playbackAgcTargetDb")
    float playbackAgcTargetDb = -18f;

    public boolean isPlaybackNormalizationEnabled() { return playbackNormalizationEnabled; }
    public void setPlaybackNormalizationEnabled(boolean v) { playbackNormalizationEnabled = v; }
    public float getPlaybackAgcTargetDb() { return playbackAgcTargetDb; }
    public void setPlaybackAgcTargetDb(float v) { playbackAgcTargetDb = v; }

    /**
     * The gong strings default to empty, and their getters also turn a stored null into "", so
     * callers can test isEmpty() without a null check.
     */
    @SerializedName("gongFilePath")
    String gongFilePath = "";

    public String getGongFilePath() {
        return gongFilePath != null ? gongFilePath : "";
    }
    public void setGongFilePath(String gongFilePath) { this.gongFilePath = gongFilePath; }

    @SerializedName("gongSoundSource")
    String gongSoundSource = "";

    public String getGongSoundSource() {
        return gongSoundSource != null ? gongSoundSource : "";
    }
    public void setGongSoundSource(String gongSoundSource) { this.gongSoundSource = gongSoundSource; }

    @SerializedName("gongEnabled")
    boolean gongEnabled = true;
    public boolean isGongEnabled() { return gongEnabled; }
    public void setGongEnabled(boolean gongEnabled) { this.gongEnabled = gongEnabled; }

    @SerializedName("gongMonitorEnabled")
    boolean gongMonitorEnabled = true;

    /**
     * Bounds in milliseconds for the monitor delay; the default of 120 lies inside 0 to
     * GONG_MONITOR_DELAY_MS_MAX.
     */
    public static final int GONG_MONITOR_DELAY_MS_DEFAULT = 120;
    public static final int GONG_MONITOR_DELAY_MS_MAX = 2000;

    public boolean isGongMonitorEnabled() { return gongMonitorEnabled; }
    public void setGongMonitorEnabled(boolean v) { gongMonitorEnabled = v; }

    @SerializedName("gongMonitorDelayMs")
    int gongMonitorDelayMs = GONG_MONITOR_DELAY_MS_DEFAULT;

    /**
     * Clamps on read as well as on write because a deserialized value skips the setter. For
     * example, a stored 5000 returns 2000 and a stored -10 returns 0.
     */
    public int getGongMonitorDelayMs() {
        return Math.max(0, Math.min(GONG_MONITOR_DELAY_MS_MAX, gongMonitorDelayMs));
    }

    public void setGongMonitorDelayMs(int v) {
        this.gongMonitorDelayMs = Math.max(0, Math.min(GONG_MONITOR_DELAY_MS_MAX, v));
    }

    // ----- TIPRO -----
    @SerializedName("tiproEnabled")
    boolean tiproEnabled = true;

    /**
     * The vendor id is kept as an int. The product ids are kept as text and are parsed by
     * getTiproProductIdArray.
     */
    @SerializedName("tiproVendorId")
    int tiproVendorId = 0x1222;

    // Comma-separated product ids, hex with a 0x prefix or decimal.
    @SerializedName("tiproProductIds")
    String tiproProductIds = "0xFF00,0xFACA,0xFACB,0xFACD,0xFACE";

    // Per-button action overrides. Key = button code such as "0x01",
    // value = action name.
    @SerializedName("tiproButtonMap")
    HashMap<String, String> tiproButtonMap = null;

    /**
     * The hook switches start off and the bindings map starts as null; its getter returns that
     * null unchanged.
     */
    @SerializedName("tiproHookEnabled")
    boolean tiproHookEnabled = false;

    @SerializedName("tiproHookTerminationEnabled")
    boolean tiproHookTerminationEnabled = false;

    @SerializedName("tiproHookBindings")
    HashMap<String, ArrayList<String>> tiproHookBindings = null;

    /**
     * The three TIPRO device names default to null. Unlike defaultInput, their getters pass null
     * through, so callers must check for it.
     */
    @SerializedName("tiproHandsetDevice")
    String tiproHandsetDevice = null;

    @SerializedName("tiproSpeakerDevice")
    String tiproSpeakerDevice = null;

    @SerializedName("tiproHandsetMicDevice")
    String tiproHandsetMicDevice = null;

    /**
     * Defaults to 30. setTiproDuckingLevel clamps to 0..100 (150 becomes 100), but the getter
     * returns a deserialized value exactly as stored.
     */
    @SerializedName("tiproDuckingLevel")
    int tiproDuckingLevel = 30;

    public boolean isTiproEnabled() { return tiproEnabled; }
    public void setTiproEnabled(boolean tiproEnabled) { this.tiproEnabled = tiproEnabled; }

    public int getTiproVendorId() { return tiproVendorId; }
    public void setTiproVendorId(int vid) { this.tiproVendorId = vid; }

    /** Comma-separated product id list. */
    public String getTiproProductIds() { return tiproProductIds; }
    public void setTiproProductIds(String productIds) { this.tiproProductIds = productIds; }

    public HashMap<String, String> getTiproButtonMap() { return tiproButtonMap; }
    public void setTiproButtonMap(HashMap<String, String> m) { this.tiproButtonMap = m; }

    public boolean isTiproHookEnabled() { return tiproHookEnabled; }
    public void setTiproHookEnabled(boolean v) { this.tiproHookEnabled = v; }

    public boolean isTiproHookTerminationEnabled() { return tiproHookTerminationEnabled; }
    public void setTiproHookTerminationEnabled(boolean v) { this.tiproHookTerminationEnabled = v; }

    public HashMap<String, ArrayList<String>> getTiproHookBindings() { return tiproHookBindings; }
    public void setTiproHookBindings(HashMap<String, ArrayList<String>> m) { this.tiproHookBindings = m; }

    public String getTiproHandsetDevice() { return tiproHandsetDevice; }
    public void setTiproHandsetDevice(String d) { this.tiproHandsetDevice = d; }

    public String getTiproSpeakerDevice() { return tiproSpeakerDevice; }
    public void setTiproSpeakerDevice(String d) { this.tiproSpeakerDevice = d; }

    public String getTiproHandsetMicDevice() { return tiproHandsetMicDevice; }
    public void setTiproHandsetMicDevice(String d) { this.tiproHandsetMicDevice = d; }

    public int getTiproDuckingLevel() { return tiproDuckingLevel; }
    public void setTiproDuckingLevel(int level) { this.tiproDuckingLevel = Math.max(0, Math.min(100, level)); }

    /**
     * Resolves the action name a given TIPRO button code maps to.
     * Falls back on a hard-coded mapping if no user override is recorded.
     * <ul>
     *   <li>{@code 0x01}/{@code 0x02}/{@code 0x04}/{@code 0x10}/{@code 0x20}/{@code 0x40} → {@code ptt}</li>
     *   <li>{@code 0x07}/{@code 0x70} → {@code terminate}</li>
     *   <li>{@code 0x05}/{@code 0x50} → {@code gong}</li>
     *   <li>anything else → {@code none}</li>
     * </ul>
     *
     * <p>Overrides are also looked up under the aliased code
     * (e.g. {@code 0x01} and {@code 0x10}).
     */
    public String getTiproButtonAction(byte buttonCode) {
        // Overrides are consulted only when a map exists; with a null map, the built-in table
        // below decides.
        if (tiproButtonMap != null) {
            // Masking with 0xFF gives 0..255, so the key is always two uppercase hex digits:
            // (byte)0x0a becomes "0x0A" and (byte)0x80 becomes "0x80".
            String key = String.format("0x%02X", buttonCode & 0xFF);
            String v = tiproButtonMap.get(key);
            // The second lookup lets map keys use lowercase hex digits such as "0x0a"; a key
            // written with an uppercase X prefix matches neither form.
            if (v == null) v = tiproButtonMap.get(key.toLowerCase());
            // Any override value wins, even one naming an action the built-in table never returns.
            if (v != null) return v;

            // Try the aliased code so an override for 0x01 also applies to 0x10 and vice versa.
            byte aliased = tiproButtonAlias(buttonCode);
            // Codes without an alias map to themselves, and this check skips a repeated lookup for
            // them. Example: code 0x10 with the map {"0x01": "gong"} misses "0x10", then finds
            // "0x01" and returns "gong".
            if (aliased != buttonCode) {
                String ak = String.format("0x%02X", aliased & 0xFF);
                v = tiproButtonMap.get(ak);
                if (v == null) v = tiproButtonMap.get(ak.toLowerCase());
                if (v != null) return v;
            }
        }
        // Default mapping by code.
        switch (buttonCode) {
            case 0x01: case 0x02: case 0x04: case 0x10: case 0x20: case 0x40: return "ptt";
            case 0x07: case 0x70: return "terminate";
            case 0x05: case 0x50: return "gong";
            default: return "none";
        }
    }

    /** Maps a button code to its alias:
     *  0x01↔0x10, 0x02↔0x20, 0x04↔0x40, 0x05↔0x50, 0x07↔0x70. */
    private static byte tiproButtonAlias(byte code) {
        // Swaps the two hex digits for these ten codes only. Any other code, for example 0x03, is
        // returned unchanged even though its swapped form would be 0x30.
        switch (code) {
            case 0x01: return 0x10;
            case 0x10: return 0x01;
            case 0x02: return 0x20;
            case 0x20: return 0x02;
            case 0x04: return 0x40;
            case 0x40: return 0x04;
            case 0x05: return 0x50;
            case 0x50: return 0x05;
            case 0x07: return 0x70;
            case 0x70: return 0x07;
            default: return code;
        }
    }

    /**
     * Splits {@link #tiproProductIds} on commas, trims whitespace,
     * and parses each token as either {@code 0x}-prefixed hex or
     * (fallback) as a decimal integer. Returns an empty array
     * when the field is null or blank.
     */
    public int[] getTiproProductIdArray() {
        // Blank covers both empty and whitespace-only strings.
        if (tiproProductIds == null || tiproProductIds.isBlank()) return new int[0];
        // String.split drops trailing empty tokens, so "0x01," yields one id. An empty token in
        // the middle, as in "0x01,,0x02", reaches parseInt and throws NumberFormatException.
        String[] parts = tiproProductIds.split(",");
        int[] out = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String s = parts[i].trim();
            // Only a 0x or 0X prefix selects hex, so a bare "FF00" fails decimal parsing and
            // throws. Example: " 0x1A, 42" gives [26, 42].
            if (s.startsWith("0x") || s.startsWith("0X")) {
                out[i] = Integer.parseInt(s.substring(2), 16);
            } else {
                out[i] = Integer.parseInt(s);
            }
        }
        return out;
    }
}
