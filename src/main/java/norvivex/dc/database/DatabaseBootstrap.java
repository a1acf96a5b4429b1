/*
 * Keeps the two AES-encrypted H2 stores of the active working directory, settings and data,
 * usable. It loads or creates the credentials in the access file, moves existing stores onto those
 * credentials, opens cached connections, and creates or upgrades the tables of the data store. All
 * state lives in static fields shared by every caller, and reset() clears it. checkSettingBase()
 * must run first, because it fills the credentials that both connection getters pass to H2; run()
 * then opens the data connection and applies each schema step in turn.
 */
package norvivex.dc.database;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.scene.control.Alert;

import org.apache.commons.dbutils.DbUtils;
import org.h2.mvstore.MVStore;
import org.h2.tools.Recover;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.WorkingDirectoryManager;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.core.DataProtector;

/**
 * Every member is static, so the cached connections and credentials are shared by the whole
 * process rather than held per instance.
 */
@SuppressWarnings({"WeakerAccess", "SameReturnValue", "SameParameterValue", "Duplicates"})
public class DatabaseBootstrap {

    // H2 file suffix. The JDBC URLs here leave it out, while plain file paths, backup copies and
    // MVStore.open append it to the same base path.
    private static final String BASE_FILE_EXTENSION = ".mv.db";

    // Opened lazily by getSettingConnection and getDataConnection and then reused; reset() closes
    // both and nulls them so the next getter call opens them again.
    private static Connection settingConnection = null;
    private static Connection dataConnection = null;
    // First space-separated token of the access secret, used as the H2 user name for both stores;
    // null until checkAccessFile has run.
    private static byte[] username;
    // Second and third tokens joined by one space. With CIPHER=AES, H2 reads the password as
    // "filePassword userPassword", so the first half encrypts the file and the second logs the
    // user in.
    private static byte[] pwd;
    // Set to true only by createFreshCredentials. While false, checkSettingBase returns right
    // after loading credentials and migrates nothing.
    private static boolean needRecrypt = false;

    // Chooses whether the access file is wrapped by DataProtector. Any OS name containing "win",
    // in any case, counts; a missing property gives false.
    private static final boolean IS_WINDOWS = System.getProperty("os.name", "").toLowerCase().contains("win");

    // Closes both cached connections without throwing and forgets the credentials, so the next
    // checkSettingBase rereads the access file instead of taking the early return in
    // checkAccessFile.
    public static void reset() {
        DbUtils.closeQuietly(settingConnection);
        DbUtils.closeQuietly(dataConnection);

        settingConnection = null;
        dataConnection = null;
        username = null;
        pwd = null;
        needRecrypt = false;
    }

    // Opens or reuses the data connection and makes sure each table exists, in this order. Any
    // exception is logged and asks JavaFX to shut the application down.
    public static void run() {
        try {
            // If opening failed, getDataConnection logs and returns null; the first
            // createStatement call then throws, which also ends in the exit path below.
            Connection connection = getDataConnection();

            createAudioSampleInfoSchemaIfNotExists(connection);
            createAudioSampleUserSessionsSchemaIfNotExists(connection);
            createPositionHistorySchemaIfNotExists(connection);
            createMessageHistorySchemaIfNotExists(connection);
            createSentryReportHistorySchemaIfNotExists(connection);
            createSipHistorySchemaIfNotExists(connection);
            createSipContactsSchemaIfNotExists(connection);
        } catch (Exception exception) {
            LoggerFactory.getLogger(DatabaseBootstrap.class.getName()).error(exception.getMessage());
            exception.printStackTrace();
            Platform.exit();
        }
    }


    // Loads the credentials from the access file. When the file is missing or unreadable it
    // generates new ones, quarantining the old stores in the unreadable case; needRecrypt records
    // whether new credentials were made.
    private static void checkAccessFile() throws IOException
    {
        // Credentials already loaded in this process are kept, and needRecrypt is left as it is.
        if (username != null)
            return;

        String activeDir = WorkingDirectoryManager.getInstance().getActivePath();
        String accessBasePath = String.format("%s%saccess", activeDir, File.separatorChar);
        File accessBase = new File(accessBasePath);
        if (accessBase.exists())
        {
            byte[] accessBytes = Files.readAllBytes(Paths.get(accessBasePath));

            try {
                // On Windows the file holds DataProtector-protected bytes; elsewhere it holds the
                // plain UTF-8 secret, in the same format createFreshCredentials writes.
                String decrypted = IS_WINDOWS
                        ? new DataProtector().unprotect(accessBytes)
                        : new String(accessBytes, StandardCharsets.UTF_8);
                // The secret is expected as three space-separated tokens: "u a b" gives username
                // "u" and pwd "a b". Fewer tokens throw ArrayIndexOutOfBoundsException, which the
                // catch below treats like a failed decrypt.
                String[] encryptedFilePassword = decrypted.split(" ");
                username = encryptedFilePassword[0].getBytes();
                pwd = (encryptedFilePassword[1] + " " + encryptedFilePassword[2]).getBytes();
                needRecrypt = false;
                return;
            } catch (RuntimeException unreadable) {
                logErr(String.format(
                        "Local settings store is unreadable (%s) - quarantining it and starting a fresh profile: %s",
                        accessBasePath, unreadable.getMessage()));
                // The access file is among the moved files, so createFreshCredentials writes a new
                // one in an empty slot.
                List<String> quarantined = quarantineUnreadableStore(activeDir);
                notifyStoreReset(quarantined);
            }
        }

        // Reached when the access file was absent or unreadable. After an absent file, stores
        // already present are migrated by checkSettingBase, because needRecrypt becomes true here.
        createFreshCredentials(accessBasePath);
    }

