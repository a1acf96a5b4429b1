package norvivex.dc.common;

/**
 * XOR of a string's characters with a key, the key repeated over the length of the string.
 * XOR is its own inverse, so the same step turns a mixed string back.
 */
public final class StringXorUtil {

    private StringXorUtil() {
    }

    /**
     * Each character of value is XORed with the key character at the same position modulo the key
     * length. An empty or null key leaves value as it is; a null value gives null.
     */
    public static String decode(String value, String key) {
        if (value == null || key == null || key.isEmpty()) {
            return value;
        }
        char[] mixed = new char[value.length()];
        for (int i = 0; i < mixed.length; i++) {
            mixed[i] = (char) (value.charAt(i) ^ key.charAt(i % key.length()));
        }
        return new String(mixed);
    }
}
