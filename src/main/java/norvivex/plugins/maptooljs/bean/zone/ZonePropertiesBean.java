/*
 * Gson-mapped settings for one zone: streaming flags, channel numbers, in and out monitoring with
 * messages, checks for connect, disconnect, stay time and emptiness, notifications, lone-worker
 * settings, a Path style and scenario-alert fields. Each JSON key maps to a field through
 * @SerializedName. Every getter and setter reads or writes a single field, and
 * isActiveScenarioZone is the one derived value. Conversion to and from JSON passes through the
 * OmitUnsetScenarioProperties adapter named on the class.
 */
package norvivex.plugins.maptooljs.bean.zone;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import norvivex.plugins.maptooljs.bean.leaflet.Path;
import norvivex.plugins.maptooljs.bean.loneworkers.LoneWorkerSettings;

/**
 * When scenario_* is null, we omit those keys from ZPUT JSON.
 */
@JsonAdapter(OmitUnsetScenarioProperties.class)
public class ZonePropertiesBean {

    /**
     * Six independent primitive flags for streaming in and out, each with on and off variants;
     * they start as false, and nothing in this class ties the on and off variants together.
     */
    @SerializedName(value = "streaming_in")
    private boolean streaming_in;
    @SerializedName(value = "streaming_in_on")
    private boolean streaming_in_on;
    @SerializedName(value = "streaming_in_off")
    private boolean streaming_in_off;
    @SerializedName(value = "streaming_out")
    private boolean streaming_out;
    @SerializedName(value = "streaming_out_on")
    private boolean streaming_out_on;
    @SerializedName(value = "streaming_out_off")
    private boolean streaming_out_off;

    /**
     * Flag stored next to lone_worker_settings; the settings object is a separate reference that
     * may be null whichever way this flag is set.
     */
    @SerializedName(value = "enable_in_zone_lw")
    private boolean enable_in_zone_lw;
    @SerializedName(value = "lone_worker_settings")
    private LoneWorkerSettings lone_worker_settings;

    /**
     * Emptiness check group: the time and target channel can hold null, and check_if_empty_time is
     * kept as raw text with no parsing here.
     */
    @SerializedName(value = "check_if_empty")
    private boolean check_if_empty;
    @SerializedName(value = "check_empty_message")
    private String check_empty_message;
    @SerializedName(value = "check_if_empty_time")
    private String check_if_empty_time;
    /**
     * Boxed Integer, unlike the int target channels of the connect, disconnect and stay-time
     * checks, so it can stay null instead of meaning channel 0.
     */
    @SerializedName(value = "check_if_empty_time_target_channel")
    private Integer check_if_empty_time_target_channel;
    @SerializedName(value = "emergency_check_empty")
    private boolean emergency_check_empty;
    /**
     * channel_out and channel_in are boxed and may be null, while static_channel is a primitive
     * that starts at 0.
     */
    @SerializedName(value = "channel_out")
    private Integer channel_out;
    @SerializedName(value = "channel_in")
    private Integer channel_in;
    @SerializedName(value = "static_channel")
    private int static_channel;
    @SerializedName(value = "call_enabled")
    private boolean call_enabled;
    /**
     * Plain int with no unit or range enforced in this class; it starts at 0.
     */
    @SerializedName(value = "dynamic_call_timeout")
    private int dynamic_call_timeout;
    /**
     * The in-side monitoring set is a flag, an emergency flag, a nullable target channel and
     * message text; the out-side fields below mirror it one for one.
     */
    @SerializedName(value = "monitoring_in")
    private boolean monitoring_in;
    @SerializedName(value = "emergency_message_in")
    private boolean emergency_message_in;
    @SerializedName(value = "message_in_target_channel")
    private Integer message_in_target_channel;
    @SerializedName(value = "message_in")
    private String message_in;
    @SerializedName(value = "monitoring_out")
    private boolean monitoring_out;
    @SerializedName(value = "emergency_message_out")
    private boolean emergency_message_out;
    @SerializedName(value = "message_out_target_channel")
    private Integer message_out_target_channel;
    @SerializedName(value = "message_out")
    private String message_out;

