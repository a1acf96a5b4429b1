package norvivex.plugins.inputdevices;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import norvivex.dc.common.operations.ClientOperation;
import norvivex.modules.multimedia.data.AudioSettings;
import norvivex.plugins.inputdevices.hid.HidPttDeviceProfile;
import norvivex.plugins.inputdevices.hid.HidPttEngine;
import norvivex.plugins.inputdevices.profile.WorkplaceDeviceProfile;
import norvivex.plugins.inputdevices.profile.WorkplaceProfiles;

/**
 * Answers which {@link ClientOperation}s a PTT device can produce for a given set of settings.
 * <ul>
 *   <li>Speaker-box devices emit the operations assigned to their buttons in the settings.
 *   <li>HID devices with a readable workplace profile emit exactly the operations of the profile's
 *       button map.
 * </ul>
 * Unknown products answer an empty set.
 */
public final class DeviceOperationSupport {

    /** Unavailable vendor/product identifier used before a device is selected. */
    public static final int NO_DEVICE_VENDOR_ID = 0;

    /** Vendor id of the speaker-box devices. */
    private static final int SPEAKERBOX_VENDOR_ID = 4642;

    private DeviceOperationSupport() {
        // static helper
    }

    /** True if the device is a speaker box or has a readable HID profile. */
    public static boolean isKnown(int vendorId, int productId) {
        return isKnown(vendorId, productId, HidPttEngine.workplaceProfiles());
    }

    static boolean isKnown(int vendorId, int productId, WorkplaceProfiles profiles) {
        return vendorId == SPEAKERBOX_VENDOR_ID || profileFor(vendorId, productId, profiles) != null;
    }

    /**
     * The operations offered in the client for the device.
     *
     * @param settings active settings - for speaker boxes selects which button actions are assigned;
     *                 for profiled devices not consulted; may be {@code null} for defaults
     */
    public static Set<ClientOperation> operationsOf(int vendorId, int productId, AudioSettings settings) {
        // Vendor 0 means no device selected and always yields an empty set.
        if (vendorId == NO_DEVICE_VENDOR_ID) return Set.of();
        if (vendorId == SPEAKERBOX_VENDOR_ID) return vendorSpeakerboxOperations(settings);
        return operationsOf(vendorId, productId, settings, HidPttEngine.workplaceProfiles());
    }

    /**
     * Variant taking the profiles explicitly; the public overload passes the engine's profiles.
     */
    static Set<ClientOperation> operationsOf(int vendorId, int productId,
                                             AudioSettings settings, WorkplaceProfiles profiles) {
        if (vendorId == NO_DEVICE_VENDOR_ID) return Set.of();
        if (vendorId == SPEAKERBOX_VENDOR_ID) return vendorSpeakerboxOperations(settings);

        HidPttDeviceProfile profile = profileFor(vendorId, productId, profiles);
        if (profile == null) return Set.of();
        EnumSet<ClientOperation> operations = EnumSet.noneOf(ClientOperation.class);
        // Only the operation values of the button map count; buttons mapped to the same operation
        // give one entry.
        operations.addAll(profile.buttonMap().values());
        return Collections.unmodifiableSet(operations);
    }

    private static Set<ClientOperation> vendorSpeakerboxOperations(AudioSettings settings) {
        // Null settings fall back to a new AudioSettings for the default assignments.
        AudioSettings effective = settings != null ? settings : new AudioSettings();
        EnumSet<ClientOperation> operations = EnumSet.noneOf(ClientOperation.class);
        // Every byte code 0 to 255 is queried; codes with no known operation id are skipped.
        for (int code = 0; code <= 0xFF; code++) {
            ClientOperation.fromId(effective.getTiproButtonAction((byte) code)).ifPresent(operations::add);
        }
        return Collections.unmodifiableSet(operations);
    }

    /** The readable HID profile - unreadable entries are treated as unknown products. */
    private static HidPttDeviceProfile profileFor(int vendorId, int productId, WorkplaceProfiles profiles) {
        // With no profiles every non-speaker-box device is unknown.
        if (profiles == null) return null;
        return profiles.resolve(vendorId, productId)
                .filter(WorkplaceDeviceProfile::isReadable)
                .map(WorkplaceDeviceProfile::toReaderProfile)
                .orElse(null);
    }

}
