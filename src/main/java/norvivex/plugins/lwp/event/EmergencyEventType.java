package norvivex.plugins.lwp.event;

import norvivex.plugins.lwp.LwpPlugin;

/**
 * The emergency event type
 */
public enum EmergencyEventType
{
    /**
     * The SOS event type
     */
    SOS("sos"),
    /**
     * The e-mail event type
     */
    EMAIL("email"),
    /**
     * The man down event type
     */
    MANDOWN("mandown"),
    /**
     * The no motion event type
     */
    NO_MOTION("no_motion"),
    /**
     * Event type - PERIODIC CHECK
     */
    PERIODIC_CHECK("periodic_check"),
    /**
     * Event type - BATTERY WARNING
     */
    BATTERY_WARNING("battery_warning"),
    /**
     * Event type - BATTERY ALARM
     */
    BATTERY_ALARM("battery_alarm"),
    /**
     * Event type - DISCONNECT
     */
    DISCONNECT("disconnect"),
    /**
     * Event type - CONNECT
     */
    CONNECT("connect"),
    /**
     * Zone events
     */
    ZONE_STAY_TIME_ELAPSED("zone_stay_time_elapsed"),
    /**
     * These zone types share the "Zone events" description above.
     */
    ZONE_PASSING_IN("zone_passing_in"),
    ZONE_PASSING_OUT("zone_passing_out"),
    ZONE_EMPTY("zone_empty"),
    /**
     * Yellow alarm event type
     */
    YELLOW_ALARM("yellow_alarm"),
    /**
     * Fall event type
     */
    FALL("fall");

    /**
     * The wire string sent and parsed in JSON; it must stay unique across constants for getByValue
     * to round-trip.
     */
    private final String value;

    /**
     * Constructor
     *
     * @param value the value of the event type
     */
    EmergencyEventType(String value)
    {
        this.value = value;
    }

    /**
     * Getting event type by its value
     *
     * @param value for event type to get it
     * @return event type, SOS if no type matches
     */
    public static EmergencyEventType getByValue(String value)
    {
        EmergencyEventType[] emergencyEventTypes = EmergencyEventType.values();
        for (EmergencyEventType emergencyEventType : emergencyEventTypes) {
            if (emergencyEventType.getValue().equals(value)) {
                return emergencyEventType;
            }
        }

        return EmergencyEventType.SOS;
    }

    /**
     * Getting the emergency type by its deprecated value
     */
    public static EmergencyEventType getByDeprecatedValue(String deprecatedValue)
    {
        switch(deprecatedValue) {
            case "EMSS":
                return EmergencyEventType.SOS;
            case "EMEM":
                return EmergencyEventType.EMAIL;
            case "EMMD":
                return EmergencyEventType.MANDOWN;
            case "EMNM":
                return EmergencyEventType.NO_MOTION;
            case "EMPC":
                return EmergencyEventType.PERIODIC_CHECK;
            case "EMBW":
                return EmergencyEventType.BATTERY_WARNING;
            case "EMBA":
                return EmergencyEventType.BATTERY_ALARM;
            case "EMCL":
                return EmergencyEventType.DISCONNECT;
            case "CONN":
            case "CEST":
                return EmergencyEventType.CONNECT;
            case "MSTE":
                return EmergencyEventType.ZONE_STAY_TIME_ELAPSED;
            case "PAIN":
                return EmergencyEventType.ZONE_PASSING_IN;
            case "POUT":
                return EmergencyEventType.ZONE_PASSING_OUT;
            case "EMZN":
                return EmergencyEventType.ZONE_EMPTY;
            case "EMYA":
                return EmergencyEventType.YELLOW_ALARM;
            case "EFAL":
                return EmergencyEventType.FALL;
            case "DFLT":
            default:
                return EmergencyEventType.SOS;
        }
    }

    /**
     * Getting the value of the event type
     *
     * @return the value of the event type
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Getting the label of the event type
     *
     * @return the label for printing of the emergency event type
     */
    public String getLabel()
    {
        switch (this) {
            case SOS:
                return LwpPlugin.getResourceByName("event_sos");
            case EMAIL:
                return LwpPlugin.getResourceByName("event_email");
            case MANDOWN:
                return LwpPlugin.getResourceByName("event_mandown");
            case NO_MOTION:
                return LwpPlugin.getResourceByName("event_no_motion");
            case PERIODIC_CHECK:
                return LwpPlugin.getResourceByName("event_periodic_check");
            case BATTERY_WARNING:
                return LwpPlugin.getResourceByName("event_battery_warning");
            case BATTERY_ALARM:
                return LwpPlugin.getResourceByName("event_battery_alarm");
            case DISCONNECT:
                return LwpPlugin.getResourceByName("event_disconnect");
            case CONNECT:
                return LwpPlugin.getResourceByName("event_connect");
            case ZONE_STAY_TIME_ELAPSED:
                return LwpPlugin.getResourceByName("event_zone_stay_time_elapsed");
            case ZONE_PASSING_IN:
                return LwpPlugin.getResourceByName("event_zone_passing_in");
            case ZONE_PASSING_OUT:
                return LwpPlugin.getResourceByName("event_zone_passing_out");
            case ZONE_EMPTY:
                return LwpPlugin.getResourceByName("event_zone_empty");
            case YELLOW_ALARM:
                return LwpPlugin.getResourceByName("event_yellow_alarm");
            case FALL:
                return LwpPlugin.getResourceByName("event_fall");
            default:
                return LwpPlugin.getResourceByName("event_sos");
        }
    }

    /**
     * Getting the deprecated value of the event type
     */
    public String getDeprecatedValue()
    {
        switch (this) {
            case SOS:
                return "EMSS";
            case EMAIL:
                return "EMEM";
            case MANDOWN:
                return "EMMD";
            case NO_MOTION:
                return "EMNM";
            case PERIODIC_CHECK:
                return "EMPC";
            case BATTERY_WARNING:
                return "EMBW";
            case BATTERY_ALARM:
                return "EMBA";
            case DISCONNECT:
                return "EMCL";
            case CONNECT:
                return "CONN";
            case ZONE_STAY_TIME_ELAPSED:
                return "MSTE";
            case ZONE_PASSING_IN:
                return "PAIN";
            case ZONE_PASSING_OUT:
                return "POUT";
            case ZONE_EMPTY:
                return "EMZN";
            case YELLOW_ALARM:
                return "EMYA";
            case FALL:
                return "EFAL";
            default:
                return "EMSS";
        }
    }
}
