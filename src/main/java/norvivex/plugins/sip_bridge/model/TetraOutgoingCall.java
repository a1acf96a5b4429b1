/*
 * Helpers for outgoing TETRA individual calls through the SIP bridge. Addresses are written as a
 * type, a dash and a number, and type "1" marks an individual. Member tokens also carry an "s"
 * (SSI) or "a" (alias) tag after the dash. singleCallMember and singleCallConfig turn a dialled
 * number into the entries for a single call. progressOf and progressOn look for the dialled party
 * in a channel's members list and read the status at the same position in the statuses list.
 * causeText and closureReasonOn turn stored closure reasons into text, while isTracked, isCalling
 * and mayEndOnTheNetwork pick the SipCall objects these checks apply to.
 */
package norvivex.plugins.sip_bridge.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

import norvivex.model.Channel;
import norvivex.plugins.sip_bridge.SipCallBridgeController;

/*
* Cette classe encapsule la logique pure de l'émission d'appels individuels TETRA dans un canal
*/

public final class TetraOutgoingCall {

    public static final String KEY_MEMBERS = "tetra_members";
    /**
     * Statuses are paired with KEY_MEMBERS entries by list position, as progressOf reads them.
     */
    public static final String KEY_MEMBER_STATUSES = "tetra_member_statuses";
    public static final String KEY_CLOSURE_REASON = "tetra_call_closure_reason";
    public static final String KEY_SINGLE_CALL = "tetra_single_call";
    public static final String KEY_PERMANENT_MEMBERS = "tetra_permanent_members";

    /**
     * Tag letters written right after the dash in a member token.
     */
    private static final String KIND_SSI = "s";
    private static final String KIND_ALIAS = "a";

    /**
     * Joined to a bare reason to form a translation key in causeText, for example "tetra_cause_" +
     * "busy".
     */
    private static final String CAUSE_KEY_PREFIX = "tetra_cause_";

    private static final String TYPE_USER = "1";

    /*  Les numéros entièrement numériques jusqu'à cette longueur sont traités comme des alias */
    private static final int LONGEST_ALIAS_DIGITS = 5;

    private TetraOutgoingCall() {
    }

    /**
     * ABSENT means the dialled party was not found or could not be parsed, NONE means it was found
     * with a blank or "none" status, and UNKNOWN means it was found with a status word that is not
     * recognised.
     */
    public enum Progress {
        ABSENT, NONE, RINGING, ESTABLISHED, ENDED, UNKNOWN
    }

    /**
     * "1-1234" is individual; "2-1234" and "1234" are not, because an address without a dash has
     * an empty type.
     */
    public static boolean isIndividual(String tetraSsi) {
        return TYPE_USER.equals(typeOf(tetraSsi));
    }

    /**
     * A null call is not tracked.
     */
    public static boolean isTracked(SipCall call) {
        return call != null
                && call.getCallType() == SipCallBridgeController.SIP_CALL_TYPE.TETRA
                && call.getDirection() == SipCall.Direction.Outgoing
                && isIndividual(call.getSipNumber());
    }

    public static boolean isCalling(SipCall call) {
        return isTracked(call) && call.getState() == SipCall.SipCallState.ChannelWaiting;
    }

    public static boolean needsBridgeUser(String dialled) {
        return isIndividual(dialled);
    }

