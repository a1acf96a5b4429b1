/*
 * Defines the kinds of call-history records and turns them into display labels and back from
 * stored type strings. getLabel picks a resource key per constant, reading some keys from
 * ServerRecordPlugin and others from RecordPlugin. Types not listed there, such as the TETRA and
 * analog bridge calls, get their key from BridgeHistoryType. switchToValue does the reverse: it
 * matches the listed names directly and asks BridgeHistoryType.parse for any other string, so both
 * methods depend on that parser knowing the bridge type names.
 */
package norvivex.plugins.server_record.record;

import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.sip_bridge.BridgeHistoryType;

public enum ServerRecordType {
    STATIC_GROUP_CALL_VOICE,
    EMERGENCY_GROUP_CALL_VOICE,
    TEMPORARY_GROUP_CALL_VOICE,
    INDIVIDUAL_CALL_VOICE,
    TEMPORARY_GROUP_CALL_VIDEO,
    TEMPORARY_GROUP_CALL_PTV,
    INCOMING_SIP_CALL_MISSED,
    INCOMING_SIP_CALL_DECLINED,
    INCOMING_SIP_CALL,
    OUTGOING_SIP_CALL,
    OUTGOING_SIP_CALL_DECLINED,
    LXR_SEL_CALL,
    INDIVIDUAL_CALL_OFFLINE,
    INDIVIDUAL_CALL_MISSED,
    VIDEO_CALL_MISSED,
    PTV_CALL_MISSED,
    FDX_CALL_MISSED,
    UNKNOWN_CALL_TYPE,
    INCOMING_TETRA_CALL_MISSED,
    INCOMING_TETRA_CALL_DECLINED,
    INCOMING_TETRA_CALL,
    OUTGOING_TETRA_CALL,
    OUTGOING_TETRA_CALL_DECLINED,
    INCOMING_ANALOG_CALL_MISSED,
    INCOMING_ANALOG_CALL_DECLINED,
    INCOMING_ANALOG_CALL,
    OUTGOING_ANALOG_CALL,
    OUTGOING_ANALOG_CALL_DECLINED,
    ANALOG_SEL_CALL;

    /**
     * The label always comes from a resource lookup and never from the constant name, so adding a
     * constant without a case or a matching bridge kind makes it show the "unknown" resource.
     */
    public String getLabel() {
        switch (this) {
            case STATIC_GROUP_CALL_VOICE:
                return ServerRecordPlugin.getResourceByName("static_group_call_voice");
            case EMERGENCY_GROUP_CALL_VOICE:
                return ServerRecordPlugin.getResourceByName("emergency_group_call_voice");
            case TEMPORARY_GROUP_CALL_VOICE:
                return RecordPlugin.getResourceByName("temporary_group_call_voice");
            case INDIVIDUAL_CALL_VOICE:
                return ServerRecordPlugin.getResourceByName("individual_call_voice");
            case TEMPORARY_GROUP_CALL_VIDEO:
                return RecordPlugin.getResourceByName("temporary_group_call_video");
            case TEMPORARY_GROUP_CALL_PTV:
                return RecordPlugin.getResourceByName("temporary_group_call_ptv");
            case LXR_SEL_CALL:
                return RecordPlugin.getResourceByName("analog_sel_call");
            case INDIVIDUAL_CALL_OFFLINE:
                return RecordPlugin.getResourceByName("offline_ind_call");
            case INDIVIDUAL_CALL_MISSED:
                return RecordPlugin.getResourceByName("missed_ind_call");
            case VIDEO_CALL_MISSED:
                return RecordPlugin.getResourceByName("missed_vid_call");
            case PTV_CALL_MISSED:
                return RecordPlugin.getResourceByName("missed_ptv_call");
            case FDX_CALL_MISSED:
                return RecordPlugin.getResourceByName("missed_fdx_call");
            default:
                // Bridge call types (SIP, TETRA, analog) take their label from the bridge kind
                BridgeHistoryType.Kind kind = BridgeHistoryType.parse(name());
                if (kind != null) {
                    return RecordPlugin.getResourceByName(kind.labelKey());
                }
                // UNKNOWN_CALL_TYPE, and any constant the bridge parser does not recognise, land
                // here.
                return ServerRecordPlugin.getResourceByName("unknown");
        }
    }

    /**
     * Switching on a null String throws NullPointerException, so callers must pass a non-null
     * type.
     */
    public static ServerRecordType switchToValue(String type) {
        switch (type) {
            case "STATIC_GROUP_CALL_VOICE":
                return STATIC_GROUP_CALL_VOICE;
            case "EMERGENCY_GROUP_CALL_VOICE":
                return EMERGENCY_GROUP_CALL_VOICE;
            case "TEMPORARY_GROUP_CALL_VOICE":
                return TEMPORARY_GROUP_CALL_VOICE;
            case "INDIVIDUAL_CALL_VOICE":
                return INDIVIDUAL_CALL_VOICE;
            case "TEMPORARY_GROUP_CALL_VIDEO":
                return TEMPORARY_GROUP_CALL_VIDEO;
            case "TEMPORARY_GROUP_CALL_PTV":
                return TEMPORARY_GROUP_CALL_PTV;
            case "INCOMING_SIP_CALL_MISSED":
                return INCOMING_SIP_CALL_MISSED;
            case "INCOMING_SIP_CALL_DECLINED":
                return INCOMING_SIP_CALL_DECLINED;
            case "INCOMING_SIP_CALL":
                return INCOMING_SIP_CALL;
            case "OUTGOING_SIP_CALL":
                return OUTGOING_SIP_CALL;
            case "OUTGOING_SIP_CALL_DECLINED":
                return OUTGOING_SIP_CALL_DECLINED;
            case "LXR_SEL_CALL":
                return LXR_SEL_CALL;
            case "INDIVIDUAL_CALL_OFFLINE":
                return INDIVIDUAL_CALL_OFFLINE;
            case "INDIVIDUAL_CALL_MISSED":
                return INDIVIDUAL_CALL_MISSED;
            case "VIDEO_CALL_MISSED":
                return VIDEO_CALL_MISSED;
            case "PTV_CALL_MISSED":
                return PTV_CALL_MISSED;
            case "FDX_CALL_MISSED":
                return FDX_CALL_MISSED;
            // TETRA names, analog names and any unrecognised string reach this branch. A string
            // the parser rejects, for example "FOO", yields UNKNOWN_CALL_TYPE instead of an
            // exception.
            default:
                BridgeHistoryType.Kind kind = BridgeHistoryType.parse(type);
                // valueOf throws IllegalArgumentException if the parsed kind reports a type name
                // that is not one of these constants.
                return kind != null ? valueOf(kind.type()) : UNKNOWN_CALL_TYPE;
        }
    }
}
