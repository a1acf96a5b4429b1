package norvivex.profiles;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.WorkingDirectoryManager;
import norvivex.dc.core.DataProtector;
import norvivex.dc.database.DatabaseBootstrap;

/**
 * Singleton that manages the multi-profile store.
 * <p>
 * Profiles are persisted in an encrypted H2 database at
 * {@code <workdir>/profiles/profiles.mv.db}. The key-file lives at
 * {@code <workdir>/profiles/access}.
 */
public class ProfileManager {

    private static final Logger logger = LoggerFactory.getLogger(ProfileManager.class);
    private static final boolean IS_WINDOWS = System.getProperty("os.name", "")
            .toLowerCase().contains("win");

    /**
     * Backfill marker in the {@code app_globals} table. Once set, the one-time copy of the
     * {@code setting_permission} right from the per-user settings into the registry is over.
     */
    static final String SETTING_PERMISSION_BACKFILLED =
            "profiles.setting_permission_backfilled";

    /** Lazily initialised in {@link #getInstance()}. */
    private static volatile ProfileManager instance;

    /** May be null if the DB could not be opened (see constructor). */
    private Connection connection;

    // -------------------------------------------------------------------------
    // Construction / singleton
    // -------------------------------------------------------------------------

    private ProfileManager() {
        try {
            String profilesDir  = ensureProfilesDirectory();
            String[] credentials = loadOrCreateAccessFile(profilesDir);
            connection          = openConnection(profilesDir, credentials[0], credentials[1]);
            // Any failure in directory, key-file, connection or schema steps leaves connection
            // null, and every public method then degrades to a no-op or empty result.
            initialise(ProfileManager::readStoredSettingPermission);
        } catch (Exception e) {
            logger.error("ProfileManager init failed: {}", e.getMessage(), e);
        }
    }

    /**
     * Creates a ProfileManager on an already-open connection with all bookkeeping applied
     * (schema, globals, settings-right backfill) - everything except opening the real store.
     */
    ProfileManager(Connection connection, SettingPermissionSource source) throws SQLException {
        // The caller keeps ownership of the connection; this class never closes it.
        this.connection = connection;
        initialise(source);
    }

    /**
     * Order matters: the backfill reads profiles and writes app_globals, so both tables must exist
     * first.
     */
    private void initialise(SettingPermissionSource source) throws SQLException {
        ensureSchema();
        ensureGlobalsTable();
        backfillSettingPermissions(source);
    }