    /**
     * Returns null when the dialled number is not individual. A numeric radio SSI always wins and
     * is written as an SSI, even when short: " 0042 " gives "1-s42". Otherwise the dialled number
     * decides: "1-Bob" gives "1-aBob", "1-12" gives "1-a12" and "1-00123456" gives "1-s123456".
     */
    public static String singleCallMember(String dialled, String calledRadioSsi) {
        if (!isIndividual(dialled)) return null;

        String type = typeOf(dialled);
        String radioSsi = StringUtils.deleteWhitespace(StringUtils.defaultString(calledRadioSsi));
        if (isAsciiNumber(radioSsi)) {
            return type + "-" + KIND_SSI + withoutLeadingZeros(radioSsi);
        }

        /*
         * A number containing a member separator or another dash cannot be a single member.
         */
        String bare = numberOf(dialled, false);
        // "1-", with nothing after the dash, also gives null.
        if (bare.isEmpty() || bare.contains(";") || bare.contains("-")) {
            return null;
        }

        /*
         * Non-numeric and short numeric numbers go in as an alias, longer numeric ones as an SSI.
         */
        String digits = StringUtils.deleteWhitespace(bare);
        // Only the digit test ignores spaces; an alias keeps its inner spaces, so "1-Bob Smith"
        // gives "1-aBob Smith", while "1-12 34" gives "1-a1234".
        if (!isAsciiNumber(digits)) {
            return type + "-" + KIND_ALIAS + bare;
        }
        if (digits.length() > LONGEST_ALIAS_DIGITS) {
            return type + "-" + KIND_SSI + withoutLeadingZeros(digits);
        }
        return type + "-" + KIND_ALIAS + digits;
    }

    /*
    * Falls back to the original digits when they are all zeros.
    */
    private static String withoutLeadingZeros(String digits) {
        // "0042" gives "42"; "000" strips to empty, so it is returned as "000".
        String ssi = StringUtils.stripStart(digits, "0");
        return ssi.isEmpty() ? digits : ssi;
    }

    /**
     * The value must not be null. An empty string gives false, and only the characters '0' to '9'
     * count as digits.
     */
    public static boolean isAsciiNumber(String value) {
        return !value.isEmpty() && value.chars().allMatch(c -> c >= '0' && c <= '9');
    }

    /**
     * "1-a Bob" gives "Bob"; an SSI token such as "1-s1234", or a token of another type such as
     * "2-aBob", gives "".
     */
    public static String aliasOf(String memberToken) {
        String raw = StringUtils.trimToEmpty(memberToken);
        if (!TYPE_USER.equals(typeOf(raw))) return "";
        String kindAndValue = raw.substring(raw.indexOf('-') + 1);
        return kindAndValue.startsWith(KIND_ALIAS)
                ? kindAndValue.substring(KIND_ALIAS.length()).trim() : "";
    }

    /**
     * Leading zeros are kept, so "1-s0042" gives "0042"; "1-s12a" gives "" because the rest is not
     * all digits.
     */
    public static String ssiOf(String memberToken) {
        String raw = StringUtils.trimToEmpty(memberToken);
        if (!TYPE_USER.equals(typeOf(raw))) return "";
        String kindAndValue = raw.substring(raw.indexOf('-') + 1);
        String ssi = kindAndValue.startsWith(KIND_SSI)
                ? kindAndValue.substring(KIND_SSI.length()) : "";
        return isAsciiNumber(ssi) ? ssi : "";
    }

    /**
     * Spaces and '*' are ignored, and so is case, so "Bob*" matches "bob". A blank alias never
     * matches, and the dialled number is compared as given, without removing a type prefix.
     */
    public static boolean sameAlias(String alias, String dialledNumber) {
        String wanted = comparableAlias(alias);
        return !wanted.isEmpty() && wanted.equals(comparableAlias(dialledNumber));
    }

    private static String comparableAlias(String value) {
        return StringUtils.deleteWhitespace(StringUtils.defaultString(value))
                .replace("*", "")
                .toLowerCase(Locale.ROOT);
    }

    /*
    * A member token is placeable when it is a single SSI or alias of the dialled number's type.
    */
    static boolean isPlaceableMember(String memberToken, String dialled) {
        String raw = StringUtils.trimToEmpty(memberToken);
        // The token must have the dialled number's type, and a ';' means it lists several members:
        // "1-s42" is placeable for "1-Bob", but "2-s42" is not.
        if (!isIndividual(dialled) || !typeOf(dialled).equals(typeOf(raw))
                || raw.contains(";")) {
            return false;
        }
        return !ssiOf(raw).isEmpty() || !aliasOf(raw).isEmpty();
    }

