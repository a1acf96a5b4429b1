package norvivex.dc.login;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Encoding/decoding rules for the password field as it's stored and
 * displayed/edited in the login UI.
 *
 * <p>With TLS version 5.4 the stored value is the raw password. Otherwise it
 * is a SHA-1 hex digest prefixed with {@code '\t'}; on read the prefix is
 * stripped if present, falling back to a fresh {@code SHA-1(value)} for
 * values without the prefix.
 */
public final class PasswordCodec {

    private PasswordCodec() {}

    /**
     * Decodes a stored password into the value the password field should
     * hold. See class-level Javadoc for the storage layout.
     */
    public static String storedToFieldHash(String stored, String tlsVersion) {
        // With TLS 5.4 the field holds the raw password, so no hashing happens in either
        // direction.
        if ("5.4".equals(tlsVersion)) {
            return stored;
        }
        // A stored value without the tab prefix is treated as plaintext and hashed here, so "abc"
        // yields its 40-char SHA-1 hex.
        return stored.startsWith("\t") ? stored.substring(1) : DigestUtils.sha1Hex(stored);
    }

    /**
     * Inverse of {@link #storedToFieldHash}: turns the current field content
     * back into the value that should be persisted. If the field still holds
     * the decoded hash, that hash is stored as-is instead of being hashed again.
     */
    public static String fieldToStored(String realPw, String tlsVersion, String fieldHash) {
        if ("5.4".equals(tlsVersion)) {
            return realPw;
        }
        // An unedited field still equals the decoded hash; hashing it again would store SHA-1 of a
        // hash and break login.
        if (realPw.equals(fieldHash)) {
            return "\t" + fieldHash;
        }
        return "\t" + DigestUtils.sha1Hex(realPw);
    }
}
