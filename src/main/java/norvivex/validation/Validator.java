/*
 * Common contract for string checks: isValid returns true when the value is acceptable.
 */
package norvivex.validation;

public interface Validator {

    boolean isValid(String value);
}
