/*
 * Checks an emergency phone field for an optional leading plus followed by digits, dots or
 * hyphens.
 */
package norvivex.plugins.lwp_edit.validator;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.lwp_edit.LwpEditPlugin;

public class LwpUserPhoneFieldValidator implements LwpUserFieldValidator<String> {

    private static final String DEFAULT_VALUE = "";
    /**
     * For example, "+47-123.45" matches, while text with spaces or letters does not.
     */
    private static final Pattern phonePattern = Pattern.compile("[\\+]?[0-9.-]+");

    @Override
    public boolean isRecommended(String stringValue) {
        // A lone "+" is allowed while typing but is not recommended; empty text counts as
        // recommended, and null does not.
        return stringValue != null && !stringValue.equals("+") && isPossibleForInput(stringValue);
    }

    @Override
    public boolean isPossibleForInput(String stringValue) {
        if (StringUtils.isEmpty(stringValue) || stringValue.equals("+")) {
            return true;
        }
        return phonePattern.matcher(stringValue).matches();
    }

    @Override
    public String getValue(String stringValue) {
        // Empty text, a bare "+" and non-matching text are all stored as the empty default.
        if (StringUtils.isEmpty(stringValue) || stringValue.equals("+")
                || !isPossibleForInput(stringValue)) {
            return DEFAULT_VALUE;
        }
        return stringValue;
    }

    @Override
    public String getDescription() {
        return LwpEditPlugin.getResourceByName("incorrect_phone");
    }

}
