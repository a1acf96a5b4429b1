package norvivex.plugins.sip_bridge.model;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * The rules of a TETRA destination as the dispatcher types it, by {@link AddressingMode}:
 * <ul>
 *   <li>TETRA: an SSI or GSSI, a 24-bit number of 1 to 8 digits (at most 16777215);</li>
 *   <li>FZG: a vehicle number of up to 4 digits, sent as 4 digits;</li>
 *   <li>ROUTE_RUN: a route and run number of up to 5 digits, sent as 5 digits.</li>
 * </ul>
 * The fixed widths of FZG and ROUTE_RUN let {@link TetraTileMode#fromSipNumber} tell them apart by
 * length. On the wire the address follows the call type prefix ({@code 1-}, {@code 2-}, {@code 3-}).
 */
public final class TetraAddressFormatter {

    /** The largest SSI: TETRA addresses are 24 bits wide. */
    static final long MAX_SSI = 0xFFFFFF;

    private static final int TETRA_DIGITS = 8;
    private static final int FZG_DIGITS = 4;
    private static final int ROUTE_RUN_DIGITS = 5;

    /** A call type prefix at the start: one digit and a dash. */
    private static final Pattern CALL_TYPE_PREFIX = Pattern.compile("^[0-9]-");

    private TetraAddressFormatter() {
    }

    /**
     * The address without its call type prefix, trimmed; {@code "2-4711"} gives {@code "4711"}.
     * Null gives an empty string.
     */
    public static String stripCallTypePrefix(String address) {
        String trimmed = StringUtils.trimToEmpty(address);
        return CALL_TYPE_PREFIX.matcher(trimmed).replaceFirst("").trim();
    }

    /**
     * Whether {@code text} may stand in the number field of the mode: digits and blanks only, and
     * no more digits than the mode's addresses have. An empty field is accepted.
     */
    public static boolean acceptsInput(AddressingMode mode, String text) {
        if (text == null || text.isEmpty()) return true;
        int digits = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') digits++;
            else if (!Character.isWhitespace(c)) return false;
        }
        return digits <= maxDigits(mode);
    }

    /** Whether {@code address} (without call type prefix, blanks ignored) is a valid address of the mode. */
    public static boolean isValid(AddressingMode mode, String address) {
        String digits = StringUtils.deleteWhitespace(StringUtils.defaultString(address));
        if (digits.isEmpty() || digits.length() > maxDigits(mode) || !isAsciiDigits(digits)) return false;
        // The SSI range only limits TETRA addresses; FZG and route numbers are bounded by their width.
        boolean tetra = mode == null || mode == AddressingMode.TETRA;
        return !tetra || Long.parseLong(digits) <= MAX_SSI;
    }

    /**
     * The address as it is sent: blanks removed, and FZG and ROUTE_RUN numbers padded with leading
     * zeros to their width ({@code "12"} as FZG gives {@code "0012"}). An invalid address only loses
     * its blanks.
     */
    public static String format(AddressingMode mode, String address) {
        String digits = StringUtils.deleteWhitespace(StringUtils.defaultString(address));
        if (!isValid(mode, digits) || mode == null || mode == AddressingMode.TETRA) return digits;
        return StringUtils.leftPad(digits, maxDigits(mode), '0');
    }

    /**
     * The wire number of an address typed under the call type {@code mode}: its prefix and the
     * formatted address. A prefix typed with the address is replaced; no mode means an individual call.
     */
    public static String composeWireNumber(TetraTileMode mode, String address) {
        TetraTileMode tileMode = mode != null ? mode : TetraTileMode.TETRA_NONE;
        return tileMode.getCallTypePrefix() + format(tileMode.getAddressingMode(), stripCallTypePrefix(address));
    }

    private static int maxDigits(AddressingMode mode) {
        if (mode == AddressingMode.FZG) return FZG_DIGITS;
        if (mode == AddressingMode.ROUTE_RUN) return ROUTE_RUN_DIGITS;
        return TETRA_DIGITS;
    }

    private static boolean isAsciiDigits(String value) {
        return value.chars().allMatch(c -> c >= '0' && c <= '9');
    }
}
