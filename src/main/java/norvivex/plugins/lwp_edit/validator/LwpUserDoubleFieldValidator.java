/*
 * Checks text typed for a decimal setting against two ranges. The recommended range is used for
 * advice, and the hard range decides what is accepted and stored, with a default used otherwise.
 */
package norvivex.plugins.lwp_edit.validator;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.lwp_edit.LwpEditPlugin;

public class LwpUserDoubleFieldValidator implements LwpUserFieldValidator<Double> {

    /**
     * The recommended bounds only drive isRecommended and the description, while minValue and
     * maxValue bound the accepted values.
     */
    private final double recommendedMinValue;
    private final double recommendedMaxValue;
    private final double minValue;
    private final double maxValue;
    private final double defaultValue;

    public LwpUserDoubleFieldValidator(double recommendedMinValue, double recommendedMaxValue, double minValue, double maxValue, double defaultValue) {
        this.recommendedMinValue = recommendedMinValue;
        this.recommendedMaxValue = recommendedMaxValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = defaultValue;
    }

    @Override
    public boolean isRecommended(String stringValue) {
        try {
            double value = Double.parseDouble(stringValue);
            return value >= recommendedMinValue && value <= recommendedMaxValue;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public boolean isPossibleForInput(String stringValue) {
        // Empty text or a leading dot is let through so the user can keep typing, for example
        // toward ".5".
        if (StringUtils.isEmpty(stringValue) || stringValue.startsWith(".")) {
            return true;
        }
        // Negative values are refused, even as a partial entry.
        if (stringValue.startsWith("-")) {
            return false;
        }
        try {
            // Lengths compare the parsed value's Java text, not the typed text. With minValue 1.0
            // ("1.0"), the input "0" becomes "0.0", which has equal length and is below 1.0, so it
            // passes. The input "45" becomes "45.0", which is longer, so it then fails the 40.0
            // maximum.
            double value = Double.parseDouble(stringValue);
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
    public Double getValue(String stringValue) {
        try {
            double value = Double.parseDouble(stringValue);
            if (value >= minValue && value <= maxValue) {
                return value;
            }
        } catch (Exception ignored) {}
        // Reached for unparsable or null text and for any value outside the hard range.
        return defaultValue;
    }

    @Override
    public String getDescription() {
        return String.format(LwpEditPlugin.getResourceByName("recommended_value_between"), recommendedMinValue, recommendedMaxValue);
    }

}
