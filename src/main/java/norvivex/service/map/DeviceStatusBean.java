/*
 * Gson target for the outer device status JSON object, whose type field holds the details.
 */
package norvivex.service.map;

class DeviceStatusBean {
    private DeviceStatusType type;

    public DeviceStatusType getType() {
        return type;
    }
}
