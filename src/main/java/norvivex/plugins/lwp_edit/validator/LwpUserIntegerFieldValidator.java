/*
 * Integer counterpart of the decimal validator. isRecommended tests the recommended range,
 * isPossibleForInput filters partial typing, and getValue swaps any out-of-range or unparsable
 * text for the default.
 */
package norvivex.plugins.lwp_edit.validator;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.lwp_edit.LwpEditPlugin;

public class LwpUserIntegerFieldValidator implements LwpUserFieldValidator<Integer> {

    private final int recommendedMinValue;
    private final int recommendedMaxValue;
    private final int minValue;
    private final int maxValue;
    private final int defaultValue;

    public LwpUserIntegerFieldValidator(int recommendedMinValue, int recommendedMaxValue, int minValue, int maxValue, int defaultValue) {
        this.recommendedMinValue = recommendedMinValue;
        this.recommendedMaxValue = recommendedMaxValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = defaultValue;
    }

    @Override
    public boolean isRecommended(String stringValue) {
        try {
            int value = Integer.parseInt(stringValue);
            return value >= recommendedMinValue && value <= recommendedMaxValue;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public boolean isPossibleForInput(String stringValue) {
        // Empty text passes so that the field can be cleared while editing.
        if (StringUtils.isEmpty(stringValue)) {
            return true;
        }
        // A leading minus is always refused, so negative numbers cannot be typed.
        if (stringValue.startsWith("-")) {
            return false;
        }
        try {
            // Take a periodic alarm duration of 10 to 86400. The input "5" is shorter than "10"
            // and passes as a prefix, while "99999" is longer, so the range check rejects it. A
            // number too big for an int makes parseInt throw, which returns false.
            int value = Integer.parseInt(stringValue);
            // Shorter input below the minimum may still be completed into a valid value
            if (String.valueOf(value).length() < String.valueOf(minValue).length()
                    || (String.valueOf(value).length() == String.valueOf(minValue).length() && value < minValue)) {
                return true;
            }
            return value >= minValue && value <= maxValue;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public Integer getValue(String stringValue) {
        try {
            // Out-of-range, null or non-integer input all end at defaultValue rather than in an
            // exception.
            int value = Integer.parseInt(stringValue);
            if (value >= minValue && value <= maxValue) {
                return value;
            }
        } catch (Exception ignored) {}
        return defaultValue;
    }

    @Override
    public String getDescription() {
        return String.format(LwpEditPlugin.getResourceByName("recommended_integer_value_between"), recommendedMinValue, recommendedMaxValue);
    }

}
