/*
 * Validates an optional email field. Blank text and addresses accepted by Commons Validator count
 * as recommended, and anything else is stored as an empty string.
 */
package norvivex.plugins.lwp_edit.validator;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.validator.routines.EmailValidator;

import norvivex.plugins.lwp_edit.LwpEditPlugin;

public class LwpUserEmailFieldValidator implements LwpUserFieldValidator<String> {

    private static final String DEFAULT_VALUE = "";

    @Override
    public boolean isRecommended(String stringValue) {
        // getInstance(true) also accepts addresses with local domain names.
        return StringUtils.isBlank(stringValue) || EmailValidator.getInstance(true).isValid(stringValue);
    }

    @Override
    public boolean isPossibleForInput(String stringValue) {
        // Every keystroke is allowed; correctness is judged only by isRecommended.
        return true;
    }

    @Override
    public String getValue(String stringValue) {
        if (StringUtils.isBlank(stringValue)) {
            return StringUtils.EMPTY;
        }
        if (isRecommended(stringValue)) {
            return stringValue;
        }
        return DEFAULT_VALUE;
    }

    @Override
    public String getDescription() {
        return LwpEditPlugin.getResourceByName("incorrect_email");
    }

}
