package norvivex.profiles;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Immutable value object representing one stored profile entry.
 * <p>
 * A profile is uniquely identified by {@link #hash} (derived from username + server + port).
 */
public class ProfileEntry {

    /**
     * Primary key of the profiles table and the per-user data directory name; computed by
     * computeHash, never checked here.
     */
    private final String hash;
    private final String username;
    private final String server;
    private final String port;
    /** Raw avatar image bytes, or {@code null} if unavailable. */
    private final byte[] avatar;
    private final long lastLogin;
    /** Optional display alias set by the user. {@code null} or blank means show {@link #username}. */
    private final String alias;
    /**
     * The {@code setting_permission} right of this profile (see {@link ProfileRights}).
     * {@code null} when unknown.
     */
    private final String settingPermission;

    /** @see #ProfileEntry(String, String, String, String, byte[], long, String) */
    public ProfileEntry(String hash, String username, String server, String port,
                        byte[] avatar, long lastLogin) {
        // Chains through the wider constructors, leaving alias and settingPermission null.
        this(hash, username, server, port, avatar, lastLogin, null);
    }

    /** @see #ProfileEntry(String, String, String, String, byte[], long, String, String) */
    public ProfileEntry(String hash, String username, String server, String port,
                        byte[] avatar, long lastLogin, String alias) {
        this(hash, username, server, port, avatar, lastLogin, alias, null);
    }

    public ProfileEntry(String hash, String username, String server, String port,
                        byte[] avatar, long lastLogin, String alias, String settingPermission) {
        this.hash              = hash;
        this.username          = username;
        this.server            = server;
        this.port              = port;
        // Stored as given, not copied; a caller that mutates the array changes this entry too.
        this.avatar            = avatar;
        this.lastLogin         = lastLogin;
        this.alias             = alias;
        this.settingPermission = settingPermission;
    }

    /** Computes the deterministic hash that uniquely identifies a profile. */
    public static String computeHash(String username, String server, String port) {
        // Keeps the first 16 hex characters (64 bits) of the SHA-256 of "username:server:port".
        // The separator is not escaped, so ("a:b","c","1") and ("a","b:c","1") hash alike. A null
        // part hashes as the text "null".
        return DigestUtils.sha256Hex(username + ":" + server + ":" + port).substring(0, 16);
    }

    public String getHash()      { return hash; }
    public String getUsername()  { return username; }
    public String getServer()    { return server; }
    public String getPort()      { return port; }
    /**
     * Returns the internal array itself; callers must not modify it.
     */
    public byte[] getAvatar()              { return avatar; }
    public long   getLastLogin()           { return lastLogin; }
    public String getAlias()                { return alias; }
    public String getSettingPermission()    { return settingPermission; }

    /** Returns the display alias if set, otherwise the username. */
    public String getDisplayName() {
        // A whitespace-only alias counts as unset, the same rule updateAlias uses when it stores
        // NULL.
        return (alias != null && !alias.isBlank()) ? alias : username;
    }

    @Override
    public String toString() {
        return username + " @ " + server + ":" + port;
    }
}
