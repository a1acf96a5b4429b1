package norvivex.validation;

public class NumberValidator implements Validator {

    /**
     * Accepts a whole number that fits an int, with an optional sign; null and blank fail.
     */
    @Override
    public boolean isValid(String value) {
        try {
            Integer.parseInt(value.trim());
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The value as an int, or defaultValue when it is not a valid number.
     */
    public int getInt(String value, int defaultValue) {
        return isValid(value) ? Integer.parseInt(value.trim()) : defaultValue;
    }
}
