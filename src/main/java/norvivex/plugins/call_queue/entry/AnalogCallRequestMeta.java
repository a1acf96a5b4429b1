/*
 * Builds and reads the meta key-value pairs that describe an analog emergency call request. A
 * non-blank TSC sequence is what marks a request as analog. buildEmergencyMeta writes pairs under
 * the key constants, and sourceLabel picks a display label from those same values.
 */
package norvivex.plugins.call_queue.entry;

import norvivex.plugins.call_queue.entry.request.MetaKeyValue;

public final class AnalogCallRequestMeta {

    public static final String KEY_SIP_PHONES = "sip_phones";

    public static final String KEY_SIP_RESOURCE = "sip_resource";

    public static final String KEY_ANALOG_TSC_SEQUENCE = "analog_tsc_sequence";

    private AnalogCallRequestMeta() {
    }

    public static MetaKeyValue[] buildEmergencyMeta(String sourceUserName,
                                                   String emergencyChannelName,
                                                   String tscSequence) {
        // A null channel name becomes an empty string, so the resource pair never carries null.
        String channelName = (emergencyChannelName == null) ? "" : emergencyChannelName;
        // Non-analog requests get only two pairs, with an empty phone list. For example,
        // tscSequence " " is blank, so the user name is dropped.
        if (!isAnalogEmergency(tscSequence)) {
            return new MetaKeyValue[] {
                    new MetaKeyValue(KEY_SIP_PHONES, ""),
                    new MetaKeyValue(KEY_SIP_RESOURCE, channelName)
            };
        }
        return new MetaKeyValue[] {
                new MetaKeyValue(KEY_SIP_PHONES, (sourceUserName == null) ? "" : sourceUserName),
                new MetaKeyValue(KEY_SIP_RESOURCE, channelName),
                new MetaKeyValue(KEY_ANALOG_TSC_SEQUENCE, tscSequence)
        };
    }

    public static boolean isAnalogEmergency(String tscSequence) {
        return isNotBlank(tscSequence);
    }

    public static String sourceLabel(String parentChannelName,
                                     String sipResource,
                                     String analogTscSequence) {
        if (isNotBlank(parentChannelName)) {
            return parentChannelName;
        }
        if (isNotBlank(sipResource)) {
            return sipResource;
        }
        // Falls back from the parent channel to the SIP resource to the TSC sequence. If all three
        // are blank the result is null.
        return isNotBlank(analogTscSequence) ? analogTscSequence : null;
    }

    private static boolean isNotBlank(String value) {
        return (value != null) && !value.trim().isEmpty();
    }
}