    /**
     * Nested bean reference, which may be null.
     */
    @SerializedName(value = "zone_manager")
    private ZoneManagerBean zone_manager;

    /**
     * send_notification pairs with notification_text and notification_buttons further down.
     */
    @SerializedName(value = "send_notification")
    private boolean send_notification;
    @SerializedName(value = "disable_channel_change")
    private boolean disable_channel_change;

    /**
     * Connect, disconnect and stay-time checks each hold a flag, a message, an int target channel
     * and an emergency flag; the int channels start at 0 and cannot be null.
     */
    @SerializedName(value = "check_connect")
    private boolean check_connect;
    @SerializedName(value = "check_connect_message")
    private String check_connect_message;
    @SerializedName(value = "check_connect_target_channel")
    private int check_connect_target_channel;
    @SerializedName(value = "emergency_check_connect")
    private boolean emergency_check_connect;
    @SerializedName(value = "check_disconnect")
    private boolean check_disconnect;
    @SerializedName(value = "check_disconnect_message")
    private String check_disconnect_message;
    @SerializedName(value = "check_disconnect_target_channel")
    private int check_disconnect_target_channel;
    @SerializedName(value = "emergency_check_disconnect")
    private boolean emergency_check_disconnect;
    @SerializedName(value = "check_stay_time")
    private boolean check_stay_time;
    @SerializedName(value = "check_stay_time_message")
    private String check_stay_time_message;
    @SerializedName(value = "check_stay_time_target_channel")
    private int check_stay_time_target_channel;
    @SerializedName(value = "emergency_check_stay_time")
    private boolean emergency_check_stay_time;
    /**
     * Limit for the stay-time check, kept as a String; nothing here parses or validates it.
     */
    @SerializedName(value = "max_stay_time")
    private String max_stay_time;

    /**
     * Both notification fields are plain Strings stored as received; the buttons are one String,
     * not a list.
     */
    @SerializedName(value = "notification_text")
    private String notification_text;
    @SerializedName(value = "notification_buttons")
    private String notification_buttons;

    /**
     * ZoneBean reads this style's class name as the zone's display name.
     */
    @SerializedName(value = "style")
    private Path style;

    /**
     * Its accessors keep the underscore name (isUse_permission), so a JavaBeans-style introspector
     * sees a property spelled use_permission.
     */
    @SerializedName(value = "use_permission")
    private boolean use_permission;

    /**
     * Boxed so it can be true, false or unset; only true, together with a known scenario type,
     * makes isActiveScenarioZone return true.
     */
    @SerializedName(value = "scenario_alert")
    private Boolean scenario_alert;

    /**
     * Raw string matched case-sensitively against ScenarioType values; unknown text is stored as
     * is and just leaves the zone inactive.
     */
    @SerializedName(value = "scenario_type")
    private String scenario_type;

    @SerializedName(value = "scenario_tone")
    private String scenario_tone;

    @SerializedName(value = "scenario_banner_text")
    private String scenario_banner_text;

    /**
     * Duration and revision are boxed, so both can be left unset rather than forced to 0.
     */
    @SerializedName(value = "scenario_duration_sec")
    private Integer scenario_duration_sec;

    @SerializedName(value = "scenario_revision")
    private Integer scenario_revision;

    // CHECK_DISCONNECT
    public boolean isCheckDisconnect() {
        return check_disconnect;
    }

    /**
     * Setters assign one field each with no validation; turning a check on does not fill its
     * message or target channel.
     */
    public void setCheckDisconnect(boolean check_disconnect) {
        this.check_disconnect = check_disconnect;
    }

    public String getCheckDisconnectMessage() {
        return check_disconnect_message;
    }

    public void setCheckDisconnectMessage(String check_disconnect_message) {
        this.check_disconnect_message = check_disconnect_message;
    }

    /**
     * Returns 0 when no channel was ever set, since the field is a primitive int.
     */
    public int getCheckDisconnectTargetChannel() {
        return check_disconnect_target_channel;
    }

    public void setCheckDisconnectTargetChannel(int check_disconnect_target_channel) {
        this.check_disconnect_target_channel = check_disconnect_target_channel;
    }

