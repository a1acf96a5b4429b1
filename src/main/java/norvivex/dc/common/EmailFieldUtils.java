package norvivex.dc.common;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Checks of the text fields on the e-mail and MCGW settings pages.
 */
public class EmailFieldUtils {

    /**
     * Adds the field's label to the errors when its whole text does not match the pattern; a null
     * text never matches.
     */
    public static void compileField(String text, String label, String regex, List<String> errors) {
        if (text == null || !Pattern.compile(regex).matcher(text).matches()) {
            errors.add(label);
        }
    }
}
