package norvivex.plugins.inputdevices.profile;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import norvivex.dc.common.operations.ClientOperation;
import norvivex.plugins.inputdevices.hid.HidPttDeviceProfile;

/**
 * The immutable description of one device: how it is addressed, how to read
 * its buttons, which sound roles it drives, and its provenance.
 *
 * @param name            the device's name
 * @param vendorId        the USB vendor ID
 * @param productId       the USB product ID, or {@code -1} when the profile
 *                        speaks for any device with this vendor ID
 * @param report          the way this device reports its buttons
 * @param buttons         bindings from a button mask to an operation
 * @param audio           the sound endpoints and levels per role
 * @param hasHook         whether the device has a hook
 * @param sharesSoundCard whether this device is an interface of a sound card
 * @param source          where this description comes from
 * @param version         the version of the description
 */
public record WorkplaceDeviceProfile(
        String name,
        int vendorId,
        int productId,
        ReportFormat report,
        Map<Integer, ClientOperation> buttons,
        AudioRoles audio,
        boolean hasHook,
        boolean sharesSoundCard,
        ProfileSource source,
        int version
) {

    /** Which collection to read and where in its report the buttons are. */
    public record ReportFormat(
            int usagePage,
            int usage,
            int buttonByteIndex,
            int releaseValue
    ) {

        /**
         * -1 for both usage page and usage makes isReadable false; byte index and release value 0
         * are the codec's defaults.
         */
        public static final ReportFormat UNKNOWN = new ReportFormat(-1, -1, 0, 0);

    }

    /** The endpoint and level for each sound role, and the ducking percentage. */
    public record AudioRoles(Map<AudioRole, String> endpoints, Map<AudioRole, Integer> levels,
                             int duckingPercent) {

        /**
         * Used whenever a profile has no audio section; a ducking of 30 percent is also the
         * codec's default.
         */
        public static final AudioRoles UNBOUND = new AudioRoles(Map.of(), Map.of(), 30);

        public AudioRoles {
            endpoints = copyOf(endpoints);
            levels = copyOf(levels);
        }

        /**
         * The EnumMap copy orders roles by their declaration, whatever the source map's order, and
         * a null or empty map becomes an empty one.
         */
        private static <V> Map<AudioRole, V> copyOf(Map<AudioRole, V> source) {
            if (source == null || source.isEmpty()) {
                return Map.of();
            }

            EnumMap<AudioRole, V> copy = new EnumMap<>(AudioRole.class);
            copy.putAll(source);

            return Collections.unmodifiableMap(copy);
        }

        /** The endpoint for the role, or {@code null} if none. */
        public String endpoint(AudioRole role) {
            return endpoints.get(role);
        }

    }

    /**
     * Nulls are replaced, so report, audio, source and buttons are never null afterwards; a
     * missing source becomes PRESET, not IMPORTED.
     */
    public WorkplaceDeviceProfile {
        report = report == null ? ReportFormat.UNKNOWN : report;
        audio = audio == null ? AudioRoles.UNBOUND : audio;
        source = source == null ? ProfileSource.PRESET : source;
        // A LinkedHashMap copy keeps the caller's binding order, which toJson then writes out in
        // that order.
        buttons = buttons == null || buttons.isEmpty()
                ? Map.of()
                : Collections.unmodifiableMap(new LinkedHashMap<>(buttons));
    }

    /** Whether this profile describes that device. */
    public boolean matches(int vendorId, int productId) {
        if (this.vendorId != vendorId) {
            return false;
        }

        // A profile with productId -1 speaks for any product of the vendor; a device's own product
        // id -1 matches only such a profile.
        return this.productId == -1 || this.productId == productId;
    }

    /** Whether both the usage page and the usage of the report are known. */
    public boolean isReadable() {
        return report.usagePage() != -1 && report.usage() != -1;
    }

    /** The reader's own form of this description. */
    public HidPttDeviceProfile toReaderProfile() {
        return new HidPttDeviceProfile(name, vendorId, productId,
                report.usagePage(), report.usage(), report.buttonByteIndex(),
                buttons, report.releaseValue());
    }

    /** This description, now said to come from {@code newSource}. */
    public WorkplaceDeviceProfile withSource(ProfileSource newSource) {
        return new WorkplaceDeviceProfile(name, vendorId, productId, report, buttons, audio,
                hasHook, sharesSoundCard, newSource, version);
    }

    /** This description, with its version one higher. */
    public WorkplaceDeviceProfile nextVersion() {
        // Only the version changes; the source and everything else are kept.
        return new WorkplaceDeviceProfile(name, vendorId, productId, report, buttons, audio,
                hasHook, sharesSoundCard, source, version + 1);
    }

}