    /**
     * A null token is never placeable, so the trim never sees null. Tracing dialled "1-12" with a
     * null member: the fallback singleCallMember gives "1-a12", so the result is
     * {tetra_single_call=1, tetra_permanent_members=1-a12}. For a non-individual number such as
     * "2-100", the result is an empty immutable map.
     */
    public static Map<String, String> singleCallConfig(String dialled, String calledRadioMember) {
        String member = isPlaceableMember(calledRadioMember, dialled)
                ? calledRadioMember.trim()
                : singleCallMember(dialled, null);
        if (member == null) return Collections.emptyMap();
        Map<String, String> config = new LinkedHashMap<>();
        config.put(KEY_SINGLE_CALL, TYPE_USER);
        config.put(KEY_PERMANENT_MEMBERS, member);
        return Collections.unmodifiableMap(config);
    }

    /**
     * True only while the call is waiting or active, is not closing and has no end cause recorded
     * yet.
     */
    public static boolean mayEndOnTheNetwork(SipCall call) {
        return isTracked(call)
                && !call.isClosing()
                && (call.getState() == SipCall.SipCallState.ChannelWaiting
                    || call.getState() == SipCall.SipCallState.Active)
                && call.getEndCause().isEmpty();
    }

    /**
     * Any state other than Active, including ChannelWaiting, gives the "not reached" key.
     */
    public static String endMessageKey(SipCall call) {
        return call.getState() == SipCall.SipCallState.Active
                ? "outgoing_tetra_call_ended"
                : "outgoing_tetra_call_not_reached";
    }

    /**
     * Returns the first non-blank trimmed reason in argument order, skipping null channels, or ""
     * when there is none.
     */
    public static String closureReasonOn(Channel... channels) {
        for (Channel channel : channels) {
            if (channel == null) continue;
            String reason = closureReason(
                    channel.getConfigOrDefault(KEY_CLOSURE_REASON, ""));
            if (!reason.isEmpty()) return reason;
        }
        return "";
    }

