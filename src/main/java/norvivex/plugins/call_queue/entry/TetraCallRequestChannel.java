/*
 * Derives TETRA call details from a request's meta pairs: whether it is a TETRA request, the
 * subscriber or group address, the members of the resulting call and the requesting handset.
 * Member lists are semicolon separated, and only the first member counts. ssiOf accepts a member
 * only when TetraIncomingCall reports the wanted caller type, and that member's label then becomes
 * the address.
 */
package norvivex.plugins.call_queue.entry;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.call_queue.entry.request.MetaKeyValue;
import norvivex.plugins.sip_bridge.model.TetraAddressFormatter;
import norvivex.plugins.sip_bridge.model.TetraIncomingCall;
import norvivex.plugins.sip_bridge.model.TetraTileMode;

public final class TetraCallRequestChannel {

    public static final String KEY_TETRA_SSI = "tetra_ssi";

    public static final String KEY_REQUEST_FROM = "tetra_request_from";

    /**
     * Label of the requesting handset. ssi is true when the handset is an SSI-typed member or its
     * label is purely numeric.
     */
    public record Handset(String label, boolean ssi) {
    }

    private TetraCallRequestChannel() {
    }

    public static boolean isTetraRequest(MetaKeyValue[] meta) {
        return CallQueueSourceRule.isLiogwRequest(meta)
                && CallQueueSourceRule.hasTechnology(meta, DynamicCallRootRule.TT_TETRA);
    }

    public static String channelName(long requestId) {
        // For example, request 42 gives "tetra call #42".
        return "tetra call #" + requestId;
    }

    public static String subscriberSsi(MetaKeyValue[] meta) {
        // Uses caller type 1 and, unlike groupGssi, does not require the meta to be a TETRA
        // request.
        return ssiOf(requester(meta), "1");
    }

    public static String groupGssi(MetaKeyValue[] meta) {
        if (!isTetraRequest(meta)) {
            return null;
        }
        return ssiOf(requester(meta), staticGroupType());
    }

    public static boolean isGroupCall(MetaKeyValue[] meta) {
        return groupGssi(meta) != null;
    }

    public static String callAddress(MetaKeyValue[] meta) {
        String subscriber = subscriberSsi(meta);
        // A subscriber address wins over a group one. Only the group GSSI is passed through the
        // formatter with the static tile mode.
        if (subscriber != null) {
            return subscriber;
        }
        String gssi = groupGssi(meta);
        return (gssi == null) ? null
                : TetraAddressFormatter.composeWireNumber(TetraTileMode.TETRA_STATIC, gssi);
    }

    public static List<Integer> callMembers(MetaKeyValue[] meta, int requesterId, int dispatcherId) {
        List<Integer> members = new ArrayList<>();
        // Group calls leave the requester out, so the list holds just the dispatcher. Otherwise it
        // holds the requester, then the dispatcher.
        if (!isGroupCall(meta)) {
            members.add(requesterId);
        }
        members.add(dispatcherId);
        return members;
    }

    public static Handset requestingHandset(MetaKeyValue[] meta) {
        if (!isTetraRequest(meta)) {
            return null;
        }
        String from = firstMember(CallQueueSourceRule.metaValue(meta, KEY_REQUEST_FROM));
        String requester = requester(meta);
        // No handset is reported when there is no from member or when the first permanent member
        // is an individual caller.
        if ((from == null) || ((requester != null) && TetraIncomingCall.isIndividualCaller(requester))) {
            return null;
        }
        String label = TetraIncomingCall.callerLabel(from);
        if (label.isEmpty()) {
            return null;
        }
        boolean ssi = (ssiOf(from, TetraIncomingCall.callerType(from)) != null) || StringUtils.isNumeric(label);
        return new Handset(label, ssi);
    }

    private static String requester(MetaKeyValue[] meta) {
        return firstMember(CallQueueSourceRule.metaValue(meta, "tetra_permanent_members"));
    }

    private static String firstMember(String members) {
        if ((members == null) || members.trim().isEmpty()) {
            return null;
        }
        // For example, "a;b" gives "a", and a value starting with ";b" gives null because its
        // first part is empty.
        String first = members.split(";")[0].trim();
        return first.isEmpty() ? null : first;
    }

    // Returns the member's label only when its type matches and the part after the dash starts with 's'
    private static String ssiOf(String member, String type) {
        String memberType = (member == null) ? "" : TetraIncomingCall.callerType(member);
        if (memberType.isEmpty() || !memberType.equals(type)) {
            return null;
        }
        int dash = member.indexOf('-');
        // With no dash, dash is -1 and the first character is tested instead.
        if ((dash + 1 < member.length()) && (member.charAt(dash + 1) == 's')) {
            String ssi = TetraIncomingCall.callerLabel(member);
            return ssi.isEmpty() ? null : ssi;
        }
        return null;
    }

    private static String staticGroupType() {
        String prefix = TetraTileMode.TETRA_STATIC.getCallTypePrefix();
        // Keeps the part of the prefix before the first dash. A prefix without a dash makes
        // substring throw.
        return prefix.substring(0, prefix.indexOf('-'));
    }
}
