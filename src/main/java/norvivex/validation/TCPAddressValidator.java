package norvivex.validation;

import java.util.regex.Pattern;

import org.apache.commons.validator.routines.InetAddressValidator;

/**
 * Accepts a server address: an IPv4 or IPv6 address, or a host name made of letters, digits and
 * hyphens in dot-separated labels (RFC 1123). Null, blank and anything with a port or a path fail.
 */
public class TCPAddressValidator implements Validator {

    private static final Pattern HOST_NAME = Pattern.compile(
            "(?=.{1,253}$)[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*");

    @Override
    public boolean isValid(String value) {
        if (value == null || value.isBlank()) {
            return false;
        }
        String address = value.trim();
        return InetAddressValidator.getInstance().isValid(address) || HOST_NAME.matcher(address).matches();
    }
}
