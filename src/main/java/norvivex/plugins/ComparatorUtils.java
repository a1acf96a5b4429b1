package norvivex.plugins;

import java.util.Comparator;

/**
 * Natural string order: runs of digits compare by their numeric value, so "Channel 2" sorts
 * before "Channel 10"; other characters compare without case.
 */
public final class ComparatorUtils {

    public static final Comparator<String> NATURAL_STRING = ComparatorUtils::naturalCompare;

    private ComparatorUtils() {
    }

    /**
     * Null sorts first. Strings equal in this order (e.g. "a1" and "A01") are told apart by their
     * plain order, so only equal strings give 0.
     */
    public static int naturalCompare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        int i = 0;
        int j = 0;
        while (i < a.length() && j < b.length()) {
            char ca = a.charAt(i);
            char cb = b.charAt(j);
            if (Character.isDigit(ca) && Character.isDigit(cb)) {
                int startA = i;
                int startB = j;
                while (i < a.length() && Character.isDigit(a.charAt(i))) {
                    i++;
                }
                while (j < b.length() && Character.isDigit(b.charAt(j))) {
                    j++;
                }
                // Compared as digit strings without leading zeros, so any length fits.
                String numberA = stripLeadingZeros(a.substring(startA, i));
                String numberB = stripLeadingZeros(b.substring(startB, j));
                int result = numberA.length() != numberB.length()
                        ? Integer.compare(numberA.length(), numberB.length())
                        : numberA.compareTo(numberB);
                if (result != 0) {
                    return result;
                }
            } else {
                int result = Character.compare(Character.toLowerCase(Character.toUpperCase(ca)),
                        Character.toLowerCase(Character.toUpperCase(cb)));
                if (result != 0) {
                    return result;
                }
                i++;
                j++;
            }
        }
        int result = Integer.compare(a.length() - i, b.length() - j);
        return result != 0 ? result : a.compareTo(b);
    }

    private static String stripLeadingZeros(String digits) {
        int k = 0;
        while (k < digits.length() - 1 && digits.charAt(k) == '0') {
            k++;
        }
        return digits.substring(k);
    }
}
