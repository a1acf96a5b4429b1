package norvivex.profiles;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the persisted {@code setting_permission} right of a profile directly
 * from its own {@code settings.mv.db}. Decryption of the access file goes through the
 * injected {@code accessDecoder}.
 * <p>
 * Anything the reader cannot read is treated as {@link ProfileRights#NOT_ALLOWED}.
 */
public final class ProfileSettingsReader {

    private static final Logger logger = LoggerFactory.getLogger(ProfileSettingsReader.class);

    /** Settings key of the permission right. */
    static final String KEY_PERMISSION = "norvivex.service.PermissionSettingssetting_permission";

    private ProfileSettingsReader() {
    }

    /**
     * @param userDir       the profile's data directory (contains {@code access} and {@code settings.mv.db})
     * @param accessDecoder decrypts the access-file bytes into the {@code "user key"} form
     * @return the stored right (normalized), {@link ProfileRights#ALLOW_ALL} when the database
     * holds no right row, or {@link ProfileRights#NOT_ALLOWED} when the access file is missing
     * or the database cannot be read
     */
    public static String readSettingPermission(File userDir, Function<byte[], String> accessDecoder) {
        try {
            File access = new File(userDir, "access");
            // A missing key file is the one case decided before any decoding.
            if (!access.isFile()) {
                // No access file: the DB cannot be opened - deny.
                logger.warn("TR-1922: no access file in {} - treating the profile as not allowed", userDir);
                return ProfileRights.NOT_ALLOWED;
            }
            String[] parts = accessDecoder.apply(Files.readAllBytes(access.toPath())).split(" ");
            String jdbcUser = parts[0];
            // Fewer than three tokens throws, and the catch below turns that into NOT_ALLOWED.
            String jdbcPwd = parts[1] + " " + parts[2];
            // IFEXISTS: a missing settings DB fails instead of being created.
            // ACCESS_MODE_DATA=r: the database is opened read-only.
            String url = "jdbc:h2:" + userDir.getAbsolutePath() + File.separatorChar
                    + "settings;CIPHER=AES;IFEXISTS=TRUE;ACCESS_MODE_DATA=r";
            try (Connection con = DriverManager.getConnection(url, jdbcUser, jdbcPwd);
                 PreparedStatement ps = con.prepareStatement(
                         "SELECT value FROM application_settings WHERE key = ?")) {
                ps.setString(1, KEY_PERMISSION);
                try (ResultSet rs = ps.executeQuery()) {
                    // A stored null or blank value normalizes to ALLOW_ALL, the same as having no
                    // row.
                    return rs.next()
                            ? ProfileRights.normalize(rs.getString(1), false)
                            // DB readable but no right row: permissive
                            : ProfileRights.ALLOW_ALL;
                }
            }
        } catch (Exception | LinkageError e) {
            // Fail closed: an unreadable state locks.
            logger.warn("TR-1922: could not read the settings right in {} - treating the profile as not allowed: {}",
                    userDir, e.toString());
            return ProfileRights.NOT_ALLOWED;
        }
    }
}
