/*
 * Classifies a request by its meta pairs and derives a source label and a technology list from
 * them. All lookups go through has, which checks key presence regardless of value, and value,
 * which returns the first matching pair's value. Both treat a null array as empty.
 */
package norvivex.plugins.call_queue.entry;

import java.util.Arrays;

import norvivex.plugins.call_queue.entry.request.MetaKeyValue;

public final class CallQueueSourceRule {

    public static final String KEY_CR_LIOGW = "cr_liogw";

    public static final String KEY_LIO_TECHNOLOGIES = "lio_technologies";

    private CallQueueSourceRule() {
    }

    public static boolean isLiogwRequest(MetaKeyValue[] meta) {
        return has(meta, KEY_CR_LIOGW) || has(meta, KEY_LIO_TECHNOLOGIES);
    }

    public static boolean isMetaSourced(MetaKeyValue[] meta) {
        return has(meta, AnalogCallRequestMeta.KEY_ANALOG_TSC_SEQUENCE)
                || has(meta, AnalogCallRequestMeta.KEY_SIP_PHONES)
                || isLiogwRequest(meta);
    }

    /**
     * Checks in order for an analog TSC key, then SIP phones, then the LIO gateway, and finally
     * falls back to the target channel name. The first present key decides, so an entry with both
     * tsc and sip_phones keys takes the analog path.
     */
    public static String label(MetaKeyValue[] meta, String parentChannelName, String targetChannelName) {
        if (has(meta, AnalogCallRequestMeta.KEY_ANALOG_TSC_SEQUENCE)) {
            return AnalogCallRequestMeta.sourceLabel(parentChannelName,
                    value(meta, AnalogCallRequestMeta.KEY_SIP_RESOURCE),
                    value(meta, AnalogCallRequestMeta.KEY_ANALOG_TSC_SEQUENCE));
        }
        if (has(meta, AnalogCallRequestMeta.KEY_SIP_PHONES)) {
            if (has(meta, AnalogCallRequestMeta.KEY_SIP_RESOURCE)) {
                return value(meta, AnalogCallRequestMeta.KEY_SIP_RESOURCE);
            }
            // With phones but no sip_resource key, the parent channel is used, or a dash when the
            // parent channel is null.
            return (parentChannelName == null) ? "-" : parentChannelName;
        }
        if (isLiogwRequest(meta)) {
            return technologyOf(meta);
        }
        return targetChannelName;
    }

    public static String technologyOf(MetaKeyValue[] meta) {
        String technology = value(meta, KEY_LIO_TECHNOLOGIES);
        // A blank or missing technology is reported as null, and surrounding spaces are trimmed.
        return ((technology == null) || technology.trim().isEmpty()) ? null : technology.trim();
    }

    public static boolean hasTechnology(MetaKeyValue[] meta, String technology) {
        String technologies = technologyOf(meta);
        if ((technologies == null) || (technology == null)) {
            return false;
        }
        // The list is comma separated with optional spaces. "TT_TETRA, TT_ANALOG_RADIO" matches
        // TT_ANALOG_RADIO after trimming, and matching is case-sensitive.
        for (String candidate : technologies.split(",")) {
            if (technology.equals(candidate.trim())) {
                return true;
            }
        }
        return false;
    }

    public static String metaValue(MetaKeyValue[] meta, String key) {
        return value(meta, key);
    }

    private static boolean has(MetaKeyValue[] meta, String key) {
        return (meta != null) && Arrays.stream(meta).anyMatch(m -> key.equals(m.getKey()));
    }

    private static String value(MetaKeyValue[] meta, String key) {
        return (meta == null) ? null : Arrays.stream(meta)
                .filter(m -> key.equals(m.getKey()))
                .findFirst()
                .map(MetaKeyValue::getValue)
                .orElse(null);
    }
}
