package norvivex.plugins.chat2.utils;

import java.util.regex.Pattern;

/**
 * Patterns used on message text.
 */
public class RegexHolder {

    /**
     * A web address: one with a scheme (http, https, ftp) or starting with "www.", or a bare
     * domain name with an optional port and path. Punctuation that ends a sentence is not part
     * of the address.
     */
    private static final Pattern WEB_URL = Pattern.compile(
            "(?i)\\b(?:(?:https?|ftp)://|www\\.)[^\\s<>\"]*[^\\s<>\".,;:!?)\\]]"
                    + "|\\b(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z]{2,63}\\b(?::\\d{1,5})?"
                    + "(?:/[^\\s<>\"]*[^\\s<>\".,;:!?)\\]])?");

    public static Pattern WEB_URL() {
        return WEB_URL;
    }
}