    public boolean isEmergencyCheckDisconnect() {
        return emergency_check_disconnect;
    }

    public void setEmergencyCheckDisconnect(boolean emergency_check_disconnect) {
        this.emergency_check_disconnect = emergency_check_disconnect;
    }

    // CHECK_CONNECT
    public boolean isCheckConnect() {
        return check_connect;
    }

    public void setCheckConnect(boolean check_connect) {
        this.check_connect = check_connect;
    }

    public String getCheckConnectMessage() {
        return check_connect_message;
    }

    public void setCheckConnectMessage(String check_connect_message) {
        this.check_connect_message = check_connect_message;
    }

    /**
     * Same int default as the disconnect channel: 0 means either never set or channel 0, and the
     * two cannot be told apart.
     */
    public int getCheckConnectTargetChannel() {
        return check_connect_target_channel;
    }

    public void setCheckConnectTargetChannel(int check_connect_target_channel) {
        this.check_connect_target_channel = check_connect_target_channel;
    }

    public boolean isEmergencyCheckConnect() {
        return emergency_check_connect;
    }

    public void setEmergencyCheckConnect(boolean emergency_check_connect) {
        this.emergency_check_connect = emergency_check_connect;
    }

    // CHECK_STAY_TIME
    public boolean isCheckStayTime() {
        return check_stay_time;
    }

    public void setCheckStayTime(boolean check_stay_time) {
        this.check_stay_time = check_stay_time;
    }

    public String getCheckStayTimeMessage() {
        return check_stay_time_message;
    }

    public void setCheckStayTimeMessage(String check_stay_time_message) {
        this.check_stay_time_message = check_stay_time_message;
    }

    public int getCheckStayTimeTargetChannel() {
        return check_stay_time_target_channel;
    }

    public void setCheckStayTimeTargetChannel(int check_stay_time_target_channel) {
        this.check_stay_time_target_channel = check_stay_time_target_channel;
    }

    public boolean isEmergencyCheckStayTime() {
        return emergency_check_stay_time;
    }

    public void setEmergencyCheckStayTime(boolean emergency_check_stay_time) {
        this.emergency_check_stay_time = emergency_check_stay_time;
    }

    // MAX_STAY_TIME
    public String getMaxStayTime() {
        return max_stay_time;
    }

    /**
     * Stored verbatim; callers that need a duration must parse this text themselves.
     */
    public void setMaxStayTime(String max_stay_time) {
        this.max_stay_time = max_stay_time;
    }

    /**
     * Streaming accessors read and write the flags directly; setting an on-variant leaves the
     * matching off-variant unchanged.
     */
    public boolean isStreamingIn() {
        return streaming_in;
    }

    public void setStreamingIn(boolean streaming_in) {
        this.streaming_in = streaming_in;
    }

    public boolean isStreamingOut() {
        return streaming_out;
    }

    public void setStreamingOut(boolean streaming_out) {
        this.streaming_out = streaming_out;
    }

    public boolean isStreamingInOff() {
        return streaming_in_off;
    }

    public void setStreamingInOff(boolean streaming_in_off) {
        this.streaming_in_off = streaming_in_off;
    }

    public boolean isStreamingOutOff() {
        return streaming_out_off;
    }

    public void setStreamingOutOff(boolean streaming_out_off) {
        this.streaming_out_off = streaming_out_off;
    }

    /**
     * Reads streaming_in_on only; isStreamingIn and isStreamingInOff read separate fields with no
     * derived relation.
     */
    public boolean isStreamingInOn() {
        return streaming_in_on;
    }

    public void setStreamingInOn(boolean streaming_in_on) {
        this.streaming_in_on = streaming_in_on;
    }

    public boolean isStreamingOutOn() {
        return streaming_out_on;
    }

    public void setStreamingOutOn(boolean streaming_out_on) {
        this.streaming_out_on = streaming_out_on;
    }

    public boolean isDisableChannelChange() {
        return disable_channel_change;
    }