    /**
     * When formatting throws, the format string is dropped and the arguments are joined with ": ",
     * so an args list of "a" and "b" gives "a: b".
     */
    public static String message(String format, Object... args) {
        try {
            return String.format(format, args);
        } catch (RuntimeException badFormat) {
            return Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(": "));
        }
    }

    /**
     * Tracing " busy ": the cause is "busy" and the key is "tetra_cause_busy". If the resource
     * returns that same key, or a blank, the result is "busy".
     */
    public static String causeText(String raw, UnaryOperator<String> resource) {
        String cause = closureReason(raw);
        if (cause.isEmpty()) return "";

        /*
         * The stored value is the bare reason; the translation key is built here and
         * the bare reason is shown when no translation exists.
         */
        String key = CAUSE_KEY_PREFIX + cause;
        String text = resource.apply(key);
        return StringUtils.isBlank(text) || text.equals(key) ? cause : text;
    }

    /**
     * Tracing dialled "1-0042" with members "1-s42;2-s7" and statuses "ringing;end": the wanted
     * number "0042" becomes "42", member 0 gives "42" after its tag is removed, and status 0 gives
     * RINGING.
     */
    public static Progress progressOf(String dialled, String members, String statuses) {
        String wantType = typeOf(dialled);
        String want = comparable(numberOf(dialled, false));
        if (wantType.isEmpty() || want.isEmpty()) return Progress.ABSENT;

        // Both lists are split the same way, so index i of one matches index i of the other. A
        // member with no status at its index counts as NONE.
        List<String> memberList = split(members);
        List<String> statusList = split(statuses);
        // The number of members of the wanted type and the index of the last one; that index is
        // used only when the count is one, so it points at the single member of that type.
        int ofType = 0;
        int onlyOfType = -1;
        for (int i = 0; i < memberList.size(); i++) {
            String member = memberList.get(i);
            if (!wantType.equals(typeOf(member))) continue;

            ofType++;
            onlyOfType = i;
            if (want.equals(comparable(numberOf(member, true)))) {
                return statusAt(statusList, i);
            }
        }

        // With no exact match, an alias-addressed number such as "1-Bob" takes the status of the
        // only member of its type, whatever that member's number. A numeric number longer than
        // five digits gets no such fallback.
        if (ofType == 1 && isAliasAddressed(dialled)) {
            return statusAt(statusList, onlyOfType);
        }
        return Progress.ABSENT;
    }

    public static Progress progressOn(Channel channel, String dialled) {
        // A null channel gives ABSENT, and missing config values are read as "".
        if (channel == null) return Progress.ABSENT;
        return progressOf(
                dialled,
                channel.getConfigOrDefault(KEY_MEMBERS, ""),
                channel.getConfigOrDefault(KEY_MEMBER_STATUSES, ""));
    }

    /**
     * Only trims; null gives "".
     */
    public static String closureReason(String raw) {
        return StringUtils.trimToEmpty(raw);
    }

    private static Progress statusAt(List<String> statuses, int index) {
        // An index past the end of the list reads as blank, giving NONE.
        String raw = index < statuses.size() ? statuses.get(index).trim() : "";
        if (raw.isEmpty()) return Progress.NONE;

        // Case is ignored; "end" gives ENDED and any other word, such as "busy", gives UNKNOWN.
        return switch (raw.toLowerCase(Locale.ROOT)) {
            case "none" -> Progress.NONE;
            case "ringing" -> Progress.RINGING;
            case "established" -> Progress.ESTABLISHED;
            case "end" -> Progress.ENDED;
            default -> Progress.UNKNOWN;
        };
    }

    /*
    * Non-numeric numbers and short numeric ones are addressed as aliases
    */
    private static boolean isAliasAddressed(String dialled) {
        String bare = numberOf(dialled, false);
        // "1-12345" is alias-addressed, "1-123456" is not, and "1-Bob" is.
        return !StringUtils.isNumeric(bare) || bare.length() <= LONGEST_ALIAS_DIGITS;
    }

    /*
    * Splits on ';' or ','; an empty value gives an empty list
    */
    private static List<String> split(String value) {
        List<String> parts = new ArrayList<>();
        String raw = StringUtils.trimToEmpty(value);
        if (raw.isEmpty()) return parts;

        // A limit of -1 keeps empty parts, so positions stay aligned between the members and
        // statuses lists: "a;;b" gives ["a", "", "b"].
        for (String part : raw.split("[;,]", -1)) {
            parts.add(part.trim());
        }
        return parts;
    }

    private static String typeOf(String address) {
        String raw = StringUtils.trimToEmpty(address);
        int dash = raw.indexOf('-');
        return dash <= 0 ? "" : raw.substring(0, dash);
    }

    /*
    * memberToken also strips the leading ssi/alias tag
    */
    private static String numberOf(String address, boolean memberToken) {
        String raw = StringUtils.trimToEmpty(address);
        int dash = raw.indexOf('-');
        // An untyped number has no dash and gives "", which progressOf treats as ABSENT.
        if (dash < 0) return "";

        String rest = raw.substring(dash + 1).trim();
        // Only one tag letter is removed, so "1-s42" gives "42" with the flag set and "s42"
        // without it.
        if (memberToken && !rest.isEmpty()
                && (rest.charAt(0) == 's' || rest.charAt(0) == 'a')) {
            rest = rest.substring(1);
        }
        return rest;
    }

    private static String comparable(String number) {
        // Numeric values lose their leading zeros, so "0042" and "42" compare equal. An all-zero
        // value becomes "". Other values are lower-cased.
        String bare = StringUtils.deleteWhitespace(number).replace("*", "");
        if (StringUtils.isNumeric(bare)) {
            return StringUtils.stripStart(bare, "0");
        }
        return bare.toLowerCase(Locale.ROOT);
    }
}
