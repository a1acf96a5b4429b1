package norvivex.plugins.inputdevices;

import java.util.Map;
import java.util.Optional;

import norvivex.dc.common.operations.ClientOperation;
import norvivex.dc.common.operations.HookEvent;

/**
 * Generic PTT device profile: how the physical device's buttons map to operations.
 */
public interface DeviceProfile {

    /** Device type name. */
    String name();

    /** Manufacturer USB VID. */
    int vendorId();

    /**
     * Whether the profile is a preset or uses a vendor API.
     */
    DeviceProfileType type();

    /**
     * Physical button -> operation map. An unmapped button is simply not reported.
     */
    Map<Integer, ClientOperation> buttonOperations();

    /**
     * Whether the profile handles hook events - see {@link #hookOperation(HookEvent)}.
     * Default is false.
     */
    default boolean hasHook() {
        return false;
    }

    /**
     * Operation for the hook event, or empty for an event without operation. By default empty is
     * returned.
     */
    default Optional<ClientOperation> hookOperation(HookEvent event) {
        return Optional.empty();
    }
}
