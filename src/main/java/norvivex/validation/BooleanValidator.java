/*
 * Accepts true, false, 0 or 1 in any letter case, and maps them to a boolean value.
 */
package norvivex.validation;

import java.util.Locale;

public class BooleanValidator implements Validator {

    @Override
    public boolean isValid(String value) {
        String val = value.toLowerCase(Locale.ROOT);
        return "true".equals(val) || "false".equals(val)
                || "0".equals(val) || "1".equals(val);
    }

    public boolean getBoolean(String value) {
        String val = value.toLowerCase(Locale.ROOT);
        // Any other string, including one that isValid rejects, yields false.
        return "true".equals(val) | "1".equals(val);
    }
}