    /**
     * Double-checked locking; it is correct only because instance is volatile.
     */
    public static ProfileManager getInstance() {
        ProfileManager local = instance;
        if (local == null) {
            synchronized (ProfileManager.class) {
                local = instance;
                if (local == null) {
                    instance = local = new ProfileManager();
                }
            }
        }
        return local;
    }

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    /** Returns all stored profiles, most-recently-used first. */
    public synchronized List<ProfileEntry> getProfiles() {
        // An unopened store reads as empty, not as an error.
        if (connection == null) return Collections.emptyList();

        List<ProfileEntry> result = new ArrayList<>();
        String sql = "SELECT hash, username, server, port, avatar, last_login, alias, setting_permission "
                + "FROM profiles ORDER BY last_login DESC";
        try (Statement st = connection.createStatement();
             ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) {
                result.add(new ProfileEntry(
                        rs.getString("hash"),
                        rs.getString("username"),
                        rs.getString("server"),
                        rs.getString("port"),
                        rs.getBytes("avatar"),
                        rs.getLong("last_login"),
                        rs.getString("alias"),
                        rs.getString("setting_permission")));
            }
        } catch (SQLException e) {
            // On a query failure the rows read so far are returned, so the list may be partial.
            logger.error("getProfiles failed: {}", e.getMessage());
        }
        return result;
    }

    /**
     * Adds a new profile or updates an existing one (matched by the uniqueness key).
     * If {@code avatarBytes} is null the existing avatar is preserved on update.
     */
    public synchronized void addOrUpdate(String username, String server, String port,
                                          byte[] avatarBytes) {
        if (connection == null) return;

        // The key is derived from the identity fields, so changing username, server or port makes
        // a new row rather than renaming the old one.
        String hash = ProfileEntry.computeHash(username, server, port);
        long now    = System.currentTimeMillis();

        try {
            // Check-then-write is atomic only against other callers of this instance, since all
            // are synchronized on it.
            boolean exists;
            try (PreparedStatement ps = connection.prepareStatement(
                    "SELECT COUNT(*) FROM profiles WHERE hash = ?")) {
                ps.setString(1, hash);
                try (ResultSet rs = ps.executeQuery()) {
                    // COUNT(*) always yields one row, so next() needs no check.
                    rs.next();
                    exists = rs.getInt(1) > 0;
                }
            }

            if (exists) {
                if (avatarBytes != null) {
                    try (PreparedStatement ps = connection.prepareStatement(
                            "UPDATE profiles SET username=?, server=?, port=?, avatar=?, last_login=? WHERE hash=?")) {
                        ps.setString(1, username);
                        ps.setString(2, server);
                        ps.setString(3, port);
                        ps.setBytes (4, avatarBytes);
                        ps.setLong  (5, now);
                        ps.setString(6, hash);
                        ps.executeUpdate();
                    }
                } else {
                    // A null avatar takes this branch, which leaves the stored avatar untouched.
                    try (PreparedStatement ps = connection.prepareStatement(
                            "UPDATE profiles SET username=?, server=?, port=?, last_login=? WHERE hash=?")) {
                        ps.setString(1, username);
                        ps.setString(2, server);
                        ps.setString(3, port);
                        ps.setLong  (4, now);
                        ps.setString(5, hash);
                        ps.executeUpdate();
                    }
                }
            } else {
                // A new row starts with null alias and setting_permission; the avatar may be null.
                try (PreparedStatement ps = connection.prepareStatement(
                        "INSERT INTO profiles (hash, username, server, port, avatar, last_login) "
                                + "VALUES (?,?,?,?,?,?)")) {
                    ps.setString(1, hash);
                    ps.setString(2, username);
                    ps.setString(3, server);
                    ps.setString(4, port);
                    ps.setBytes (5, avatarBytes);
                    ps.setLong  (6, now);
                    ps.executeUpdate();
                }
            }
        } catch (SQLException e) {
            logger.error("addOrUpdate failed for '{}': {}", username, e.getMessage());
        }
    }

    /** Updates or clears the display alias for the profile identified by {@code hash}. */
    public synchronized void updateAlias(String hash, String alias) {
        if (connection == null) return;
        try (PreparedStatement ps = connection.prepareStatement(
                "UPDATE profiles SET alias=? WHERE hash=?")) {
            // Blank or null clears the alias to NULL so getDisplayName falls back to the username.
            if (alias != null && !alias.isBlank()) ps.setString(1, alias);
            else                                   ps.setNull(1, java.sql.Types.VARCHAR);
            ps.setString(2, hash);
            ps.executeUpdate();
        } catch (SQLException e) {
            logger.error("updateAlias failed for hash {}: {}", hash, e.getMessage());
        }
    }

    /** Updates only the avatar for the profile identified by {@code hash}. */
    public synchronized void updateAvatar(String hash, byte[] avatarBytes) {
        // A null avatar is ignored, so this method cannot clear an avatar.
        if (connection == null || avatarBytes == null) return;
        try (PreparedStatement ps = connection.prepareStatement(
                "UPDATE profiles SET avatar=? WHERE hash=?")) {
            ps.setBytes (1, avatarBytes);
            ps.setString(2, hash);
            ps.executeUpdate();
        } catch (SQLException e) {
            logger.error("updateAvatar failed for hash {}: {}", hash, e.getMessage());
        }
    }

    /**
     * The persisted {@code setting_permission} right of the profile identified by
     * {@code hash} - a {@code ProfileRights} value, or {@code null} when no right has been
     * persisted for this profile yet.
     */
    public synchronized String getSettingPermission(String hash) {
        if (connection == null || hash == null) return null;
        try (PreparedStatement ps = connection.prepareStatement(
                "SELECT setting_permission FROM profiles WHERE hash = ?")) {
            ps.setString(1, hash);
            try (ResultSet rs = ps.executeQuery()) {
                // Returns null both for a missing row and for an unset column.
                if (rs.next()) return rs.getString(1);
            }
        } catch (SQLException e) {
            logger.error("getSettingPermission failed for hash {}: {}", hash, e.getMessage());
        }
        return null;
    }

    /**
     * Persists the {@code setting_permission} right of a profile. A row that does not exist
     * yet has nothing to update and is left alone.
     */
    public synchronized void setSettingPermission(String hash, String level) {
        updateSettingPermission(hash, level, false);
    }

    /**
     * Writes the {@code setting_permission} right of a profile ONLY while the column holds no
     * value yet ({@code WHERE setting_permission IS NULL}), so a right that has already been
     * persisted is never overwritten.
     */
    public synchronized void setSettingPermissionIfUnset(String hash, String level) {
        updateSettingPermission(hash, level, true);
    }

    private void updateSettingPermission(String hash, String level, boolean onlyIfUnset) {
        if (connection == null || hash == null) return;
        String sql = "UPDATE profiles SET setting_permission=? WHERE hash=?"
                + (onlyIfUnset ? " AND setting_permission IS NULL" : "");
        try (PreparedStatement ps = connection.prepareStatement(sql)) {
            ps.setString(1, level);
            ps.setString(2, hash);
            ps.executeUpdate();
        } catch (SQLException e) {
            logger.error("setSettingPermission failed for hash {}: {}", hash, e.getMessage());
        }
    }

    /** Removes a profile by {@code hash}. Does NOT delete the on-disk user data directory. */
    public synchronized void remove(String hash) {
        if (connection == null) return;
        try (PreparedStatement ps = connection.prepareStatement(
                "DELETE FROM profiles WHERE hash = ?")) {
            ps.setString(1, hash);
            ps.executeUpdate();
        } catch (SQLException e) {
            logger.error("remove failed for hash {}: {}", hash, e.getMessage());
        }
    }

    /**
     * Drops saved profiles whose on-disk data directory is gone. Only rows are removed.
     */
    public synchronized void pruneMissingProfiles() {
        if (connection == null) return;
        // Calls remove while iterating a list snapshot, not a live result set; the lock is
        // reentrant, so the nested synchronized calls are fine.
        for (ProfileEntry p : getProfiles()) {
            File userDir = new File(
                    WorkingDirectoryManager.getInstance().getUserPath(p.getHash()));
            if (!userDir.exists()) {
                remove(p.getHash());
                logger.info("Removed saved account whose data directory is missing: {}", p.getHash());
            }
        }
    }

    // -------------------------------------------------------------------------
    // App-global settings (language, etc.) - persisted in the same profiles.mv.db
    // -------------------------------------------------------------------------

    /** Reads a global setting value, or {@code null} if not present. */
    public synchronized String getGlobal(String key) {
        if (connection == null) return null;
        try (PreparedStatement ps = connection.prepareStatement(
                "SELECT value FROM app_globals WHERE key = ?")) {
            ps.setString(1, key);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) return rs.getString("value");
            }
        } catch (SQLException e) {
            logger.error("getGlobal failed for {}: {}", key, e.getMessage());
        }
        return null;
    }

    /** Upserts a global setting value. */
    public synchronized void putGlobal(String key, String value) {
        if (connection == null) return;
        try {
            boolean exists;
            try (PreparedStatement ps = connection.prepareStatement(
                    "SELECT COUNT(*) FROM app_globals WHERE key = ?")) {
                ps.setString(1, key);
                try (ResultSet rs = ps.executeQuery()) {
                    rs.next();
                    exists = rs.getInt(1) > 0;
                }
            }
            // Same check-then-write pattern as addOrUpdate; this relies on the instance lock.
            if (exists) {
                try (PreparedStatement ps = connection.prepareStatement(
                        "UPDATE app_globals SET value = ? WHERE key = ?")) {
                    ps.setString(1, value);
                    ps.setString(2, key);
                    ps.executeUpdate();
                }
            } else {
                try (PreparedStatement ps = connection.prepareStatement(
                        "INSERT INTO app_globals (key, value) VALUES (?, ?)")) {
                    ps.setString(1, key);
                    ps.setString(2, value);
                    ps.executeUpdate();
                }
            }
        } catch (SQLException e) {
            logger.error("putGlobal failed for {}: {}", key, e.getMessage());
        }
    }

    // -------------------------------------------------------------------------
    // Internal helpers
    // -------------------------------------------------------------------------

    /** Creates {@code <workdir>/profiles/} if it does not exist and returns its path. */
    private String ensureProfilesDirectory() {
        String root = WorkingDirectoryManager.getInstance().getPath();
        String dir  = root + File.separatorChar + "profiles";
        File   f    = new File(dir);
        // mkdir creates one level only; the working directory itself must already exist.
        if (!f.exists() && !f.mkdir()) {
            throw new RuntimeException("Failed to create profiles directory: " + dir);
        }
        return dir;
    }

    /**
     * Reads the key-file from {@code <profilesDir>/access}, or creates a new one.
     * Returns {@code [jdbcUser, jdbcPassword]}.
     */
    private String[] loadOrCreateAccessFile(String profilesDir) throws IOException {
        String accessPath = profilesDir + File.separatorChar + "access";
        File   accessFile = new File(accessPath);
        String raw;
        if (accessFile.exists()) {
            byte[] accessBytes = Files.readAllBytes(Paths.get(accessPath));
            raw = IS_WINDOWS
                    ? new DataProtector().unprotect(accessBytes)
                    : new String(accessBytes, StandardCharsets.UTF_8);
        } else {
            // Only Windows stores the key file protected through DataProtector; elsewhere it is
            // plain UTF-8.
            raw = DatabaseBootstrap.createCryptUserPassword();
            byte[] rawBytes = raw.getBytes(StandardCharsets.UTF_8);
            Files.write(Paths.get(accessPath), IS_WINDOWS
                    ? new DataProtector().protect(rawBytes) : rawBytes);
        }
        // The format is three space-separated tokens: the user, then the password made of the last
        // two tokens joined by a space. Fewer tokens throws an index error.
        String[] parts = raw.split(" ");
        return new String[]{ parts[0], parts[1] + " " + parts[2] };
    }

    /**
     * Opens (or creates) the encrypted H2 database at
     * {@code <profilesDir>/profiles.mv.db} using the given credentials.
     */
    private Connection openConnection(String profilesDir,
                                       String jdbcUser, String jdbcPwd) throws SQLException {
        // DB_CLOSE_ON_EXIT=FALSE keeps H2 from closing the database in its own shutdown hook while
        // this long-lived connection is in use.
        String url = "jdbc:h2:" + profilesDir + File.separatorChar
                + "profiles;CIPHER=AES;DB_CLOSE_ON_EXIT=FALSE";
        return DriverManager.getConnection(url, jdbcUser, jdbcPwd);
    }

    /** Creates the {@code profiles} table if it does not already exist, then migrates. */
    private void ensureSchema() throws SQLException {
        try (Statement st = connection.createStatement()) {
            // The probe doubles as the existence test: any SQLException, not only a missing table,
            // falls through to CREATE TABLE.
            st.executeQuery("SELECT COUNT(*) FROM profiles");
            // Table exists - run additive column migrations
            migrateSchema();
        } catch (SQLException e) {
            // Table could not be queried - create it with the full current schema
            try (Statement st2 = connection.createStatement()) {
                // A new table already has every column, so migrations run only on the
                // existing-table path.
                st2.executeUpdate(
                    "CREATE TABLE profiles (" +
                    "hash       VARCHAR(32)  NOT NULL PRIMARY KEY, " +
                    "username   CLOB         NOT NULL, " +
                    "server     CLOB         NOT NULL, " +
                    "port       VARCHAR(10)  NOT NULL, " +
                    "avatar     BLOB, " +
                    "last_login BIGINT, " +
                    "alias      VARCHAR(255), " +
                    "setting_permission VARCHAR(8)" +
                    ")");
            }
        }
    }

    /**
     * Creates the {@code app_globals} key/value table if it does not already exist.
     * Used for settings that are not tied to a single account (e.g. the application language).
     */
    private void ensureGlobalsTable() throws SQLException {
        try (Statement st = connection.createStatement()) {
            st.executeUpdate(
                "CREATE TABLE IF NOT EXISTS app_globals (" +
                "key   VARCHAR(255) NOT NULL PRIMARY KEY, " +
                "value CLOB" +
                ")");
        }
    }

    /** Applies additive column migrations to an existing {@code profiles} table. */
    private void migrateSchema() {
        // Each migration is attempted separately so one failure does not stop the next; failures
        // are only logged.
        try (Statement st = connection.createStatement()) {
            st.executeUpdate(
                "ALTER TABLE profiles ADD COLUMN IF NOT EXISTS alias VARCHAR(255)");
        } catch (SQLException e) {
            logger.warn("Schema migration (alias column): {}", e.getMessage());
        }
        try (Statement st = connection.createStatement()) {
            st.executeUpdate(
                "ALTER TABLE profiles ADD COLUMN IF NOT EXISTS setting_permission VARCHAR(8)");
        } catch (SQLException e) {
            logger.warn("Schema migration (setting_permission column): {}", e.getMessage());
        }
    }

    /**
     * One-time copy of the settings right of every profile into the registry column.
     * Guarded by {@link #SETTING_PERMISSION_BACKFILLED}. The per-profile write only fills
     * NULL columns, so a right that has already been persisted is kept.
     */
    private void backfillSettingPermissions(SettingPermissionSource source) {
        // Any non-null marker, whatever its value, means the backfill has already run.
        if (getGlobal(SETTING_PERMISSION_BACKFILLED) != null) return;
        for (ProfileEntry p : getProfiles()) {
            String level = source.read(p.getHash());
            // The IfUnset write leaves rights persisted earlier, for example by migration,
            // untouched.
            setSettingPermissionIfUnset(p.getHash(), level);
            logger.info("TR-1922: settings right of profile {} copied into the registry: {}",
                    p.getHash(), level);
        }
        // The marker is set even if some rows failed to write, because errors are logged inside
        // the helpers and not thrown.
        putGlobal(SETTING_PERMISSION_BACKFILLED, "1");
    }

    /** Supplies the stored settings right of one profile. */
    @FunctionalInterface
    interface SettingPermissionSource {
        String read(String hash);
    }

    /** Real source: reads the right out of the profile's own {@code access} + settings.mv.db. */
    private static String readStoredSettingPermission(String hash) {
        // Uses the same platform-dependent decoding as loadOrCreateAccessFile.
        return ProfileSettingsReader.readSettingPermission(
                new File(WorkingDirectoryManager.getInstance().getUserPath(hash)),
                bytes -> IS_WINDOWS
                        ? new DataProtector().unprotect(bytes)
                        : new String(bytes, StandardCharsets.UTF_8));
    }
}
