/*
 * Holds the built-in device profiles as one fixed list of three devices. Each is read from a
 * stated usage page, usage and button byte, binds a single mask to push-to-talk, has no sound
 * roles bound, and is marked as a version-1 preset.
 */
package norvivex.plugins.inputdevices.profile;

import java.util.List;
import java.util.Map;

import norvivex.dc.common.operations.ClientOperation;

/**
 * Built-in profiles for known devices: how their reports are read and which
 * button mask is bound to push-to-talk.
 */
public final class WorkplaceProfilePresets {

    /**
     * Not instantiable; the class only carries the PRESETS constant.
     */
    private WorkplaceProfilePresets() {
    }

    /**
     * List.of makes the list unmodifiable, and each profile's constructor copies its buttons into
     * an unmodifiable map. With a release value of 0 no bit is resting, so masks 0x01 and 0x20
     * pass the codec's resting-value rule. Byte indexes 1 and 3 lie inside its 32-byte report.
     */
    public static final List<WorkplaceDeviceProfile> PRESETS = List.of(
            new WorkplaceDeviceProfile("SHG S D200", 0x2EA1, 0x0B00,
                    new WorkplaceDeviceProfile.ReportFormat(0x0001, 0x0005, 1, 0),
                    Map.of(0x01, ClientOperation.PTT),
                    WorkplaceDeviceProfile.AudioRoles.UNBOUND,
                    false, true,
                    ProfileSource.PRESET, 1),

            new WorkplaceDeviceProfile("Imtradex TM3-LS-USB V2", 0x22B6, 0x010C,
                    new WorkplaceDeviceProfile.ReportFormat(0x000C, 0x0001, 1, 0),
                    Map.of(0x20, ClientOperation.PTT),
                    WorkplaceDeviceProfile.AudioRoles.UNBOUND,
                    false, true,
                    ProfileSource.PRESET, 1),

            // The footswitch is not part of a sound card.
            new WorkplaceDeviceProfile("Digitast Footswitch (KFS03 / 750 USB)", 0x23B3, 0x4010,
                    new WorkplaceDeviceProfile.ReportFormat(0x0001, 0x0004, 3, 0),
                    Map.of(0x01, ClientOperation.PTT),
                    WorkplaceDeviceProfile.AudioRoles.UNBOUND,
                    false, false,
                    ProfileSource.PRESET, 1)
    );

}