    /**
     * The local store files of one data directory: the {@code access} file, the settings/data stores and their backups.
     */
    static final String[] STORE_FILES = {"access", "settings.mv.db", "data.mv.db", "settings.backup", "data.backup"};

    /**
     * Renames every existing store file of the directory aside (to {@code <name>.<timestamp>.bad}) so that a fresh credential can
     * be created. A file that cannot be moved is logged and left in place.
     *
     * @param activeDir The active data directory ({@link WorkingDirectoryManager#getActivePath()}).
     *
     * @return The names of the quarantined files (for the user warning); empty when no store existed yet.
     */
    static List<String> quarantineUnreadableStore(String activeDir)
    {
        // One timestamp for the whole batch gives every file of one incident the same suffix, e.g.
        // data.mv.db becomes data.mv.db.<stamp>.bad next to access.<stamp>.bad.
        long stamp = System.currentTimeMillis();
        List<String> moved = new ArrayList<>();

        for (String name : STORE_FILES)
        {
            File src = new File(activeDir + File.separatorChar + name);
            if (!src.exists())
                continue;

            File dst = new File(activeDir + File.separatorChar + name + "." + stamp + ".bad");
            try
            {
                // REPLACE_EXISTING lets a second quarantine within the same millisecond overwrite
                // the earlier .bad file instead of failing.
                Files.move(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
                // Only files that were actually moved are reported, so a failed move does not
                // appear in the user's warning.
                moved.add(name);
            }
            catch (IOException e)
            {
                logErr(String.format("Could not quarantine unreadable store file %s: %s", src.getAbsolutePath(), e.getMessage()));
            }
        }

        return moved;
    }

    // Generates a new secret, stores it in the access file and loads it into username and pwd.
    // needRecrypt is raised first so that checkSettingBase migrates any store that still exists.
    private static void createFreshCredentials(String accessBasePath) throws IOException
    {
        needRecrypt = true;

        byte[] pwdSt = createCryptUserPassword().getBytes();
        // Protected on Windows and plain elsewhere, matching how checkAccessFile reads it back.
        byte[] encryptedFilePassword = IS_WINDOWS ? new DataProtector().protect(pwdSt) : pwdSt;
        // Creates or overwrites the access file. An IOException here propagates with needRecrypt
        // already true but username still null.
        Files.write(Paths.get(accessBasePath), encryptedFilePassword);

        // Split from the in-memory plain secret rather than the written bytes, so both platform
        // branches load the same three tokens as checkAccessFile would.
        String[] f = new String(pwdSt, StandardCharsets.UTF_8).split(" ");
        username = f[0].getBytes();
        pwd = (f[1] + " " + f[2]).getBytes();
    }

    /**
     * Warns the user that the local settings could not be read and a fresh (empty) profile has been started. Deferred until the
     * application is up so the alert is actually shown.
     */
    private static void notifyStoreReset(List<String> quarantined)
    {
        // The list is empty when no file could be moved; the user then gets no dialog, only the
        // log lines.
        if (quarantined == null || quarantined.isEmpty())
            return;

        (new Thread(() ->
        {
            // A background thread polls every 100 ms until Globals.APP is set, because the dialog
            // can only be shown once the application exists; the caller is not blocked.
            while (Globals.APP == null)
            {
                try
                {
                    //noinspection BusyWait
                    Thread.sleep(100);
                }
                catch (InterruptedException e)
                {
                    // An interrupt abandons the wait, and the dialog is never shown.
                    return;
                }
            }

            // The second message receives the moved names joined with ", " and the pattern "*.bad"
            // of their new names.
            Globals.NOTIFICATION_MANAGER.showAsyncDialog(
                    Globals.NOTIFICATION_BUNDLE.getString("local_db_critical_fault"),
                    String.format(Globals.NOTIFICATION_BUNDLE.getString("local_db_critical_fault_files"), String.join(", ", quarantined), "*.bad"),
                    Alert.AlertType.ERROR,
                    () -> { }
            );
        })).start();
    }


    // Entry point that must run before the connection getters. It loads or creates credentials
    // and, when new ones were created, copies each existing store into a database encrypted with
    // them: old store, SCRIPT to to_delete_db.sql, RUNSCRIPT into temp.mv.db, delete the old file
    // and the script, rename temp to the original name. Every exception ends up logged, never
    // thrown.
    public static void checkSettingBase() {
        try
        {
            String fileSettingsBasePath = String.format("%s%ssettings%s", WorkingDirectoryManager.getInstance().getActivePath(), File.separatorChar, BASE_FILE_EXTENSION);
            // Base path for the intermediate script; the actual file is this path plus "_db.sql".
            String todelete = String.format("%s%sto_delete", WorkingDirectoryManager.getInstance().getActivePath(), File.separatorChar);

            File fileSettingsBase = new File(fileSettingsBasePath);

            // Must run before the needRecrypt check, because it is what sets the flag.
            checkAccessFile();

            // Existing credentials were read, so the stores are already encrypted with them.
            if (!needRecrypt)
                return;

            // After a quarantine the store no longer exists, so this copy runs only for a store
            // found when the access file was absent.
            if (fileSettingsBase.exists()) {
                try {
                    // Given without the "jdbc:h2:" prefix and extension, because
                    // universalGetConnectionWithRepair adds the prefix itself and appends
                    // BASE_FILE_EXTENSION for repairs.
                    String oldDbUrl = String.format("%s%ssettings", WorkingDirectoryManager.getInstance().getActivePath(), File.separatorChar);
                    // The temporary store is opened with CIPHER=AES and the new credentials, so it
                    // is created already encrypted. The same temp name is reused for the data
                    // store below.
                    String tempDbUrl = String.format("jdbc:h2:%s%stemp%s", WorkingDirectoryManager.getInstance().getActivePath(), File.separatorChar, ";CIPHER=AES");
                    Connection oldDbConn = null;
                    Connection tempDbConn = null;
                    Statement oldStmt = null;
                    Statement tempStmt = null;
                    ResultSet rs = null;

                    try {
                        // The old settings store is opened as user "sa" with an empty password and
                        // no cipher, through the repair path in case it is damaged.
                        oldDbConn = universalGetConnectionWithRepair(oldDbUrl, "");
                        oldStmt = oldDbConn.createStatement();

                        tempDbConn = DriverManager.getConnection(tempDbUrl, new String(username), new String(pwd));
                        tempStmt = tempDbConn.createStatement();

                        // Single quotes in the path are doubled so it stays one SQL string
                        // literal, e.g. a directory it's gives 'it''s...to_delete_db.sql'.
                        oldStmt.execute("SCRIPT TO '" + todelete.replace("'", "''") + "_db.sql'");
                        tempStmt.execute("RUNSCRIPT FROM '" + todelete.replace("'", "''") + "_db.sql'");

                    } catch (SQLException e) {
                        // Rethrowing keeps the deletion below from running after a failed copy.
                        // Not being an IOException, the exception reaches the outer catch, so the
                        // data store migration is skipped too.
                        throw e;
                    } finally {
                        //close all recourses
                        DbUtils.close(rs);
                        // All statements and connections are closed before any file is deleted or
                        // renamed.
                        DbUtils.close(oldStmt);
                        DbUtils.close(oldDbConn);
                        DbUtils.close(tempStmt);
                        DbUtils.close(tempDbConn);
                    }

                    // The original file is deleted only after the copy above succeeded; an
                    // SQLException is rethrown and skips this step.
                    File dbFile = new File(fileSettingsBasePath);
                    // The script is removed only after the old store was deleted. If deletion
                    // fails, both remain and the rename below is still attempted.
                    if (dbFile.exists()) {
                        if (dbFile.delete()) {
                            File tempDbFile = new File(todelete + "_db.sql");
                            tempDbFile.delete();
                        } else {
                            logErr("Error delete old base");
                        }
                    } else {
                        logErr("Base file not found");
                    }

                    // Both outcomes are written at error level, because logErr is the only logging
                    // helper here.
                    File oldFile = new File(String.format("%s%stemp%s", WorkingDirectoryManager.getInstance().getActivePath(), File.separatorChar, BASE_FILE_EXTENSION));
                    File newFile = new File(String.format("%s%ssettings%s", WorkingDirectoryManager.getInstance().getActivePath(), File.separatorChar, BASE_FILE_EXTENSION));
                    if (oldFile.renameTo(newFile)) {
                        logErr("Rename success");
                    } else {
                        logErr("Rename FAILURE!");
                    }

                } catch (IOException e) {
                    logErr(e.getMessage());
                }
            }

            // Same migration for the data store, whose unencrypted form is opened as user "sa"
            // with password "sa".
            String fileDataBasePath = String.format("%s%sdata%s", WorkingDirectoryManager.getInstance().getActivePath(), File.separatorChar, BASE_FILE_EXTENSION);
            File fileDataBase = new File(fileDataBasePath);

            // needRecrypt is always true at this point because of the early return above, so only
            // the file's existence decides.
            if (fileDataBase.exists() && needRecrypt) {
                try {
                    String oldDbUrl = String.format("%s%sdata", WorkingDirectoryManager.getInstance().getActivePath(), File.separatorChar);
                    String tempDbUrl = String.format("jdbc:h2:%s%stemp%s", WorkingDirectoryManager.getInstance().getActivePath(), File.separatorChar, ";CIPHER=AES");
                    Connection oldDbConn = null;
                    Connection tempDbConn = null;
                    Statement oldStmt = null;
                    Statement tempStmt = null;
                    ResultSet rs = null;

                    try {
                        oldDbConn = universalGetConnectionWithRepair(oldDbUrl, "sa");
                        oldStmt = oldDbConn.createStatement();

                        tempDbConn = DriverManager.getConnection(tempDbUrl, new String(username), new String(pwd));
                        tempStmt = tempDbConn.createStatement();

                        oldStmt.execute("SCRIPT TO '" + todelete.replace("'", "''") + "_db.sql'");
                        tempStmt.execute("RUNSCRIPT FROM '" + todelete.replace("'", "''") + "_db.sql'");
                    } catch (SQLException e) {
                        throw e;
                    } finally {
                        //close all recourses
                        DbUtils.close(rs);
                        DbUtils.close(oldStmt);
                        DbUtils.close(oldDbConn);
                        DbUtils.close(tempStmt);
                        DbUtils.close(tempDbConn);
                    }

                    // Unlike the settings branch, failures to delete or rename are not logged
                    // here.
                    File dbFile = new File(fileDataBasePath);
                    // Short-circuits, so the script file is kept whenever the old store could not
                    // be deleted.
                    if (dbFile.exists() && dbFile.delete()) {
                        File tempDbFile = new File(todelete + "_db.sql");
                        tempDbFile.delete();
                    }

                    File oldFile = new File(String.format("%s%stemp%s", WorkingDirectoryManager.getInstance().getActivePath(), File.separatorChar, BASE_FILE_EXTENSION));
                    File newFile = new File(String.format("%s%sdata%s", WorkingDirectoryManager.getInstance().getActivePath(), File.separatorChar, BASE_FILE_EXTENSION));
                    // The rename result is ignored; a failed rename leaves temp.mv.db in place
                    // beside the old data file or its empty slot.
                    if (oldFile.renameTo(newFile)) {
                    }
                } catch (IOException e) {
                }
            }
        } catch (Exception ex)
        {
            // Catches everything, including a rethrown SQLException, so callers never see a
            // failure and must rely on the log.
            logErr(ExceptionUtils.buildStackTrace(ex));
        }
    }

    // Returns the cached settings connection, opening it on first use. It returns null when
    // credentials are not loaded yet or opening failed.
    public static Connection getSettingConnection() {
        // checkSettingBase must have run; otherwise there is no password to open the encrypted
        // file with.
        if (username == null || pwd == null)
            return null;

        if (settingConnection == null) {
            try {
                // DB_CLOSE_ON_EXIT=FALSE stops H2 from closing the database in its own JVM
                // shutdown hook.
                String settingUrl = String.format("%s%ssettings%s", WorkingDirectoryManager.getInstance().getActivePath(), File.separatorChar, ";CIPHER=AES;DB_CLOSE_ON_EXIT=FALSE");
                // This first open only proves that the credentials fit, or creates the store. It
                // is closed right away so the file can be copied while no connection uses it.
                settingConnection = DriverManager.getConnection("jdbc:h2:" + settingUrl, new String(username, StandardCharsets.UTF_8), new String(pwd, StandardCharsets.UTF_8));

                if (settingConnection != null) {
                    DbUtils.close(settingConnection);

                    String fileSettingsBasePath = String.format("%s%ssettings%s", WorkingDirectoryManager.getInstance().getActivePath(), File.separatorChar, BASE_FILE_EXTENSION);
                    String destinationSetPath = String.format("%s%ssettings%s", WorkingDirectoryManager.getInstance().getActivePath(), File.separatorChar, ".backup");

                    File fileSettingsBase = new File(fileSettingsBasePath);
                    if (fileSettingsBase.exists()) {
                        try {
                            // settings.backup is refreshed only after a successful open, so a
                            // store that fails to open never overwrites the last good backup. Copy
                            // errors are ignored.
                            Files.copy(Paths.get(fileSettingsBasePath), Paths.get(destinationSetPath), StandardCopyOption.REPLACE_EXISTING);
                        } catch (IOException ignored) {
                        }
                    }
                }

                // This second connection is the one cached and returned.
                settingConnection = DriverManager.getConnection("jdbc:h2:" + settingUrl, new String(username, StandardCharsets.UTF_8), new String(pwd, StandardCharsets.UTF_8));

            } catch (SQLException e) {
                // The error is only logged; the method then returns whatever settingConnection
                // holds.
                logErr(e.getMessage());
            }
        }

        return settingConnection;
    }

    // Follows the same sequence as getSettingConnection (open, close, back up to data.backup,
    // reopen) for data.mv.db, but without the credential guard, so username and pwd must already
    // be loaded.
    public static Connection getDataConnection() {
        if (dataConnection == null) {
            try {
                String dataUrl = String.format("%s%sdata%s", WorkingDirectoryManager.getInstance().getActivePath(), File.separatorChar, ";CIPHER=AES;DB_CLOSE_ON_EXIT=FALSE");
                dataConnection = DriverManager.getConnection("jdbc:h2:" + dataUrl, new String(username, StandardCharsets.UTF_8), new String(pwd, StandardCharsets.UTF_8));

                if (dataConnection != null) {
                    DbUtils.close(dataConnection);

                    String fileDataBasePath = String.format("%s%sdata%s", WorkingDirectoryManager.getInstance().getActivePath(), File.separatorChar, BASE_FILE_EXTENSION);
                    String destinationDataPath = String.format("%s%sdata%s", WorkingDirectoryManager.getInstance().getActivePath(), File.separatorChar, ".backup");

                    File fileDataBase = new File(fileDataBasePath);
                    if (fileDataBase.exists()) {
                        try {
                            Files.copy(Paths.get(fileDataBasePath), Paths.get(destinationDataPath), StandardCopyOption.REPLACE_EXISTING);
                        } catch (IOException ignored) {
                        }
                    }
                }

                dataConnection = DriverManager.getConnection("jdbc:h2:" + dataUrl, new String(username, StandardCharsets.UTF_8), new String(pwd, StandardCharsets.UTF_8));
            } catch (SQLException e) {
                logErr(e.getMessage());
            }
        }

        return dataConnection;
    }

    // Returns the shared array itself, not a copy, so a caller that changes it changes the user
    // name for later connections; null before credentials are loaded.
    public static byte[] getDbUserName() {
        return username;
    }

    // Shares the array in the same way as getDbUserName; it holds the "filePassword userPassword"
    // pair.
    public static byte[] getDbPwd() {
        return pwd;
    }

    // Lets the repair routine repeat the same open attempt after each repair step; connect may
    // throw any exception.
    @FunctionalInterface
    interface DatabaseConnector {
        Connection connect() throws Exception;
    }

    // Opens an unencrypted store as user "sa" with password locP. fileUrl is a path without
    // "jdbc:h2:" and without extension, e.g. <dir>/settings.
    public static Connection universalGetConnectionWithRepair(String fileUrl, String locP) throws Exception {
        return universalGetConnectionWithRepair(fileUrl, () -> {
            return DriverManager.getConnection("jdbc:h2:" + fileUrl, "sa", locP);
        });
    }

    // Opens a store through connector and escalates on failure. A lock held by another process is
    // rethrown unchanged. Otherwise H2 Recover runs, the store's undoLog map is emptied and the
    // open is retried. If that fails too, the file is renamed aside, the user is warned, and one
    // last open lets H2 start a new empty store at the same path.
    static Connection universalGetConnectionWithRepair(String fileUrl, DatabaseConnector connector) throws Exception
    {
        try
        {
            return connector.connect();
        }
        catch (Exception exception)
        {
            /*
             * The database is locked by another process, so it is left untouched.
             */
            if (isDatabaseAlreadyInUse(exception))
            {
                logErr(String.format(
                        "The database %s.mv.db is in use by another process - not touching it.%n%s",
                        fileUrl, exception.getMessage()
                ));

                // The file must not be touched while another process owns it, so no repair or
                // rename is tried.
                throw exception;
            }

            try
            {
                String[] args =
                        new String[]{
                                "-dir",
                                WorkingDirectoryManager.getInstance().getActivePath(),
                                "-db",
                                "settings"
                        };

                new Recover().runTool(args);

                // MVStore.open works on the raw file, so the path needs the extension that the
                // JDBC URL leaves out.
                MVStore store = MVStore.open(fileUrl + BASE_FILE_EXTENSION);
                // Empties the map named undoLog inside the store file, then closes the store so
                // that the retry can open the file.
                store.openMap("undoLog").clear();
                store.close();

                return connector.connect();
            }
            catch (Exception exception2)
            {
                // Quarantine name built with the current millis: fileUrl <dir>/data gives
                // <dir>/data_<millis>.mv.db.bad.
                String nn = fileUrl + "_" + System.currentTimeMillis() + BASE_FILE_EXTENSION + ".bad";

                /*
                 * Notify the user once the GUI is up.
                 */
                (new Thread(() -> {
                    // Waits for the GUI. Interrupts are swallowed, so unlike notifyStoreReset this
                    // thread keeps polling until Globals.APP is set.
                    while (Globals.APP == null)
                    {
                        try
                        { Thread.sleep(100); }
                        catch (InterruptedException e)
                        { } //no-op
                    }

                    // Since nn starts with fileUrl, the separator index found in fileUrl also cuts
                    // the bare file name out of nn, e.g. data_<millis>.mv.db.bad.
                    int indexOfFilename = fileUrl.lastIndexOf(File.separatorChar);
                    Globals.NOTIFICATION_MANAGER.showAsyncDialog(
                            Globals.NOTIFICATION_BUNDLE.getString("local_db_critical_fault"),
                            String.format(Globals.NOTIFICATION_BUNDLE.getString("local_db_critical_fault_files"), fileUrl + BASE_FILE_EXTENSION, nn.substring(indexOfFilename + 1)),
                            Alert.AlertType.ERROR,
                            () -> { });
                })).start();

                /*
                 * Rename a corrupted base to nn.
                 */
                File file = new File(fileUrl + BASE_FILE_EXTENSION);
                // The rename result is not checked; if it fails, the final open below meets the
                // same damaged file.
                file.renameTo(new File(nn));

                logErr(String.format(
                        "The DATABASE %s%s was CORRUPTED and UNRECOVERABLE!\n%s\nThe file renamed to %s.",
                        fileUrl, BASE_FILE_EXTENSION, exception2.getMessage(), nn
                ));

                try
                {
                    // With the file moved away, H2 creates a new, empty store at this path, and
                    // the caller continues with it.
                    return connector.connect();
                }
                catch (Exception exception3)
                {
                    // The repair failure is rethrown rather than this last one, so the caller sees
                    // why recovery failed.
                    throw exception2;
                }
            }
        }
    }

    /**
     * Whether {@code throwable} (or any exception in its cause chain) signals that the H2 database is locked by a different
     * process, i.e. the H2 error code {@value org.h2.api.ErrorCode#DATABASE_ALREADY_OPEN_1}.
     */
    static boolean isDatabaseAlreadyInUse(Throwable throwable)
    {
        // Walks the cause chain from throwable, looking for H2's "already open" error code. For
        // example, a RuntimeException wrapping such an SQLException returns true at depth 1.
        int depth = 0;
        // depth caps the walk at 16 links, so a cause cycle of any length ends.
        for (Throwable current = throwable; current != null && depth < 16; current = current.getCause(), depth++)
        {
            if (current instanceof SQLException && ((SQLException) current).getErrorCode() == org.h2.api.ErrorCode.DATABASE_ALREADY_OPEN_1)
                return true;

            // A cause that points to itself stops the walk at once, instead of using up the
            // remaining depth on the same object.
            if (current == current.getCause())
                break;
        }

        return false;
    }

    // Ensures audio_sample_info exists. A failing count(*) probe is taken to mean the table is
    // missing, and it is then built by a CREATE followed by ALTERs for auto-increment, primary key
    // and NOT NULL columns. A second probe adds server_hash and its index to tables created
    // without that column.
    public static void createAudioSampleInfoSchemaIfNotExists(Connection connection) throws SQLException {
        try (Statement statement = connection.createStatement()) {
            statement.executeQuery("SELECT count(*) FROM audio_sample_info");
        } catch (SQLException exception) {
            try (Statement statement1 = connection.createStatement()) {
                String query = "CREATE TABLE `audio_sample_info` (" +
                        "server_hash INT, " +
                        "id bigint, " +
                        "name clob, " +
                        "from_user_id int, " +
                        "to_user_id int, " +
                        "to_channel_id int, " +
                        "type int, " +
                        "start_timestamp bigint, " +
                        "end_timestamp bigint, " +
                        "version bigint)";
                // All steps share one statement. The first failing step is logged and the rest are
                // skipped, leaving a partly constrained table.
                statement1.executeUpdate(query);

                query = "ALTER TABLE `audio_sample_info` MODIFY `id` bigint NOT NULL AUTO_INCREMENT";
                statement1.executeUpdate(query);

                query = "ALTER TABLE `audio_sample_info` ADD PRIMARY KEY (`id`)";
                statement1.executeUpdate(query);

                query = "ALTER TABLE `audio_sample_info` MODIFY `name` clob NOT NULL";
                statement1.executeUpdate(query);

                query = "ALTER TABLE `audio_sample_info` MODIFY `type` int NOT NULL";
                statement1.executeUpdate(query);

                query = "ALTER TABLE `audio_sample_info` MODIFY `start_timestamp` bigint NOT NULL";
                statement1.executeUpdate(query);

                query = "ALTER TABLE `audio_sample_info` MODIFY `end_timestamp` bigint NOT NULL";
                statement1.executeUpdate(query);

                statement1.executeUpdate("CREATE INDEX audio_sample_info_serverhash ON AUDIO_SAMPLE_INFO (server_hash)");
            } catch (SQLException e) {
                logErr(ExceptionUtils.buildStackTrace(e));
            }
        }

        //add the server_hash column to tables created without it
        try (Statement statement = connection.createStatement())
        {
            // count(server_hash) fails only when the column is missing, so a table just created
            // above skips this block.
            statement.executeQuery("SELECT count(server_hash) FROM audio_sample_info");
        }
        catch (SQLException exception)
        {
            try (Statement st = connection.createStatement())
            {
                st.executeUpdate("ALTER TABLE `audio_sample_info` " +
                        "ADD server_hash INT");

                // The index is in the same try, so it is skipped when adding the column fails.
                st.executeUpdate("CREATE INDEX audio_sample_info_serverhash ON `audio_sample_info` (server_hash)");
            } catch (Exception e)
            {
                logErr(ExceptionUtils.buildStackTrace(e));
            }
        }
    }

    // Ensures SIP_HISTORY_INFO exists and that SIP_NUMBER_INT is a CLOB. An existing table with
    // another column type is rebuilt inside one transaction: a _TMP table is created, rows are
    // copied with CAST to CLOB, the old table is dropped and the copy renamed.
    public static void createSipHistorySchemaIfNotExists(Connection connection) throws SQLException {
        try (Statement statement = connection.createStatement()) {
            statement.executeQuery("SELECT count(*) FROM SIP_HISTORY_INFO");
            String columnName = "SIP_NUMBER_INT";

            DatabaseMetaData meta = connection.getMetaData();
            // Uppercase names match how H2 stores unquoted identifiers. No matching row means the
            // column is missing, and nothing is rebuilt.
            ResultSet rs = meta.getColumns(null, null, "SIP_HISTORY_INFO", columnName);

            while (rs.next()) {
                String dataType = rs.getString("TYPE_NAME");
                if (!"CLOB".equals(dataType)) { // Проверяем тип данных столбца
                    try (Statement stmt = connection.createStatement()) {
                        connection.setAutoCommit(false); // Отключаем автоматическое выполнение команд
                        statement.execute("CREATE TABLE SIP_HISTORY_INFO_TMP (" +
                                "  server_hash INT, " +
                                "  id IDENTITY NOT NULL PRIMARY KEY, " +
                                "  sip_number_ext CLOB NOT NULL, " +
                                "  sip_number_int CLOB NOT NULL, " +
                                "  user_id INT, " +
                                "  direction VARCHAR(8), " +
                                "  start_timestamp BIGINT NOT NULL, " +
                                "  duration INT, " +
                                "  version BIGINT" +
                                ")");
                        // All column values, including id, are copied unchanged, so existing row
                        // ids are kept.
                        stmt.execute("INSERT INTO SIP_HISTORY_INFO_TMP (server_hash, id, sip_number_ext, sip_number_int, user_id, direction, start_timestamp, duration, version) " +
                                "SELECT server_hash, id, CAST(sip_number_ext AS CLOB), CAST(sip_number_int AS CLOB), user_id, direction, start_timestamp, duration, version FROM SIP_HISTORY_INFO");
                        stmt.execute("DROP TABLE SIP_HISTORY_INFO");
                        stmt.execute("ALTER TABLE SIP_HISTORY_INFO_TMP RENAME TO SIP_HISTORY_INFO");
                        // Auto-commit is switched back on after the commit, so later users of this
                        // connection are not left inside a manual transaction.
                        connection.commit(); // Подтверждаем изменения в базе данных
                        connection.setAutoCommit(true); // Возвращаем режим автоматического выполнения команд
                    } catch (SQLException e) {
                        // Обработка ошибок
                        connection.rollback(); // Откатываем изменения в случае ошибки
                        // After the rollback the exception is rethrown; the catch below then tries
                        // CREATE TABLE on the still existing table, which fails and is only
                        // logged.
                        connection.setAutoCommit(true);
                        throw e;
                    }
                }
            }
        }
        catch (SQLException exception)
        {
            // Reached when the probe fails, meaning the table is missing, or when any step above
            // threw.
            try (Statement statement1 = connection.createStatement()) {
                statement1.execute("CREATE TABLE SIP_HISTORY_INFO (" +
                        "  server_hash INT, " +
                        "  id IDENTITY NOT NULL PRIMARY KEY, " +
                        "  sip_number_ext CLOB NOT NULL, " +
                        "  sip_number_int CLOB NOT NULL, " +
                        "  user_id INT, " +
                        "  direction VARCHAR(8), " +
                        "  start_timestamp BIGINT NOT NULL, " +
                        "  duration INT, " +
                        "  version BIGINT" +
                        ")"
                );

                statement1.executeUpdate("CREATE INDEX SIP_HISTORY_INFO_SERVERHASH ON SIP_HISTORY_INFO (SERVER_HASH)");
            }
            catch (SQLException e)
            {
                logErr(ExceptionUtils.buildStackTrace(e));
            }
        }
    }
    // Ensures sip_contacts_info exists. On a failed probe it creates the table, switches id to an
    // auto-increment bigint and indexes server_hash, logging the first failing step and skipping
    // the rest.
    public static void createSipContactsSchemaIfNotExists(Connection connection) throws SQLException {  // добавляем таблицу для хранения контактов СИП-телефонии
        try (Statement statement = connection.createStatement())
        {
            statement.executeQuery("SELECT count(*) FROM sip_contacts_info");
        }
        catch (SQLException exception)
        {
            try (Statement statement1 = connection.createStatement())
            {
                String query = "CREATE TABLE `sip_contacts_info` (" +
                        "server_hash INT, " +
                        "user_id int, " +
                        "id IDENTITY NOT NULL PRIMARY KEY, " +
                        "sip_number_ext clob, " +
                        "name clob, " +
                        "favorite boolean, " +
                        "version bigint)";
                statement1.executeUpdate(query);

                query = "ALTER TABLE `sip_contacts_info` MODIFY `id` bigint NOT NULL AUTO_INCREMENT";
                statement1.executeUpdate(query);

                statement1.executeUpdate("CREATE INDEX sip_contacts_info_serverhash ON sip_contacts_info (server_hash)");
            } catch (SQLException e)
            {
                logErr(ExceptionUtils.buildStackTrace(e));
            }
        }
    }

    // Ensures audio_sample_user_sessions exists. Unlike the other creators, failures while
    // creating it are not caught here, so they propagate to run() and shut the application down.
    // The unique key on (user_id, session_id, audio_sample_info_id) allows one row per combination
    // of those three.
    static void createAudioSampleUserSessionsSchemaIfNotExists(Connection connection) throws SQLException {
        try (Statement statement = connection.createStatement()) {
            statement.executeQuery("SELECT count(*) FROM audio_sample_user_sessions");
        }
        catch (SQLException exception)
        {
            Statement statement1 = connection.createStatement();
            String query = "CREATE TABLE `audio_sample_user_sessions` (" +
                    "id bigint, " +
                    "user_id int, " +
                    "session_id int, " +
                    "user_name clob, " +
                    "audio_sample_info_id bigint, " +
                    "version bigint)";

            statement1.executeUpdate(query);

            statement1 = connection.createStatement();
            query = "ALTER TABLE `audio_sample_user_sessions` MODIFY `id` bigint NOT NULL AUTO_INCREMENT";
            statement1.executeUpdate(query);

            statement1 = connection.createStatement();
            query = "ALTER TABLE `audio_sample_user_sessions` ADD PRIMARY KEY (`id`)";
            statement1.executeUpdate(query);

            statement1 = connection.createStatement();
            query = "ALTER TABLE `audio_sample_user_sessions` MODIFY `user_id` int NOT NULL";
            statement1.executeUpdate(query);

            statement1 = connection.createStatement();
            query = "ALTER TABLE `audio_sample_user_sessions` MODIFY `session_id` int NOT NULL";
            statement1.executeUpdate(query);

            statement1 = connection.createStatement();
            query = "ALTER TABLE `audio_sample_user_sessions` MODIFY `audio_sample_info_id` bigint NOT NULL";
            statement1.executeUpdate(query);

            statement1 = connection.createStatement();
            query = "ALTER TABLE `audio_sample_user_sessions` ADD UNIQUE KEY `audio_sample_user_sessions_ui_si_asii_uk` (`user_id`, `session_id`, `audio_sample_info_id`);";
            statement1.executeUpdate(query);
        }

        //add the user_name column to tables created without it
        try (Statement statement = connection.createStatement())
        {
            // WHERE 1=0 returns no rows but still fails when user_name is missing, which is what
            // triggers the ALTER below.
            statement.executeQuery("SELECT user_name FROM audio_sample_user_sessions WHERE 1=0");
        }
        catch (SQLException exception)
        {
            try (Statement statement1 = connection.createStatement())
            {
                statement1.executeUpdate("ALTER TABLE `audio_sample_user_sessions` " +
                        "ADD user_name clob");
            } catch (SQLException e)
            {
                logErr(ExceptionUtils.buildStackTrace(e));
            }
        }
    }

    /**
     При открытии базы данных проверяет и при отсутствии, создает таблицу в базе данных для истории позиций.
     */
    public static void createPositionHistorySchemaIfNotExists(Connection connection) throws SQLException
    {
        // Any SQLException from this probe, not only a missing table, leads to the CREATE below,
        // whose failure is just logged.
        try (Statement st = connection.createStatement()) {
            st.executeQuery("SELECT count(*) FROM position_history;");
        }
        catch (SQLException ex) {
            try (Statement st1 = connection.createStatement()) {
                // Rows must be unique per (server_hash, id) instead of having a primary key. The
                // (user_id, server_hash, date) index orders one user's entries on one server by
                // date.
                st1.executeUpdate("CREATE TABLE position_history" +
                        "(id bigint auto_increment, " +
                        "server_hash INT NOT NULL," +
                        "user_id INT NOT NULL," +
                        "date bigint NOT NULL," +
                        "gps VARCHAR(300)," +
                        "indoor VARCHAR(500)," +
                        "CONSTRAINT position_history_primary UNIQUE(server_hash, id)" +
                        ");");

                st1.executeUpdate("CREATE INDEX position_history_date ON position_history (user_id, server_hash, date);");

                st1.executeUpdate("CREATE INDEX position_history_serverhash ON position_history (server_hash);");

            } catch (Exception e)
            {
                logErr(ExceptionUtils.buildStackTrace(e));
            }
        }
    }

    /**
     * При открытии базы данных проверяет и при отсутствии, создает таблицу в базе данных для истории событий
     * по отправке сообщения.
     */
    public static void createMessageHistorySchemaIfNotExists(Connection connection) throws SQLException {
        try (Statement st = connection.createStatement()) {
            st.executeQuery("SELECT count(*) FROM message_history;");
        }
        catch (SQLException ex) {
            try (Statement st1 = connection.createStatement()) {
                // id has no auto-increment here, so inserts must supply it, and each (server_hash,
                // id) pair can occur only once.
                st1.executeUpdate("CREATE TABLE message_history" +
                        "(server_hash INT NOT NULL," +
                        "id bigint NOT NULL," +
                        "date bigint," +
                        "source INT," +
                        "target INT," +
                        "target_type INT," +
                        "attrs VARCHAR(100)," +
                        "message VARCHAR(3000)," +
                        "CONSTRAINT message_history_primary UNIQUE(server_hash, id)" +
                        ");");

                st1.executeUpdate("CREATE INDEX message_history_date ON message_history (date);");

                st1.executeUpdate("CREATE INDEX message_history_serverhash ON message_history (server_hash);");

            } catch (Exception e)
            {
                logErr(ExceptionUtils.buildStackTrace(e));
            }
        }
    }

    // Ensures sentry_report_history, a single-column table whose UNIQUE constraint lets each
    // message_hash be stored only once. It declares no checked exceptions because every
    // SQLException is handled here.
    private static void createSentryReportHistorySchemaIfNotExists(Connection connection) {
        try (Statement st = connection.createStatement()) {
            st.executeQuery("SELECT count(*) FROM sentry_report_history;");
        }
        catch (SQLException ex)
        {
            try (Statement st1 = connection.createStatement()) {
                st1.executeUpdate("CREATE TABLE sentry_report_history" +
                        "(" +
                        "message_hash bigint," +
                        "CONSTRAINT sentry_report_history_primary UNIQUE(message_hash)" +
                        ");");
            } catch (Exception e)
            {
                logErr(ExceptionUtils.buildStackTrace(e));
            }
        }
    }

    /**
     * При открытии базы данных проверяет и при отсутствии, создает таблицу в базе данных для наблюдаемых мониторящим.
     */
    public static void createUserMonitoringSchemaIfNotExists(Connection connection) throws SQLException {
        // Ensures user_monitoring, with one row per (server_hash, dispatcher_id, target_user_id)
        // and indexes on both id columns; run() does not call this method.
        try (Statement st = connection.createStatement()) {
            st.executeQuery("SELECT count(*) FROM user_monitoring;");
        }
        catch (SQLException ex) {
            try (Statement st1 = connection.createStatement()) {
                st1.executeUpdate("CREATE TABLE user_monitoring" +
                        "(server_hash INT NOT NULL," +
                        "dispatcher_id INT NOT NULL," +
                        "target_user_id INT NOT NULL," +
                        "type VARCHAR(10)," +
                        "channel_id INT NOT NULL," +
                        "CONSTRAINT user_monitoring_primary UNIQUE(server_hash, dispatcher_id, target_user_id)" +
                        ");");

                st1.executeUpdate("CREATE INDEX user_monitoring_dispatcher_idx ON user_monitoring (dispatcher_id);");

                st1.executeUpdate("CREATE INDEX user_monitoring_target_user_idx ON user_monitoring (target_user_id);");

            } catch (Exception e)
            {
                logErr(ExceptionUtils.buildStackTrace(e));
            }
        }
    }

    // Builds the secret as three random hex tokens separated by single spaces. For "u a b", u
    // becomes the user name and "a b" the file and user password pair after splitting.
    public static String createCryptUserPassword() {
        return String.format("%s %s %s", DataProtector.randomHex(8), DataProtector.randomHex(16), DataProtector.randomHex(16));
    }

    public static void cryptExecBase(String name, String pwd) {

    }

    // Every message, including success notes such as "Rename success", is written at error level
    // under this class's logger.
    private static void logErr(String msg) {
        Logger logger = LoggerFactory.getLogger(DatabaseBootstrap.class.getName());
        logger.error(msg);
    }
}