    /**
     * Parameter name differs from the field, but it writes disable_channel_change; the JSON key
     * stays as annotated on the field.
     */
    public void setDisableChannelChange(boolean disableChannelChange) {
        this.disable_channel_change = disableChannelChange;
    }

    // CHECK_IF_EMPTY
    public String getCheckEmptyMessage() {
        return check_empty_message;
    }

    public void setCheckEmptyMessage(String check_empty_message) {
        this.check_empty_message = check_empty_message;
    }

    public boolean isEmergencyCheckEmpty() {
        return emergency_check_empty;
    }

    public void setEmergencyCheckEmpty(boolean emergency_check_empty) {
        this.emergency_check_empty = emergency_check_empty;
    }

    /**
     * Returns the stored reference itself, so changes to the returned settings object are seen by
     * this bean.
     */
    public LoneWorkerSettings getLoneWorkerSettings() {
        return lone_worker_settings;
    }

    public void setLoneWorkerSettings(LoneWorkerSettings lone_worker_settings) {
        this.lone_worker_settings = lone_worker_settings;
    }

    public boolean isEnableInZoneLw() {
        return enable_in_zone_lw;
    }

    public void setEnableInZoneLw(boolean enable_in_zone_lw) {
        this.enable_in_zone_lw = enable_in_zone_lw;
    }

    /**
     * May return null, and unboxing a null here to int throws NullPointerException.
     */
    public Integer getCheckIfEmptyTimeTargetChannel() {
        return check_if_empty_time_target_channel;
    }

    public void setCheckIfEmptyTimeTargetChannel(Integer checkIfEmptyTimeTargetChannel) {
        this.check_if_empty_time_target_channel = checkIfEmptyTimeTargetChannel;
    }

    public Integer getMessageInTargetChannel() {
        return message_in_target_channel;
    }

    public void setMessageInTargetChannel(Integer messageInTargetChannel) {
        this.message_in_target_channel = messageInTargetChannel;
    }

    public Integer getMessageOutTargetChannel() {
        return message_out_target_channel;
    }

    public void setMessageOutTargetChannel(Integer messageOutTargetChannel) {
        this.message_out_target_channel = messageOutTargetChannel;
    }

    public String getCheckIfEmptyTime() {
        return check_if_empty_time;
    }

    /**
     * Accepts any string, including null, and keeps it unparsed.
     */
    public void setCheckIfEmptyTime(String checkIfEmptyTime) {
        this.check_if_empty_time = checkIfEmptyTime;
    }

    public boolean isCheckIfEmpty() {
        return check_if_empty;
    }

    public void setCheckIfEmpty(boolean checkIfEmpty) {
        this.check_if_empty = checkIfEmpty;
    }

    // MONITORING_IN
    public boolean isMonitoringIn() {
        return monitoring_in;
    }

    public void setMonitoringIn(boolean monitoring_in) {
        this.monitoring_in = monitoring_in;
    }

    /**
     * Can return null, like getChannelIn; getStaticChannel below is the int counterpart and
     * returns 0 when unset.
     */
    public Integer getChannelOut() {
        return channel_out;
    }

    public void setChannelOut(Integer channel_out) {
        this.channel_out = channel_out;
    }

    public Integer getChannelIn() {
        return channel_in;
    }

    public void setChannelIn(Integer channel_in) {
        this.channel_in = channel_in;
    }

    public int getStaticChannel() {
        return static_channel;
    }

    public void setStaticChannel(int static_channel) {
        this.static_channel = static_channel;
    }

    public boolean isCallEnabled() {
        return call_enabled;
    }

    public void setCallEnabled(boolean call_enabled) {
        this.call_enabled = call_enabled;
    }

    /**
     * Returned as stored; no unit or bound is applied in this class.
     */
    public int getDynamicCallTimeout() {
        return dynamic_call_timeout;
    }

    public void setDynamicCallTimeout(int dynamic_call_timeout) {
        this.dynamic_call_timeout = dynamic_call_timeout;
    }

    public boolean isEmergencyMessageIn() {
        return emergency_message_in;
    }

