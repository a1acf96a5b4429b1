/*
 * Static helpers for a login form: choosing the password value to send, and checking that a server
 * and port were entered.
 */
package norvivex.dc;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;

public final class LoginCredentials {

    private LoginCredentials() {

    }

    /**
     * Returns null for a blank entry, or for a remembered value reused under a different identity.
     * For "5.4" the typed text is sent as is. Otherwise a remembered value is sent unchanged, and
     * newly typed text is sent as its 40-character SHA-1 hex digest.
     */
    public static String resolveOutgoingPassword(String tlsVersion,
                                                 String enteredPassword,
                                                 String rememberedValue,
                                                 boolean rememberedMatchesIdentity) {
        if (StringUtils.isBlank(enteredPassword)) {
            return null;
        }

        boolean usingRemembered = rememberedValue != null
                && !StringUtils.isBlank(rememberedValue)
                && rememberedValue.equals(enteredPassword);

        if (usingRemembered && !rememberedMatchesIdentity) {
            return null;
        }

        if ("5.4".equals(tlsVersion)) {
            return enteredPassword;
        }

        return usingRemembered ? rememberedValue : DigestUtils.sha1Hex(enteredPassword);
    }

    /**
     * " 8080 " passes after trimming, while "0", "-1", "abc" and values beyond int range fail.
     */
    public static boolean isEndpointConfigured(String server, String port) {
        if (StringUtils.isBlank(server) || StringUtils.isBlank(port)) {
            return false;
        }

        try {
            return Integer.parseInt(port.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
