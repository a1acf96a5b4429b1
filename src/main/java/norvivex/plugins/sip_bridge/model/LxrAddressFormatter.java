package norvivex.plugins.sip_bridge.model;

import org.apache.commons.lang3.StringUtils;

/**
 * The numbers of LXR (analog radio) Sel Calls. The dispatcher types a TSC code of five digits; on
 * the wire it follows the BAK digit of the call's {@link LXRType}, so a call to TSC {@code 12345}
 * goes out as {@code 112345}. A whole wire number typed with its BAK is accepted as well.
 */
public final class LxrAddressFormatter {

    /** The digits of a TSC code. */
    static final int TSC_LENGTH = 5;

    private LxrAddressFormatter() {
    }

    /**
     * The TSC code in what the dispatcher typed: blanks removed and, when a whole wire number was
     * typed, its BAK dropped. Null gives an empty string.
     */
    public static String typedCode(String typed) {
        String code = StringUtils.deleteWhitespace(StringUtils.defaultString(typed));
        return typeOf(code) != null ? code.substring(1) : code;
    }

    /** Whether the typed text holds a TSC code that can be called. */
    public static boolean isAddressable(String typed) {
        return isTsc(typedCode(typed));
    }

    /** Whether the number is a TSC code without a BAK, as older tiles stored it. */
    public static boolean isBareTsc(String number) {
        return isTsc(StringUtils.deleteWhitespace(StringUtils.defaultString(number)));
    }

    /**
     * The wire number of the typed code under the type: its BAK and the code. A BAK typed with the
     * code is replaced by the type's. Nothing typed gives an empty string; no type means LXR_CALL.
     */
    public static String composeWireNumber(LXRType type, String typed) {
        String code = typedCode(typed);
        if (code.isEmpty()) return "";
        return (type != null ? type : LXRType.LXR_CALL).getBak() + code;
    }

    /** The type read from the BAK of a wire number, or {@code null} when it is no wire number. */
    public static LXRType typeOf(String wireNumber) {
        String number = StringUtils.deleteWhitespace(StringUtils.defaultString(wireNumber));
        if (number.length() != TSC_LENGTH + 1 || !isDigits(number)) return null;
        return LXRType.ofBak(number.charAt(0));
    }

    /** The code of a wire number without its BAK; anything else is returned as it is. */
    public static String stripWirePrefix(String wireNumber) {
        return typeOf(wireNumber) != null ? StringUtils.deleteWhitespace(wireNumber).substring(1) : wireNumber;
    }

    /** The code of a wire number of the given type; a number with another or no BAK is returned as it is. */
    public static String stripPrefix(String wireNumber, LXRType type) {
        return type != null && typeOf(wireNumber) == type ? stripWirePrefix(wireNumber) : wireNumber;
    }

    /** The number as it goes to the gate: a bare TSC code gets the BAK of LXR_CALL, any other is sent as it is. */
    public static String toWireNumber(String number) {
        String wire = StringUtils.deleteWhitespace(StringUtils.defaultString(number));
        return isTsc(wire) ? composeWireNumber(LXRType.LXR_CALL, wire) : wire;
    }

    /**
     * The wire number for a Sel Call of the type to {@code number} - a TSC code, or a wire number with
     * the type's BAK - or {@code null} when it is neither; {@link #rejectionReason} says why.
     */
    public static String encode(LXRType type, String number) {
        return rejectionReason(type, number) == null ? composeWireNumber(type, number) : null;
    }

    /** Why {@link #encode} refuses the number, or {@code null} when it accepts it. */
    public static String rejectionReason(LXRType type, String number) {
        String wire = StringUtils.deleteWhitespace(StringUtils.defaultString(number));
        if (wire.isEmpty()) return "no number given";
        LXRType typed = typeOf(wire);
        if (typed != null && type != null && typed != type)
            return "'" + wire + "' carries the BAK " + typed.getBak() + " of " + typed.name()
                    + ", not the BAK " + type.getBak() + " of " + type.name();
        if (!isTsc(typedCode(wire)))
            return "'" + wire + "' is neither a TSC code of " + TSC_LENGTH + " digits nor a wire number of "
                    + (TSC_LENGTH + 1) + " digits starting with a BAK (1 call, 2 announcement, 3 FZ call)";
        return null;
    }

    private static boolean isTsc(String code) {
        return code.length() == TSC_LENGTH && isDigits(code);
    }

    private static boolean isDigits(String value) {
        return !value.isEmpty() && value.chars().allMatch(c -> c >= '0' && c <= '9');
    }
}
