package norvivex.profiles;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.WorkingDirectoryManager;
import norvivex.dc.LoginCredentials;
import norvivex.dc.core.DataProtector;

/**
 * One-time migration from the legacy single-settings layout to the multi-profile layout.
 * <p>
 * <strong>Trigger condition:</strong> {@code <workdir>/users/} does not yet exist AND
 * {@code <workdir>/settings.mv.db} does.
 */
public class ProfileMigration {

    private static final Logger logger = LoggerFactory.getLogger(ProfileMigration.class);

    // Legacy settings keys
    private static final String KEY_USERNAME    = "norvivex.service.ConnectionSettingsusername";
    private static final String KEY_SERVER      = "norvivex.service.ConnectionSettingsserver";
    private static final String KEY_PORT        = "norvivex.service.ConnectionSettingsport";
    private static final String KEY_LANGUAGE    = "norvivex.service.LanguageSettingslanguage";
    private static final String KEY_PERMISSION  = "norvivex.service.PermissionSettingssetting_permission";

    /**
     * Entry point.  Safe to call on every startup -- no-op if already migrated or if
     * there is no legacy data to migrate.
     */
    public static void run() {
        String root     = WorkingDirectoryManager.getInstance().getPath();
        File   usersDir = new File(root + File.separatorChar + "users");
        // A users directory, even an empty one, counts as already migrated.
        if (usersDir.exists()) return;  // already migrated

        File legacyDb = new File(root + File.separatorChar + "settings.mv.db");
        if (!legacyDb.exists()) return;  // nothing to migrate

        File accessFile = new File(root + File.separatorChar + "access");
        if (!accessFile.exists()) {
            logger.warn("Migration skipped: legacy access file not found");
            return;
        }

        logger.info("Migrating legacy profile to multi-profile layout…");
        try {
            // 1. Decrypt the from-key so we can open the old settings DB.
            //    The from-key (access) is NEVER modified by migration.
            String[] credentials = readAccessFile(accessFile);
            String   jdbcUser    = credentials[0];
            String   jdbcPwd     = credentials[1];

            // 2. Read endpoint settings + the saved permission from the legacy application_settings DB
            String[] connection   = readConnectionSettings(root, jdbcUser, jdbcPwd);
            String   username     = connection[0];
            String   server       = connection[1];
            String   port         = connection[2];
            String   language     = connection[3];
            String   permission   = connection[4];

            // Returns before any copy or registration, so the legacy files stay as they are and
            // the next startup tries again.
            if (StringUtils.isBlank(username)
                    || !LoginCredentials.isEndpointConfigured(server, port)) {
                logger.warn("Migration skipped: legacy profile has no usable endpoint " +
                        "(user='{}', server='{}', port='{}')", username, server, port);
                return;
            }

            // 3. Migrate language (app-global, not per-profile)
            if (language != null && !language.isBlank()) {
                ProfileManager.getInstance().putGlobal("language", language);
            }

            // 4. Build profile subdirectory
            String hash    = ProfileEntry.computeHash(username, server,
                                 port != null ? port : "");
            // The active user is set around the copies and cleared afterwards, but it is not
            // cleared if a copy step throws.
            WorkingDirectoryManager.getInstance().setActiveUser(hash);
            String userDir = WorkingDirectoryManager.getInstance().getUserPath(hash);

            // 5. Copy data files (files in root are left untouched)
            copyIfExists(root, userDir, "access");
            // Failed copies are only logged, so a profile can be registered with incomplete data.
            copyIfExists(root, userDir, "settings.mv.db");
            copyIfExists(root, userDir, "data.mv.db");
            copyIfExists(root, userDir, "settings.backup");
            copyIfExists(root, userDir, "data.backup");

            WorkingDirectoryManager.getInstance().clearActiveUser();

            // 6. Register profile in the store (no avatar yet)
            ProfileManager.getInstance().addOrUpdate(username, server,
                    port != null ? port : "", null);

            // 6b. Persist the imported settings right, normalized first.
            ProfileManager.getInstance().setSettingPermission(hash,
                    ProfileRights.normalize(permission, false));

            logger.info("Migration complete: '{}' @ {}:{} → users/{}", username, server, port, hash);

        } catch (Exception e) {
            logger.error("Migration failed: {}", e.getMessage(), e);
        }
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    private static String[] readAccessFile(File accessFile) throws IOException {
        DataProtector crypto = new DataProtector();
        byte[] bytes = Files.readAllBytes(accessFile.toPath());
        // Only Windows protects the access file (see DatabaseBootstrap); elsewhere it is plain text.
        String raw = System.getProperty("os.name", "").toLowerCase().contains("win")
                ? crypto.unprotect(bytes) : new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
        String[] parts = raw.split(" ");
        return new String[]{ parts[0], parts[1] + " " + parts[2] };
    }

    /**
     * Opens {@code <workdir>/settings} and reads the persisted endpoint values plus the saved
     * permission. Returns a five-element array:
     * {@code [username, server, port, language, setting_permission]} (any element may be
     * {@code null} if not present in the DB).
     */
    private static String[] readConnectionSettings(String root,
                                                   String jdbcUser, String jdbcPwd) {
        String url    = "jdbc:h2:" + root + File.separatorChar + "settings;CIPHER=AES";
        String[] result = new String[5];
        try (Connection con = DriverManager.getConnection(url, jdbcUser, jdbcPwd);
             Statement  st  = con.createStatement();
             ResultSet  rs  = st.executeQuery(
                 "SELECT key, value FROM application_settings " +
                 "WHERE key IN ('" + KEY_USERNAME  + "', '" + KEY_SERVER   + "', '" +
                                     KEY_PORT      + "', '" + KEY_LANGUAGE + "', '" +
                                     KEY_PERMISSION + "')")) {
            while (rs.next()) {
                String k = rs.getString("key");
                String v = rs.getString("value");
                if      (KEY_USERNAME.equals(k))    result[0]  = v;
                else if (KEY_SERVER.equals(k))      result[1]  = v;
                else if (KEY_PORT.equals(k))        result[2]  = v;
                else if (KEY_LANGUAGE.equals(k))    result[3]  = v;
                else if (KEY_PERMISSION.equals(k))  result[4]  = v;
            }
        } catch (Exception e) {
            // On failure the array comes back all null, and the blank-username check above then
            // skips the migration.
            logger.error("Could not read legacy settings DB: {}", e.getMessage());
        }
        return result;
    }

    private static void copyIfExists(String srcDir, String dstDir, String filename) {
        File src = new File(srcDir + File.separatorChar + filename);
        if (!src.exists()) return;
        try {
            Files.copy(src.toPath(),
                new File(dstDir + File.separatorChar + filename).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
            logger.debug("Copied {} → users/…/{}", filename, filename);
        } catch (IOException e) {
            logger.warn("Could not copy {}: {}", filename, e.getMessage());
        }
    }
}