    /**
     * Sets only the emergency flag; the target channel and message text are set through their own
     * setters.
     */
    public void setEmergencyMessageIn(boolean emergencyMessageIn) {
        this.emergency_message_in = emergencyMessageIn;
    }

    public String getMessageIn() {
        return message_in;
    }

    public void setMessageIn(String messageIn) {
        this.message_in = messageIn;
    }

    public boolean isMonitoringOut() {
        return monitoring_out;
    }

    public void setMonitoringOut(boolean monitoring_out) {
        this.monitoring_out = monitoring_out;
    }

    public boolean isEmergencyMessageOut() {
        return emergency_message_out;
    }

    public void setEmergencyMessageOut(boolean emergencyMessageOut) {
        this.emergency_message_out = emergencyMessageOut;
    }

    public String getMessageOut() {
        return message_out;
    }

    public void setMessageOut(String messageOut) {
        this.message_out = messageOut;
    }

    /**
     * Returns the nested bean reference, or null when none was provided.
     */
    public ZoneManagerBean getZoneManager() {
        return zone_manager;
    }

    public void setZoneManager(ZoneManagerBean zone_manager) {
        this.zone_manager = zone_manager;
    }

    public boolean isSendNotification() {
        return send_notification;
    }

    public void setSendNotification(boolean send_notification) {
        this.send_notification = send_notification;
    }

    public String getNotificationText() {
        return notification_text;
    }

    public void setNotificationText(String notification_text) {
        this.notification_text = notification_text;
    }

    /**
     * The buttons come back as the single raw String, unsplit.
     */
    public String getNotificationButtons() {
        return notification_buttons;
    }

    public void setNotificationButtons(String notification_buttons) {
        this.notification_buttons = notification_buttons;
    }

    public Path getStyle() {
        return style;
    }

    public void setStyle(Path style) {
        this.style = style;
    }

    public boolean isUse_permission() {
        return use_permission;
    }

    public void setUse_permission(boolean use_permission) {
        this.use_permission = use_permission;
    }

    /**
     * Can return null; compare with Boolean.TRUE.equals, as isActiveScenarioZone does, instead of
     * unboxing.
     */
    public Boolean getScenarioAlert() {
        return scenario_alert;
    }

    public void setScenarioAlert(Boolean scenario_alert) {
        this.scenario_alert = scenario_alert;
    }

    public String getScenarioType() {
        return scenario_type;
    }

    /**
     * Takes any text; to make the zone active it must equal one of the ScenarioType values
     * exactly, for example "evacuate".
     */
    public void setScenarioType(String scenario_type) {
        this.scenario_type = scenario_type;
    }

    public String getScenarioTone() {
        return scenario_tone;
    }

    public void setScenarioTone(String scenario_tone) {
        this.scenario_tone = scenario_tone;
    }

    public String getScenarioBannerText() {
        return scenario_banner_text;
    }

    public void setScenarioBannerText(String scenario_banner_text) {
        this.scenario_banner_text = scenario_banner_text;
    }

    public Integer getScenarioDurationSec() {
        return scenario_duration_sec;
    }

    /**
     * Any Integer is accepted, including null, zero or negative values; no range is checked.
     */
    public void setScenarioDurationSec(Integer scenario_duration_sec) {
        this.scenario_duration_sec = scenario_duration_sec;
    }

    /**
     * Null means no revision was set; this class neither increments nor compares it.
     */
    public Integer getScenarioRevision() {
        return scenario_revision;
    }

    public void setScenarioRevision(Integer scenario_revision) {
        this.scenario_revision = scenario_revision;
    }

    /**
     * Null-safe on both parts: a null alert gives false without unboxing, and fromValue returns
     * null for a null or unknown type. Example: alert true with "blast" is active, while "Blast"
     * or a null type is not.
     */
    public boolean isActiveScenarioZone() {
        return Boolean.TRUE.equals(scenario_alert) && ScenarioType.fromValue(scenario_type) != null;
    }

    @Override
    public String toString() {
        // Reports only the two monitoring flags, e.g. " IN:true, OUT:false" with its leading
        // space; all other settings are left out.
        return " IN:" + monitoring_in + ", OUT:" + monitoring_out;
    }
}
