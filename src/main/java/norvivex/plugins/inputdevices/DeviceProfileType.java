package norvivex.plugins.inputdevices;

/** Kind of a device profile. */
public enum DeviceProfileType {
    /**
     * Profile defined by a fixed button map.
     */
    PRESET,
    /**
     * Profile that works through the vendor's own API.
     */
    VENDOR_API
}
