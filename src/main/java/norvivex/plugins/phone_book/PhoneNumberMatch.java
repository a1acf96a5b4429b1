package norvivex.plugins.phone_book;

/**
 * Whether two written phone numbers are the same number: separators ({@code - ( ) . /} and
 * blanks) don't count, nor does the way the international prefix is written, so
 * {@code "+49 30 1234567"}, {@code "0049301234567"} and {@code "030 1234567"} are one number.
 */
public final class PhoneNumberMatch {

    /**
     * The fewest digits a national number must keep for an international spelling of it to match;
     * shorter numbers (extensions, short codes) must match in full.
     */
    static final int MIN_NATIONAL_DIGITS = 7;

    /** A country code has at most three digits. */
    private static final int MAX_COUNTRY_CODE_DIGITS = 3;

    private PhoneNumberMatch() {
    }

    public static boolean same(String first, String second) {
        String a = significant(first);
        String b = significant(second);
        if (a.isEmpty() || b.isEmpty()) return false;
        if (a.equals(b)) return true;

        // A number dialled nationally ("030...") and the same number with its country code
        // ("+4930...") share the national number; the longer one may only add a country code.
        String longer = a.length() >= b.length() ? a : b;
        String shorter = longer == a ? b : a;
        return shorter.length() >= MIN_NATIONAL_DIGITS
                && longer.length() - shorter.length() <= MAX_COUNTRY_CODE_DIGITS
                && longer.endsWith(shorter);
    }

    /**
     * The digits, star and hash of the number, without the leading zeros and plus of a trunk or
     * international prefix. Anything else that is not a separator makes it no phone number at all.
     */
    private static String significant(String number) {
        if (number == null) return "";
        StringBuilder out = new StringBuilder(number.length());
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if ((c >= '0' && c <= '9') || c == '*' || c == '#') {
                out.append(c);
            } else if (c == '+' && out.isEmpty()) {
                // the international prefix, like leading zeros, is dropped below
            } else if (" -()./\t".indexOf(c) < 0) {
                return "";
            }
        }
        int start = 0;
        while (start < out.length() && out.charAt(start) == '0') start++;
        return out.substring(start);
    }
}
