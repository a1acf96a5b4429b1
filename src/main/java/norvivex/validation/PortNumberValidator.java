/*
 * Accepts whole numbers from 1024 to 65535 inclusive; "80" is too low, and non-numeric text fails
 * through the caught parse exception.
 */
package norvivex.validation;

public class PortNumberValidator implements Validator {

    @Override
    public boolean isValid(String value) {
        try {
            int port = Integer.parseInt(value);
            if (port < 1024 || port > 65535) {
                return false;
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }
}
