/*
 * Gson target for the device status details: each field is filled from the JSON key of the same
 * name and stays null when that key is absent. UserSerializer reads these fields to build its
 * labelled dev_* properties.
 */
package norvivex.service.map;

class DeviceStatusType {
    private String version;
    private String time;
    private String battery;
    private String signal;
    private String strength;
    private String charger;
    private String services;

    public String getVersion() {
        return version;
    }

    public String getTime() {
        return time;
    }

    public String getBattery() {
        return battery;
    }

    public String getSignal() {
        return signal;
    }

    public String getStrength() {
        return strength;
    }

    public String getCharger() {
        return charger;
    }

    public String getServices() {
        return services;
    }
}
