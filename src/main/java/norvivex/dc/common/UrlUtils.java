package norvivex.dc.common;

import java.nio.charset.StandardCharsets;

/**
 * URL helpers.
 */
public final class UrlUtils {

    private static final String HEX = "0123456789ABCDEF";

    /** Characters RFC 3986 allows in a path segment besides letters and digits. */
    private static final String SEGMENT_CHARS = "-._~!$&'()*+,;=:@";

    private UrlUtils() {
    }

    /**
     * Percent-encodes the last path part of a URL (the file name), leaving the rest as it is, so a
     * name with spaces or other characters becomes a valid URL. Escapes already in the name and a
     * query string after it are kept. Null stays null.
     */
    public static String encodeUrlLastPart(String url) {
        if (url == null) {
            return null;
        }
        int queryStart = url.indexOf('?');
        String path = queryStart >= 0 ? url.substring(0, queryStart) : url;
        String query = queryStart >= 0 ? url.substring(queryStart) : "";
        int nameStart = path.lastIndexOf('/') + 1;
        return path.substring(0, nameStart) + encodeSegment(path.substring(nameStart)) + query;
    }

    private static String encodeSegment(String segment) {
        StringBuilder out = new StringBuilder(segment.length());
        byte[] bytes = segment.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xFF;
            boolean escape = b == '%' && i + 2 < bytes.length
                    && HEX.indexOf(Character.toUpperCase(bytes[i + 1])) >= 0
                    && HEX.indexOf(Character.toUpperCase(bytes[i + 2])) >= 0;
            if (escape || (b < 0x80 && (Character.isLetterOrDigit(b) || SEGMENT_CHARS.indexOf(b) >= 0))) {
                out.append((char) b);
            } else {
                out.append('%').append(HEX.charAt(b >> 4)).append(HEX.charAt(b & 0x0F));
            }
        }
        return out.toString();
    }
}
