/*
 * Reads TETRA incoming individual-call settings that arrive as plain strings and answers yes/no
 * questions about them: whether a channel is an incoming individual call, whether it is addressed
 * to a given ISSI, who is calling, and whether the call was already answered or rejected. Every
 * input goes through StringUtils.trimToEmpty, so null, empty and blank values behave alike. A
 * non-blank caller passed to answerMembers gives a non-empty members string, which answeredAlready
 * then reports as answered.
 */
package norvivex.plugins.sip_bridge.model;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/*
* Cette classe encapsule la logique pure de réception d'appels individuels TETRA dans un canal
*/

public final class TetraIncomingCall {

    public static final String KEY_INCOMING = "tetra_incoming";
    public static final String KEY_RESOURCE = "tetra_resource";
    public static final String KEY_GSSI = "tetra_gssi";
    public static final String KEY_CALLING_PARTY = "tetra_calling_party";
    public static final String KEY_CALL_PRIORITY = "tetra_call_priority";
    public static final String KEY_PERMANENT_MEMBERS = "tetra_permanent_members";
    public static final String KEY_ACTION = "tetra_action";

    public static final String ACTION_REJECT = "reject";

    public static final String KEY_USER_ISSI = "tetra_issi";
    public static final String KEY_USER_MEMBER = "tetra_member";
    public static final String MEMBERS_SEPARATOR = ";";

    public static final String TYPE_USER = "1";

    private TetraIncomingCall() {
    }

    public enum CallPriority {
        NORMAL,
        PRIORITY,
        EMERGENCY;

        /**
         * The comparison ignores case and surrounding spaces, so " Emergency " gives EMERGENCY;
         * null and any unrecognised word, such as "urgent", give NORMAL.
         */
        public static CallPriority of(String raw) {
            if (raw == null) return NORMAL;
            return switch (raw.trim().toLowerCase()) {
                case "emergency" -> EMERGENCY;
                case "priority" -> PRIORITY;
                default -> NORMAL;
            };
        }
    }

    public static boolean isIncomingCallChannel(String incomingConfig) {
        return TYPE_USER.equals(StringUtils.trimToEmpty(incomingConfig));
    }

    /**
     * A blank ISSI matches nothing, so a blank channel resource is never taken as ours; " 1234 "
     * matches "1234".
     */
    public static boolean isForMe(String channelResource, String myIssi) {
        String dialled = StringUtils.trimToEmpty(channelResource);
        String mine = StringUtils.trimToEmpty(myIssi);
        return !mine.isEmpty() && dialled.equals(mine);
    }

    /**
     * Drops the type and the one-letter tag after the first dash: "1-s1234" gives "1234" and
     * "1-aBob" gives "Bob". The input comes back trimmed but otherwise unchanged when there is no
     * dash, when nothing follows the dash, or when the tag is not 's' or 'a', as in "1-x9". "1-s"
     * gives an empty label.
     */
    public static String callerLabel(String callingParty) {
        String raw = StringUtils.trimToEmpty(callingParty);
        int dash = raw.indexOf('-');
        if (dash < 0 || dash + 2 > raw.length()) return raw;
        char kind = raw.charAt(dash + 1);
        if (kind != 's' && kind != 'a') return raw;
        return raw.substring(dash + 2);
    }

    /**
     * Text before the first dash; "" when there is no dash or the dash comes first, as in "-s12".
     */
    public static String callerType(String callingParty) {
        String raw = StringUtils.trimToEmpty(callingParty);
        int dash = raw.indexOf('-');
        return dash <= 0 ? "" : raw.substring(0, dash);
    }

    public static boolean isIndividualCaller(String callingParty) {
        return TYPE_USER.equals(callerType(callingParty));
    }

    /*
    * Adds the calling party to the current members, keeping order and dropping duplicates
    * and empty entries.
    */
    public static String answerMembers(String currentMembers, String callingParty) {
        // The LinkedHashSet keeps first-seen order, so a caller who is already listed stays in
        // place: "1-s10; 1-s20" plus "1-s10" gives "1-s10;1-s20".
        Set<String> members = new LinkedHashSet<>();
        Arrays.stream(StringUtils.trimToEmpty(currentMembers).split(MEMBERS_SEPARATOR))
                .map(String::trim)
                .filter(m -> !m.isEmpty())
                .forEach(members::add);
        String caller = StringUtils.trimToEmpty(callingParty);
        // A blank caller adds nothing, so blank members plus a blank caller give "".
        if (!caller.isEmpty()) {
            members.add(caller);
        }
        return String.join(MEMBERS_SEPARATOR, members);
    }

    /*
    * A call counts as answered once the members config is set.
    */
    public static boolean answeredAlready(String membersConfig) {
        return !StringUtils.trimToEmpty(membersConfig).isEmpty();
    }

    /**
     * Case is ignored, so "Reject " counts; null gives false.
     */
    public static boolean rejectedAlready(String actionConfig) {
        return ACTION_REJECT.equals(StringUtils.trimToEmpty(actionConfig).toLowerCase());
    }
}
